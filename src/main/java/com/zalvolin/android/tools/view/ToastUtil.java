package com.zalvolin.android.tools.view;

import android.widget.Toast;

import com.zalvolin.android.app.BaseApplication;

/**
 * 吐司提示，用应用的Context
 */
public class ToastUtil {

	public static void showShort(String msg) {
		Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
	}

	public static void showLong(String msg) {
		Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_LONG).show();
	}
}

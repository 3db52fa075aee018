package com.zalvolin.android.tools.view;

import android.app.Activity;

import com.zalvolin.widget.LoadingDialog;

/**
 * 全局一个进度框：show时关掉上一个，dismiss关当前这个
 */
public class ProgressDialogHelper {

	private static LoadingDialog sDialog;

	public static void showProgressDialog(Activity act, String msg) {
		dismissProgressDialog();
		sDialog = LoadingDialog.getDialog(act);
		sDialog.setMessage(msg);
		sDialog.show();
	}

	public static void dismissProgressDialog() {
		if (sDialog != null && sDialog.isShowing()) {
			sDialog.dismiss();
		}
		sDialog = null;
	}
}

package com.zalvolin.android.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * 界面跳转
 */
public class UILauncherUtil {

	private static UILauncherUtil instance;

	private UILauncherUtil() {
	}

	public static synchronized UILauncherUtil getIntance() {
		if (instance == null) {
			instance = new UILauncherUtil();
		}
		return instance;
	}

	public void launcherActivity(Context ctx, Class<?> cls) {
		launcherActivityWithExtra(ctx, cls, null);
	}

	/**
	 * 带参数启动；ctx不是Activity时加NEW_TASK
	 */
	public void launcherActivityWithExtra(Context ctx, Class<?> cls, Bundle extras) {
		Intent intent = new Intent(ctx, cls);
		if (extras != null) {
			intent.putExtras(extras);
		}
		if (!(ctx instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		ctx.startActivity(intent);
	}

	/**
	 * 用f替换act中containerId容器里的fragment
	 */
	public void replaceFlagment(Fragment f, int containerId, FragmentActivity act) {
		act.getSupportFragmentManager().beginTransaction().replace(containerId, f).commit();
	}
}

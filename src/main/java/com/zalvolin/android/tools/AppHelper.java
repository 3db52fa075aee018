/*
 * Reads the installed package's own version name through the PackageManager.
 */
package com.zalvolin.android.tools;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class AppHelper {

	/**
	 * 当前安装包的versionName，取不到时为""
	 */
	public static String getVersionName(Context ctx) {
		try {
			// Flags 0 requests no extra package details.
			return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}
}

/*
 * Each call reopens the named preferences file in private mode. Booleans always use the default
 * file, while strings may name another file.
 */
package com.zalvolin.android.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences读写；不给文件名时用默认文件
 */
public class SharedPreferencesUtil {

	private static final String DEFAULT_FILE = "zalvolin_config";

	private static SharedPreferences prefs(Context ctx, String fileName) {
		return ctx.getSharedPreferences(fileName, Context.MODE_PRIVATE);
	}

	/** 没有保存过的key读作"" */
	public static String getValue(Context ctx, String key) {
		return getValue(ctx, key, DEFAULT_FILE);
	}

	public static String getValue(Context ctx, String key, String fileName) {
		return prefs(ctx, fileName).getString(key, "");
	}

	public static void setValue(Context ctx, String key, String value) {
		setValue(ctx, key, value, DEFAULT_FILE);
	}

	public static void setValue(Context ctx, String key, String value, String fileName) {
		// commit writes synchronously and blocks until the value is saved. A null value removes
		// the key, so it later reads as "".
		prefs(ctx, fileName).edit().putString(key, value).commit();
	}

	/**
	 * Reading a key that was stored as a string throws ClassCastException.
	 */
	public static boolean getBoolean(Context ctx, String key, boolean defValue) {
		return prefs(ctx, DEFAULT_FILE).getBoolean(key, defValue);
	}

	public static void setBoolean(Context ctx, String key, boolean value) {
		prefs(ctx, DEFAULT_FILE).edit().putBoolean(key, value).commit();
	}
}

/*
 * Checks mobile numbers against a precompiled pattern.
 */
package com.zalvolin.android.tools;

import java.util.regex.Pattern;

/**
 * 通用校验
 */
public class CommonUtils {

	/** 大陆手机号：1开头，第二位3-9，共11位数字 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	public static boolean isMobileNoValid(String phone) {
		// Null throws NullPointerException; surrounding spaces or any prefix fail the match.
		return MOBILE.matcher(phone).matches();
	}
}

/*
 * Checks text against a precompiled pattern of ASCII letters and digits.
 */
package com.zalvolin.android.tools;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RegexUtils {

	private static final Pattern LETTER_NUM = Pattern.compile("^[A-Za-z0-9]+$");

	/**
	 * 只含字母和数字（至少一个字符）
	 */
	public static boolean isLetter_num(String s) {
		// Null throws NullPointerException.
		return LETTER_NUM.matcher(s).matches();
	}
}

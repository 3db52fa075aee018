package com.zalvolin.android.tools;

/**
 * 字符串工具
 */
public class StringUtil {

	/**
	 * null或""为空；不做trim，调用方自行trim
	 */
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}

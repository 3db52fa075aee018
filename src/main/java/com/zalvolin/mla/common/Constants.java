/*
 * Shared literal values: the image cache directory, load-mode and model codes, string codes for
 * message types and sort order, and a key name.
 */
package com.zalvolin.mla.common;

import com.zalvolin.android.tools.FileUtils;

public class Constants {
	
	public static String SDCARD_HAS_ROOT = FileUtils.getSdcardDir();
	/**
	 * Fixed at class load by appending /mla/image/ to the getSdcardDir() result; a later change to
	 * SDCARD_HAS_ROOT does not move it.
	 */
	public static String SDCARD_IMAGECACHE = SDCARD_HAS_ROOT + "/mla/image/";

	/**
	 * START and REFRESH share the value 1, so comparisons cannot tell them apart.
	 */
	public static final int LOAD_MODE_START = 1;
	public static final int LOAD_MODE_REFRESH = 1;
	public static final int LOAD_MODE_MORE = 2;

	public static final int MODEL_AUDITION = 26;
	public static final int MODEL_COMPOSITION = 24;
	public static final int MODEL_ORDERLY = 25;
	
	public static final String MESSAGELIST_PINYUE = "1";
	public static final String MESSAGELIST_HUIFU = "2";
	public static final String MESSAGELIST_ZHAN = "3";

	public static final int MODEL_ENGLISH = 27;

	public static final String KEY_PATHS = "key_paths";

	public static final String SORT_FIELD_JIAOHUSHU = "1";
	public static final String SORT_FIELD_JIFENG = "2";

	public static final String DESC = "desc";
	public static final String ASC = "asc";
}

package com.zalvolin.mla.publish.common;

import com.zalvolin.android.tools.FileUtils;

/**
 * 发布用的目录
 */
public class PublishCommon {

	/**
	 * 草稿 (title and content drafts of the publish screens), ends with '/'.
	 */
	public static String ContentSavePath = FileUtils.getSdcardDir() + "/mla/content/";

	/**
	 * 拍照 (camera shots taken while publishing), ends with '/'.
	 */
	public static String PhotoSavePath = FileUtils.getSdcardDir() + "/mla/photo/";
}

package com.zalvolin.mla.publish.common;

import com.zalvolin.android.tools.FileUtils;

import java.util.Iterator;
import java.util.List;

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

	/**
	 * Drops the local photo paths and keeps the already uploaded ones (starting with "http" or
	 * "HTTP"), so that a picker's new selection can be added after them.
	 */
	public static void keepUploadedPaths(List<String> paths) {
		Iterator<String> iterator = paths.iterator();
		while (iterator.hasNext()) {
			String path = iterator.next();
			if (!path.startsWith("http") && !path.startsWith("HTTP")) {
				iterator.remove();
			}
		}
	}
}

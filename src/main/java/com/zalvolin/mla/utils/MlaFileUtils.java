package com.zalvolin.mla.utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件大小
 */
public class MlaFileUtils {

	/**
	 * Size in bytes; 0 for a missing file.
	 */
	public static long getFileLength(String path) {
		if (path == null) {
			return 0;
		}
		File file = new File(path);
		return file.isFile() ? file.length() : 0;
	}

	/**
	 * Readable size, e.g. 512 gives "512B", 1536 gives "1.50KB".
	 */
	public static String getStrLength(long size) {
		DecimalFormat df = new DecimalFormat("0.00");
		if (size < 1024) {
			return size + "B";
		} else if (size < 1024 * 1024) {
			return df.format(size / 1024.0) + "KB";
		} else if (size < 1024 * 1024 * 1024) {
			return df.format(size / (1024.0 * 1024)) + "MB";
		}
		return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
	}
}

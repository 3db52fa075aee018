/*
 * Static file helpers with no shared state. write and save create missing directories first, and
 * they print IO errors and return normally instead of throwing. getBytesFromFile and readAll pass
 * IO errors to the caller and close the stream they read.
 */
package com.zalvolin.android.tools;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具
 */
public class FileUtils {

	/**
	 * SD卡根目录，末尾不带"/"
	 */
	public static String getSdcardDir() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/**
	 * 目录不存在时创建
	 */
	public static void checkOrMakeDirs(String dir) {
		File file = new File(dir);
		if (!file.exists()) {
			file.mkdirs();
		}
	}

	public static boolean fileExists(String path) {
		return new File(path).exists();
	}

	/**
	 * 删除文件；path为null或文件不存在时什么也不做
	 */
	public static void deleteFile(String path) {
		if (path == null) {
			return;
		}
		File file = new File(path);
		if (file.exists()) {
			// The delete result is ignored; a directory is removed only if it is empty.
			file.delete();
		}
	}

	/**
	 * 把流写到dir/fileName（覆盖），目录不存在时创建
	 */
	public static void write(InputStream in, String dir, String fileName) {
		checkOrMakeDirs(dir);
		OutputStream out = null;
		try {
			// FileOutputStream truncates an existing file, so the old content is replaced.
			out = new FileOutputStream(new File(dir, fileName));
			byte[] buf = new byte[4096];
			int len;
			// The input stream is read to its end but left open; the caller closes it.
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static byte[] getBytesFromFile(File f) throws IOException {
		// readAll closes this FileInputStream even when reading fails.
		return readAll(new FileInputStream(f));
	}

	/** Reads the stream to its end and closes it. */
	public static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	/**
	 * 保存图片到filePath（上级目录不存在时创建）；format为null时存JPEG
	 */
	public static void save(Bitmap bmp, String filePath, Bitmap.CompressFormat format) {
		File file = new File(filePath);
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		OutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// Quality 100 is the highest setting; PNG ignores the quality value.
			bmp.compress(format == null ? Bitmap.CompressFormat.JPEG : format, 100, out);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 路径中的文件名；withSuffix为false时去掉扩展名
	 */
	public static String getFileName(String path, boolean withSuffix) {
		// With no '/', lastIndexOf is -1 and the whole path is kept. For example, "/a/b/photo.jpg"
		// gives "photo.jpg".
		String name = path.substring(path.lastIndexOf('/') + 1);
		if (!withSuffix) {
			int dot = name.lastIndexOf('.');
			// dot > 0 keeps a name that starts with a dot, such as ".nomedia", whole. "photo.jpg"
			// becomes "photo", and "a.tar.gz" becomes "a.tar".
			if (dot > 0) {
				name = name.substring(0, dot);
			}
		}
		return name;
	}
}

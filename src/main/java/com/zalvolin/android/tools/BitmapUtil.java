/*
 * Decodes a local image file scaled down by a power of two. It reads the file twice: once for its
 * size only, then once for the pixels.
 */
package com.zalvolin.android.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片工具
 */
public class BitmapUtil {

	/**
	 * 按2的幂缩小解码本地图片，使宽高都不超过maxSize
	 */
	public static Bitmap revitionImageSize(String path, int maxSize) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		InputStream in = new BufferedInputStream(new FileInputStream(path));
		try {
			BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
		int i = 0;
		// Halves the bounds until both fit. For 3000x2000 with maxSize 800, i=1 gives a width of
		// 1500, still too wide, and i=2 gives 750x500, so inSampleSize is 4.
		while ((options.outWidth >> i) > maxSize || (options.outHeight >> i) > maxSize) {
			i++;
		}
		options.inSampleSize = 1 << i;
		options.inJustDecodeBounds = false;
		in = new BufferedInputStream(new FileInputStream(path));
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
	}
}

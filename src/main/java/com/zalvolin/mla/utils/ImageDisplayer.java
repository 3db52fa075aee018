package com.zalvolin.mla.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 本地图片显示: decodes a small copy of a local image off the main thread and sets it on the
 * view. Decoded images are kept in a memory cache.
 */
public class ImageDisplayer {

	private static final int MAX_SIDE = 256;

	private static ImageDisplayer instance;

	/**
	 * False while a grid scrolls: images not yet in the cache are not decoded then; the grid
	 * refreshes once scrolling stops.
	 */
	public boolean bShowImmediately = true;

	private LruCache<String, Bitmap> cache;
	private ExecutorService executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "ImageDisplayer");
			t.setDaemon(true);
			return t;
		}
	});
	private Handler handler = new Handler(Looper.getMainLooper());

	private ImageDisplayer() {
		int size = (int) (Runtime.getRuntime().maxMemory() / 8);
		cache = new LruCache<String, Bitmap>(size) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getRowBytes() * value.getHeight();
			}
		};
	}

	public static synchronized ImageDisplayer getInstance() {
		if (instance == null) {
			instance = new ImageDisplayer();
		}
		return instance;
	}

	/**
	 * Shows the thumbnail when it exists, else a reduced copy of the source image. The view keeps
	 * whatever it shows until the decode is done; a view reused for another image in the meantime
	 * is left alone.
	 */
	public void displayBmp(final ImageView iv, String thumbnailPath, String sourcePath) {
		final String path = !TextUtils.isEmpty(thumbnailPath) && new File(thumbnailPath).exists()
				? thumbnailPath : sourcePath;
		if (TextUtils.isEmpty(path)) {
			return;
		}
		iv.setTag(path);
		Bitmap bmp = cache.get(path);
		if (bmp != null) {
			iv.setImageBitmap(bmp);
			return;
		}
		if (!bShowImmediately) {
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap decoded = decode(path);
				if (decoded == null) {
					return;
				}
				cache.put(path, decoded);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (path.equals(iv.getTag())) {
							iv.setImageBitmap(decoded);
						}
					}
				});
			}
		});
	}

	private static Bitmap decode(String path) {
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			decodeStream(path, opts);
			int sample = 1;
			while (opts.outWidth / (sample * 2) >= MAX_SIDE && opts.outHeight / (sample * 2) >= MAX_SIDE) {
				sample *= 2;
			}
			opts = new BitmapFactory.Options();
			opts.inSampleSize = sample;
			return decodeStream(path, opts);
		} catch (IOException e) {
			return null;
		}
	}

	private static Bitmap decodeStream(String path, BitmapFactory.Options opts) throws IOException {
		InputStream in = new BufferedInputStream(new FileInputStream(path));
		try {
			return BitmapFactory.decodeStream(in, null, opts);
		} finally {
			in.close();
		}
	}
}

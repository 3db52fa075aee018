package com.zalvolin.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.zalvolin.android.tools.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images by URL or local file path into ImageViews: memory cache, then the local file, or
 * for a URL a file under getImageDir(), then the network, on worker threads. The bitmap is set on the main thread.
 */
public abstract class BaseImageLoader {

	/** Bitmaps decoded from resources, by resource id. */
	protected static Map<Integer, Bitmap> bitMap = new HashMap<Integer, Bitmap>();

	private static final int CONNECT_TIMEOUT = 15 * 1000;
	private static final int READ_TIMEOUT = 30 * 1000;

	protected Context mContext;

	private LruCache<String, Bitmap> mMemoryCache;
	private ExecutorService mExecutor;
	private Handler mHandler;
	/** The URL each view waits for; a recycled view only shows the last one asked for. */
	private final Map<ImageView, String> mTargets = new WeakHashMap<ImageView, String>();

	public BaseImageLoader(Context context) {
		mContext = context;
	}

	public abstract String getImageDir();

	/** Shown when a load fails; null shows nothing. */
	public abstract Bitmap getLoadFailImage();

	/** Rewrites the URL before it is loaded. */
	public abstract String patternUrl(String url);

	/** Share of the VM's maximum memory the memory cache may use. */
	public abstract float getMemoryCacheSizePercent();

	public abstract int getThreadCount();

	/** Call on the main thread. */
	public void loadUrl(final ImageView iv, String url) {
		if (iv == null) return;
		// The failure image in force now, not when the load ends.
		final Bitmap failImage = getLoadFailImage();
		if (url == null || url.trim().length() == 0) {
			mTargets.remove(iv);
			if (failImage != null) iv.setImageBitmap(failImage);
			return;
		}
		init();
		final String realUrl = patternUrl(url);
		Bitmap cached = mMemoryCache.get(realUrl);
		if (cached != null) {
			mTargets.remove(iv);
			iv.setImageBitmap(cached);
			return;
		}
		mTargets.put(iv, realUrl);
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = load(realUrl);
				if (bitmap != null) mMemoryCache.put(realUrl, bitmap);
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (!realUrl.equals(mTargets.get(iv))) return;
						mTargets.remove(iv);
						if (bitmap != null) {
							iv.setImageBitmap(bitmap);
						} else if (failImage != null) {
							iv.setImageBitmap(failImage);
						}
					}
				});
			}
		});
	}

	private void init() {
		if (mMemoryCache != null) return;
		int maxSize = (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() * getMemoryCacheSizePercent());
		mMemoryCache = new LruCache<String, Bitmap>(Math.max(1, maxSize)) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getByteCount();
			}
		};
		mExecutor = Executors.newFixedThreadPool(Math.max(1, getThreadCount()));
		mHandler = new Handler(Looper.getMainLooper());
	}

	/** A local file path from that file; a URL from the disk cache, else downloaded and saved there; null on failure. */
	private Bitmap load(String url) {
		try {
			File local = new File(url);
			if (local.isFile()) return decode(FileUtils.getBytesFromFile(local));
			File file = null;
			String dir = getImageDir();
			if (dir != null) file = new File(dir, fileName(url));
			if (file != null && file.isFile()) {
				Bitmap bitmap = decode(FileUtils.getBytesFromFile(file));
				if (bitmap != null) return bitmap;
			}
			byte[] bytes = download(url);
			Bitmap bitmap = decode(bytes);
			if (bitmap != null && file != null) save(file, bytes);
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static Bitmap decode(byte[] bytes) {
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	private static byte[] download(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode() + " from " + url);
			}
			return FileUtils.readAll(conn.getInputStream());
		} finally {
			conn.disconnect();
		}
	}

	/** A cache file that cannot be written is skipped. */
	private static void save(File file, byte[] bytes) {
		File tmp = new File(file.getPath() + ".tmp");
		try {
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(tmp);
			try {
				out.write(bytes);
			} finally {
				out.close();
			}
			if (!tmp.renameTo(file)) tmp.delete();
		} catch (IOException e) {
			tmp.delete();
		}
	}

	private static String fileName(String url) {
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : md5) sb.append(String.format("%02x", b & 0xff));
			return sb.toString();
		} catch (Exception e) {
			return String.valueOf(url.hashCode());
		}
	}
}

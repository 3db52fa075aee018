package com.zalvolin.mla.publish.common;

import java.util.HashMap;
import java.util.Map;

/**
 * 临时缓存: hands objects from one screen to the next by key.
 */
public class CircleTempCache {

	/**
	 * Thrown for a null key.
	 */
	public static class TempCacheNullException extends Exception {
		private static final long serialVersionUID = 1L;

		public TempCacheNullException(String msg) {
			super(msg);
		}
	}

	private static CircleTempCache instance;

	private Map<String, Object> objs = new HashMap<String, Object>();

	private CircleTempCache() {
	}

	public static synchronized CircleTempCache getInstance() {
		if (instance == null) {
			instance = new CircleTempCache();
		}
		return instance;
	}

	public synchronized void putTempObjs(String key, Object obj) throws TempCacheNullException {
		if (key == null) {
			throw new TempCacheNullException("key is null");
		}
		objs.put(key, obj);
	}

	/**
	 * The object put under key, or null if none.
	 */
	public synchronized Object getTempObjs(String key) throws TempCacheNullException {
		if (key == null) {
			throw new TempCacheNullException("key is null");
		}
		return objs.get(key);
	}
}

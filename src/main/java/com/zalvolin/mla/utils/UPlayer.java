package com.zalvolin.mla.utils;

import android.media.MediaPlayer;
import android.util.Log;

/**
 * 本地录音的播放器; the publish screen reads the duration of a take from it.
 */
public class UPlayer {

	private static UPlayer instance;

	private int duration;

	private UPlayer() {
	}

	public static synchronized UPlayer getInstance() {
		if (instance == null) {
			instance = new UPlayer();
		}
		return instance;
	}

	/**
	 * Loads the file, replacing the one loaded before, and keeps its duration. If it cannot be
	 * read, the duration reads 0.
	 */
	public synchronized void prepare(String path) {
		duration = 0;
		MediaPlayer mp = new MediaPlayer();
		try {
			mp.setDataSource(path);
			mp.prepare();
			duration = mp.getDuration();
		} catch (Exception e) {
			Log.e("UPlayer", "prepare failed: " + path, e);
		} finally {
			mp.release();
		}
	}

	/**
	 * 总时长, ms.
	 */
	public synchronized int getTotalDuation() {
		return duration;
	}
}

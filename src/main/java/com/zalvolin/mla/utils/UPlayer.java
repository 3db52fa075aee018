package com.zalvolin.mla.utils;

import android.media.MediaPlayer;
import android.util.Log;

/**
 * 本地录音的播放器; the publish screen reads the duration of a take from it.
 */
public class UPlayer {

	private static UPlayer instance;

	private MediaPlayer player;

	private UPlayer() {
	}

	public static synchronized UPlayer getInstance() {
		if (instance == null) {
			instance = new UPlayer();
		}
		return instance;
	}

	/**
	 * Loads the file, replacing the one loaded before. If it cannot be read, nothing is loaded and
	 * the duration reads 0.
	 */
	public synchronized void prepare(String path) {
		if (player != null) {
			player.release();
			player = null;
		}
		MediaPlayer mp = new MediaPlayer();
		try {
			mp.setDataSource(path);
			mp.prepare();
			player = mp;
		} catch (Exception e) {
			Log.e("UPlayer", "prepare failed: " + path, e);
			mp.release();
		}
	}

	/**
	 * 总时长, ms.
	 */
	public synchronized int getTotalDuation() {
		return player == null ? 0 : player.getDuration();
	}
}

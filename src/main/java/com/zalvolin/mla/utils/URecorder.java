package com.zalvolin.mla.utils;

import android.media.MediaRecorder;
import android.util.Log;

import com.zalvolin.android.tools.FileUtils;

import java.io.File;

/**
 * 录音: records the microphone as AMR into a file.
 */
public class URecorder {

	private static final String TAG = "URecorder";

	/**
	 * 录音文件目录, ends with '/'. start() creates it when missing.
	 */
	public static String RootPath = FileUtils.getSdcardDir() + "/mla/voice/";

	private static URecorder instance;

	private MediaRecorder recorder;

	private URecorder() {
	}

	public static synchronized URecorder getInstance() {
		if (instance == null) {
			instance = new URecorder();
		}
		return instance;
	}

	/**
	 * Starts recording into path, ending any recording still running. A failure is logged and
	 * leaves nothing recording.
	 */
	public synchronized void start(String path) {
		stop();
		File file = new File(path);
		File dir = file.getParentFile();
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		MediaRecorder mr = new MediaRecorder();
		try {
			mr.setAudioSource(MediaRecorder.AudioSource.MIC);
			mr.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			mr.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			mr.setOutputFile(file.getAbsolutePath());
			mr.prepare();
			mr.start();
			recorder = mr;
		} catch (Exception e) {
			Log.e(TAG, "record failed: " + path, e);
			mr.release();
		}
	}

	/**
	 * Stops and closes the file. Does nothing when not recording.
	 */
	public synchronized void stop() {
		if (recorder == null) {
			return;
		}
		try {
			recorder.stop();
		} catch (RuntimeException e) {
			// stop() right after start() has no audio yet; the recording is dropped.
			Log.w(TAG, "stop failed", e);
		}
		recorder.release();
		recorder = null;
	}
}

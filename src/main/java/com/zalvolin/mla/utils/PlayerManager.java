/*
 * Wraps one MediaPlayer. setDataSource resets and prepares it synchronously, and start posts the
 * ticker on the main-looper handler. The ticker re-posts itself every TICK ms while the player is
 * playing, reporting the position and the duration. Pause, release and completion remove pending
 * ticks; completion first sends one last tick at full duration.
 */
package com.zalvolin.mla.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;

import java.io.IOException;

/**
 * 音频播放 (local path or URL), reporting the position while playing.
 */
public class PlayerManager {

	/**
	 * Ticks on the main thread while playing; times are in ms.
	 */
	public interface OnPlayingListener {
		void onPlay(int current, int total);
	}

	/**
	 * 500 ms gives the listener about two updates per second.
	 */
	private static final int TICK = 500;

	private MediaPlayer player;
	private Handler handler;
	private OnPlayingListener playingListener;
	private MediaPlayer.OnCompletionListener completionListener;

	private Runnable ticker = new Runnable() {
		@Override
		public void run() {
			if (player != null && player.isPlaying()) {
				notifyPlaying(player.getCurrentPosition());
				handler.postDelayed(this, TICK);
			}
		}
	};

	public PlayerManager(Context ctx) {
		handler = new Handler(ctx.getMainLooper());
		player = new MediaPlayer();
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// Removing queued ticks first keeps a stale position from arriving after the final
				// full-duration report.
				handler.removeCallbacks(ticker);
				notifyPlaying(mp.getDuration());
				if (completionListener != null) {
					completionListener.onCompletion(mp);
				}
			}
		});
	}

	/**
	 * Loads and prepares the source, so the duration is known when this returns.
	 */
	public void setDataSource(String urlOrPath) throws IOException {
		// reset returns the player to idle, which setDataSource needs when a source was loaded
		// before.
		player.reset();
		player.setDataSource(urlOrPath);
		player.prepare();
	}

	public void setOnPlayingListener(OnPlayingListener l) {
		playingListener = l;
	}

	public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
		completionListener = l;
	}

	/**
	 * 总时长, ms.
	 */
	public int getToatalDuration() {
		return player.getDuration();
	}

	public void start() {
		player.start();
		// Clearing first keeps repeated start calls from running two tick chains and doubling the
		// callbacks.
		handler.removeCallbacks(ticker);
		handler.post(ticker);
	}

	public void pause() {
		handler.removeCallbacks(ticker);
		if (player.isPlaying()) {
			player.pause();
		}
	}

	public void release() {
		handler.removeCallbacks(ticker);
		player.release();
	}

	private void notifyPlaying(int current) {
		if (playingListener != null) {
			playingListener.onPlay(current, player.getDuration());
		}
	}
}

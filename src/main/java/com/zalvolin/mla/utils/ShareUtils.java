package com.zalvolin.mla.utils;

import android.content.Context;
import android.content.Intent;

import com.zalvolin.android.app.BaseApplication;

/**
 * 分享: offers the share text and link to the apps that take shared text (system chooser).
 */
public class ShareUtils {

	private static ShareUtils instance;

	private ShareUtils() {
	}

	public static synchronized ShareUtils getIntance() {
		if (instance == null) {
			instance = new ShareUtils();
		}
		return instance;
	}

	/**
	 * Either argument may be null; the link follows the text on its own line.
	 */
	public void showShare(String content, String url) {
		StringBuilder text = new StringBuilder();
		if (content != null) {
			text.append(content);
		}
		if (url != null) {
			if (text.length() > 0) {
				text.append("\n");
			}
			text.append(url);
		}
		Context ctx = BaseApplication.getInstance();
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, "分享");
		send.putExtra(Intent.EXTRA_TEXT, text.toString());
		Intent chooser = Intent.createChooser(send, "分享到");
		chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(chooser);
	}
}

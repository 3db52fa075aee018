package com.zalvolin.mla.app.fragment.publish;

import android.os.Handler;
import android.os.Message;

/**
 * Counts a fragment's image upload attempts. An attempt's handler passes its upload threads'
 * results on only while no later attempt has started, so a late result of an earlier one is dropped.
 */
class UploadAttempts {

	private int attempt = 0;

	Handler next(final Handler target) {
		final int mine = ++attempt;
		return new Handler() {
			public void handleMessage(Message msg) {
				if (mine == attempt) {
					target.handleMessage(msg);
				}
			}
		};
	}
}

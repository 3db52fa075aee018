package com.zalvolin.android.exit;

/** Told when the application exits. */
public interface OnExitListener {
	void onExit();
}

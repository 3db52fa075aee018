package com.zalvolin.mla.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘的显示与隐藏
 */
public class InputMethodUtil {

	/**
	 * Hides the soft keyboard of the activity's window. A Context that is not an Activity has no
	 * window, so nothing happens then.
	 */
	public static void hideIputMethod(Context ctx) {
		if (!(ctx instanceof Activity)) {
			return;
		}
		Activity act = (Activity) ctx;
		View focus = act.getCurrentFocus();
		if (focus == null) {
			focus = act.getWindow().getDecorView();
		}
		InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	/**
	 * Focuses the edit box and shows the keyboard for it. The request is posted, so a box that was
	 * made visible just before is attached by then.
	 */
	public static void showIputMethod(Context ctx, final EditText et) {
		final InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
		et.setFocusable(true);
		et.setFocusableInTouchMode(true);
		et.requestFocus();
		et.post(new Runnable() {
			@Override
			public void run() {
				if (imm != null) {
					imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
				}
			}
		});
	}
}

package com.zalvolin.animation;

import android.app.Activity;

import com.zalvolin.mla.R;

/**
 * 底部菜单式页面的进出动画：从底部滑入、向底部滑出
 */
public class ActivityAnimation {

	public static void PendingTransitionIn(Activity act) {
		act.overridePendingTransition(R.anim.fwb_push_bottom_in, 0);
	}

	public static void PendingTransitionOut(Activity act) {
		act.overridePendingTransition(0, R.anim.fwb_push_bottom_out);
	}
}

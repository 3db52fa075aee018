/*
 * Changes title-bar views found by id in an Activity's current layout. Every method does nothing
 * when the id is not found, and the text setters also do nothing when the view is not a TextView.
 */
package com.zalvolin.ui.tools;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

/**
 * 标题栏操作；布局里没有该id时什么也不做
 */
public class TopUtil {

	public static void updateTitle(Activity act, int textViewId, String text) {
		View view = act.findViewById(textViewId);
		// A null result also fails instanceof, so a missing id needs no separate check.
		if (view instanceof TextView) {
			((TextView) view).setText(text);
		}
	}

	/**
	 * 设置右侧文字并显示
	 */
	public static void updateRightTitle(Activity act, int textViewId, String text) {
		View view = act.findViewById(textViewId);
		if (view instanceof TextView) {
			((TextView) view).setText(text);
			view.setVisibility(View.VISIBLE);
		}
	}

	public static void setOnclickListener(Activity act, int viewId, View.OnClickListener l) {
		View view = act.findViewById(viewId);
		if (view != null) {
			view.setOnClickListener(l);
		}
	}

	public static void setVisibility(Activity act, int viewId, int visibility) {
		View view = act.findViewById(viewId);
		if (view != null) {
			view.setVisibility(visibility);
		}
	}
}

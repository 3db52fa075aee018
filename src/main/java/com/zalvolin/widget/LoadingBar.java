/*
 * Builds an inline loading row in code from a small spinner and a fixed "加载中..." label, centered
 * in a horizontal layout. The constructor that takes AttributeSet lets layouts inflate it.
 */
package com.zalvolin.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalvolin.android.tools.DataUtil;

/**
 * 页面内的加载条：小转圈加"加载中..."
 */
public class LoadingBar extends LinearLayout {

	public LoadingBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		// The same 8dp value is used for the padding on all sides and for the gap between the
		// spinner and the text.
		int pad = DataUtil.convertDipToPx(context, 8);
		setPadding(pad, pad, pad, pad);

		ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		TextView text = new TextView(context);
		text.setText("加载中...");
		text.setTextColor(Color.parseColor("#666666"));
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.leftMargin = pad;
		addView(text, lp);
	}
}

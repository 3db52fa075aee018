/*
 * A dialog that shows only a centered spinner and a white message inside a rounded, mostly opaque
 * dark box. The whole layout is built in the constructor, and setMessage replaces the default
 * "加载中..." text afterwards. A touch outside the box does not close it.
 */
package com.zalvolin.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalvolin.android.tools.DataUtil;

/**
 * 加载中对话框：深色圆角框，转圈加白字
 */
public class LoadingDialog extends Dialog {

	private TextView mMessageView;

	public LoadingDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		int pad = DataUtil.convertDipToPx(context, 20);
		LinearLayout box = new LinearLayout(context);
		box.setOrientation(LinearLayout.VERTICAL);
		box.setGravity(Gravity.CENTER);
		box.setPadding(pad, pad, pad, pad);
		box.setMinimumWidth(DataUtil.convertDipToPx(context, 120));
		GradientDrawable bg = new GradientDrawable();
		// The alpha byte 0xCC makes the gray box about 80% opaque.
		bg.setColor(0xCC333333);
		bg.setCornerRadius(DataUtil.convertDipToPx(context, 8));
		box.setBackgroundDrawable(bg);

		ProgressBar bar = new ProgressBar(context);
		// The spinner is fixed at 36dp square, whatever its default size is.
		box.addView(bar, new LinearLayout.LayoutParams(DataUtil.convertDipToPx(context, 36), DataUtil.convertDipToPx(context, 36)));

		mMessageView = new TextView(context);
		mMessageView.setTextColor(Color.WHITE);
		mMessageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		mMessageView.setGravity(Gravity.CENTER);
		mMessageView.setText("加载中...");
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.topMargin = DataUtil.convertDipToPx(context, 10);
		box.addView(mMessageView, lp);

		setContentView(box);
		// With a transparent window background, only the rounded box is visible.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Only touches outside are ignored; the back key can still cancel unless the caller calls
		// setCancelable(false).
		setCanceledOnTouchOutside(false);
	}

	/**
	 * 每次返回一个新的对话框
	 */
	public static LoadingDialog getDialog(Context ctx) {
		// Each call makes a new dialog, so the caller must keep the one it shows in order to
		// dismiss it.
		return new LoadingDialog(ctx);
	}

	public void setMessage(String msg) {
		mMessageView.setText(msg);
	}
}

/*
 * Builds dialogs in code, with no layout resources: a waiting dialog whose white horizontal row
 * holds a spinner and a message, and an AlertDialog whose icon and buttons are added only when
 * given. Every size passes through dip, so it scales with screen density.
 */
package com.zalvolin.mla.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 对话框工具
 */
public class DialogHelper {

	/**
	 * 等待对话框: a spinner and the message. The dialog is created, not shown; the caller shows and
	 * dismisses it.
	 */
	public static Dialog showWaitingDialog(Context ctx, String msg) {
		Dialog dialog = new Dialog(ctx);
		// The feature must be requested before setContentView below, because Android rejects it
		// once content is set.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// One 16dp value serves as the padding around the row and as the gap before the text; at
		// density 2.0 it is 32 px.
		int pad = dip(ctx, 16);
		LinearLayout layout = new LinearLayout(ctx);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setPadding(pad, pad, pad, pad);
		layout.setBackgroundColor(Color.WHITE);

		ProgressBar bar = new ProgressBar(ctx);
		layout.addView(bar, new LinearLayout.LayoutParams(dip(ctx, 36), dip(ctx, 36)));

		TextView tv = new TextView(ctx);
		tv.setText(msg);
		tv.setTextColor(0xff333333);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = pad;
		layout.addView(tv, lp);

		dialog.setContentView(layout);
		// A transparent window background leaves only the white row visible, instead of the
		// default dialog frame.
		if (dialog.getWindow() != null) {
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
		return dialog;
	}

	/**
	 * 确认对话框, shown at once. A button with null text is left out; every button closes the
	 * dialog after its listener has run. iconRes 0 means no icon.
	 */
	public static Dialog showConfirmDialog(Context ctx, int iconRes, String title, String message,
			boolean cancelable, String positiveText, DialogInterface.OnClickListener positive,
			String negativeText, DialogInterface.OnClickListener negative, String neutralText,
			DialogInterface.OnClickListener neutral) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		if (iconRes != 0) {
			builder.setIcon(iconRes);
		}
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setCancelable(cancelable);
		if (positiveText != null) {
			builder.setPositiveButton(positiveText, positive);
		}
		if (negativeText != null) {
			builder.setNegativeButton(negativeText, negative);
		}
		if (neutralText != null) {
			builder.setNeutralButton(neutralText, neutral);
		}
		AlertDialog dialog = builder.create();
		// Outside touches close the dialog only when it is cancelable, which matches the back-key
		// rule set on the builder.
		dialog.setCanceledOnTouchOutside(cancelable);
		dialog.show();
		return dialog;
	}

	/**
	 * applyDimension multiplies dp by the display density, and the cast drops the fraction: 36dp
	 * at density 1.5 gives 54 px, and at 1.33 it gives 47.
	 */
	private static int dip(Context ctx, int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				ctx.getResources().getDisplayMetrics());
	}
}

/*
 * Builds a confirm dialog in code from a title, a message and two buttons, and keeps at most one
 * such dialog per Activity in a static map. Opening a new dialog first closes the Activity's
 * previous one. A button click dismisses before it calls back. Map entries are removed on dismiss,
 * on detach, or by dismissAlert, and only while the entry still points at that same dialog.
 */
package com.zalvolin.ui.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvolin.android.tools.DataUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 确认对话框：标题、内容、确定/取消；点任一按钮先关闭对话框再回调。每个Activity最多一个
 */
public class AlertBaseHelper {

	/**
	 * Keyed by Activity, with at most one dialog each. An entry stays until its dialog is
	 * dismissed or detached, or until dismissAlert is called.
	 */
	private static final Map<Activity, Dialog> sDialogs = new HashMap<Activity, Dialog>();

	public static void showConfirm(Activity act, String title, String message,
			View.OnClickListener onConfirm) {
		showConfirm(act, title, message, "确定", "取消", onConfirm, null);
	}

	public static void showConfirm(final Activity act, String title, String message,
			String confirmText, String cancelText, final View.OnClickListener onConfirm,
			final View.OnClickListener onCancel) {
		// Closes any earlier dialog for this Activity before the new one is registered.
		dismissAlert(act);
		final Dialog dialog = new Dialog(act);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		int pad = DataUtil.convertDipToPx(act, 16);
		LinearLayout root = new LinearLayout(act);
		root.setOrientation(LinearLayout.VERTICAL);
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(Color.WHITE);
		bg.setCornerRadius(DataUtil.convertDipToPx(act, 8));
		root.setBackgroundDrawable(bg);

		TextView titleView = new TextView(act);
		titleView.setText(title);
		titleView.setTextColor(Color.parseColor("#353535"));
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		titleView.setGravity(Gravity.CENTER);
		titleView.setPadding(pad, pad, pad, 0);
		root.addView(titleView, matchWrap());

		TextView messageView = new TextView(act);
		messageView.setText(message);
		messageView.setTextColor(Color.parseColor("#5b5b5b"));
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		messageView.setGravity(Gravity.CENTER);
		messageView.setPadding(pad, pad, pad, pad);
		root.addView(messageView, matchWrap());

		View line = new View(act);
		line.setBackgroundColor(Color.parseColor("#dddddd"));
		root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

		LinearLayout buttons = new LinearLayout(act);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		TextView cancelBtn = button(act, cancelText, Color.parseColor("#737373"));
		TextView confirmBtn = button(act, confirmText, Color.parseColor("#2fb39c"));
		buttons.addView(cancelBtn, new LinearLayout.LayoutParams(0, DataUtil.convertDipToPx(act, 48), 1));
		View divider = new View(act);
		divider.setBackgroundColor(Color.parseColor("#dddddd"));
		buttons.addView(divider, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
		buttons.addView(confirmBtn, new LinearLayout.LayoutParams(0, DataUtil.convertDipToPx(act, 48), 1));
		root.addView(buttons, matchWrap());

		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissing before the callback lets the callback open another dialog on the same
				// Activity without it being closed straight away.
				dialog.dismiss();
				if (onCancel != null) {
					onCancel.onClick(v);
				}
			}
		});
		confirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (onConfirm != null) {
					onConfirm.onClick(v);
				}
			}
		});
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				// This check stops a dismiss of an older dialog from removing a newer dialog
				// registered for the same Activity. dismissAlert removes the entry first, so its
				// own dismiss finds nothing to remove here.
				if (sDialogs.get(act) == dialog) {
					sDialogs.remove(act);
				}
			}
		});
		root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				// Also removes the entry when the content leaves its window without a dismiss
				// callback.
				if (sDialogs.get(act) == dialog) {
					sDialogs.remove(act);
				}
			}
		});

		dialog.setContentView(root);
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		WindowManager.LayoutParams lp = window.getAttributes();
		// The dialog is 80% of the screen width; for example, a 1080px screen gives a width of
		// 864px.
		lp.width = (int) (act.getResources().getDisplayMetrics().widthPixels * 0.8f);
		window.setAttributes(lp);
		// Registered before show, so a dismiss that happens during or after showing finds its own
		// entry.
		sDialogs.put(act, dialog);
		dialog.show();
	}

	/**
	 * 关闭act上的对话框；没有时什么也不做
	 */
	public static void dismissAlert(Activity act) {
		// Removed before dismissing, so the entry is gone even if the dialog was no longer
		// showing.
		Dialog dialog = sDialogs.remove(act);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	private static TextView button(Context ctx, String text, int color) {
		TextView btn = new TextView(ctx);
		btn.setText(text);
		btn.setTextColor(color);
		btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		btn.setGravity(Gravity.CENTER);
		return btn;
	}

	private static LinearLayout.LayoutParams matchWrap() {
		return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
	}
}

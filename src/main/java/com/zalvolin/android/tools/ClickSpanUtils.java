/*
 * Makes the first occurrence of a word in a TextView's text clickable and styled. MClickSpan
 * forwards the click and the paint setup to a listener, and setSpan places the span and turns on
 * link movement.
 */
package com.zalvolin.android.tools;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * TextView中部分文字可点击、可改样式
 */
public class ClickSpanUtils {

	public interface OnTextViewClickListener {
		void setStyle(TextPaint tp);

		void clickTextView(View view);
	}

	public static class MClickSpan extends ClickableSpan {

		private OnTextViewClickListener listener;

		public MClickSpan(OnTextViewClickListener listener) {
			this.listener = listener;
		}

		@Override
		public void onClick(View widget) {
			// The listener must not be null, because both callbacks call it without a check.
			listener.clickTextView(widget);
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			listener.setStyle(ds);
		}
	}

	/**
	 * 把span加在text中target第一次出现的位置并设回tv；target为空或找不到时不处理
	 */
	public static void setSpan(TextView tv, SpannableString text, String target, MClickSpan span) {
		if (StringUtil.isEmpty(target)) {
			return;
		}
		int start = text.toString().indexOf(target);
		if (start < 0) {
			return;
		}
		text.setSpan(span, start, start + target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv.setText(text);
		// Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan, so
		// clicks would do nothing.
		tv.setMovementMethod(LinkMovementMethod.getInstance());
	}
}

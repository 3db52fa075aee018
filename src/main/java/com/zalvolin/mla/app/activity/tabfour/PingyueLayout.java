/*
 * Lays out a horizontal row of the three children found by id in onAttachedToWindow, so those ids
 * must be present by the first measure. When their natural widths fit on one line, onLayout moves
 * tvTime to the right edge. Otherwise onMeasure gives tvName weight 1 and measures again, so
 * tvName takes the leftover width.
 */
package com.zalvolin.mla.app.activity.tabfour;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvolin.mla.R;

public class PingyueLayout extends LinearLayout {

	private TextView tvName;
	private TextView tvPinyue;
	private TextView tvTime;

	private boolean bReLayout = false;// 是否需要重新布局

	public PingyueLayout(Context context) {
		super(context);
	}

	public PingyueLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initSelf();
	}

	public PingyueLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initSelf();
	}

	private void initSelf() {
		setOrientation(HORIZONTAL);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		tvName = (TextView) findViewById(R.id.tvName);
		tvPinyue = (TextView) findViewById(R.id.tvOpr);
		tvTime = (TextView) findViewById(R.id.tvTime);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 先按内容宽度测量：若一行放得下，布局时将tvTime靠右；否则让tvName占满剩余宽度
		bReLayout = false;
		LinearLayout.LayoutParams lp1 = (LayoutParams) tvName.getLayoutParams();
		// Weight is reset every pass because an earlier pass may have left it at 1.
		lp1.weight = 0f;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Example: row width 300 and children 80, 60 and 90 sum to 230, so bReLayout is set; if
		// they summed to 320, tvName would get weight 1 and the row would be measured again.
		if (tvName.getMeasuredWidth() + tvPinyue.getMeasuredWidth() + tvTime.getMeasuredWidth() < getMeasuredWidth()) {
			bReLayout = true;
		} else {
			lp1.weight = 1f;
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (bReLayout) {
			// Example: width 300, right margin 10 and tvTime 90 wide place tvTime from 200 to 290,
			// with its top and bottom unchanged.
			int contentW = r - l;
			int rightMargin = ((LayoutParams) tvTime.getLayoutParams()).rightMargin;
			tvTime.layout(contentW - rightMargin - tvTime.getMeasuredWidth(), tvTime.getTop(), contentW - rightMargin,
					tvTime.getBottom());
		}
	}
}

/*
 * Expands a GridView to the full height of all its rows, so it does not scroll itself when it sits
 * inside a scrolling parent.
 */
package com.zalvolin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 不滚动的GridView：高度展开到全部内容，放在列表项里用
 */
public class GridNoScrollView extends GridView {

	public GridNoScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// This is the largest size that fits a MeasureSpec. With AT_MOST, every row is measured
		// and the grid takes its full content height.
		int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}

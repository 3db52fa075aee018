package com.zalvolin.mla.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.zalvolin.widget.GridNoScrollView;

/**
 * 不滚动的GridView: as tall as all its rows, for grids inside a scrolling parent (the framework's
 * GridNoScrollView under the name this app's layouts and screens use).
 */
public class NoScrollGridView extends GridNoScrollView {

	public NoScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

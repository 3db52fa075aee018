/*
 * Wraps one scrollable view of type T in a vertical LinearLayout and keeps the state that
 * pull-down refresh and load-more subclasses share: the wrapped view, a two-way listener and a
 * scroll-while-refreshing flag. The constructor asks the subclass for the view through
 * createRefreshableView and adds it at full width and height. Subclasses decide when a refresh
 * starts and ends, report it through isRefreshing, and reach the listener through
 * getOnRefreshListener2.
 */
package com.zalvolin.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 可刷新控件的基类：包住一个可滚动的T，下拉刷新、上拉（到底）加载
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * 下拉刷新 / 上拉加载回调
	 */
	public static interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private T mRefreshableView;
	private OnRefreshListener2<T> mOnRefreshListener2;
	/**
	 * Starts true, so touches keep working during a refresh until a caller turns this off.
	 */
	private boolean mScrollingWhileRefreshingEnabled = true;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// Runs before any subclass field initializer, so the subclass view must not rely on its
		// own fields at this point.
		mRefreshableView = createRefreshableView(context);
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * 生成被包住的控件（在基类构造里调用，子类字段此时尚未初始化）
	 */
	protected abstract T createRefreshableView(Context context);

	/**
	 * 结束刷新状态
	 */
	public abstract void onRefreshComplete();

	/**
	 * 是否处于刷新中
	 */
	protected abstract boolean isRefreshing();

	public T getRefreshableView() {
		return mRefreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mOnRefreshListener2 = listener;
	}

	protected OnRefreshListener2<T> getOnRefreshListener2() {
		return mOnRefreshListener2;
	}

	/**
	 * false时刷新中不响应滑动
	 */
	public void setScrollingWhileRefreshingEnabled(boolean enabled) {
		mScrollingWhileRefreshingEnabled = enabled;
	}

	protected boolean isScrollingWhileRefreshingEnabled() {
		return mScrollingWhileRefreshingEnabled;
	}
}

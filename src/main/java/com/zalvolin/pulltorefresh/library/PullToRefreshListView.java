/*
 * Shows a pull-to-refresh ListView. A header row is pulled open by moving its top padding, and a
 * load-more footer row starts the next page when the last data row scrolls into view.
 * InnerListView owns the touch handling: a downward drag at the top of the list grows the header,
 * and a release past the header height starts a refresh. Every onScroll goes first to the caller's
 * scroll listener and then to checkFooter. Both kinds of listener are called when a load starts,
 * and onRefreshComplete or onRefreshFooterComplete clears the busy flags that isRefreshing
 * reports.
 */
package com.zalvolin.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalvolin.adapter.AbstractRefreshAdapter;
import com.zalvolin.android.tools.DataUtil;

import java.util.List;

/**
 * 下拉刷新列表。下拉头是ListView的header（getHeaderViewsCount()为1），
 * 底部是"加载更多"footer：开启自动加载时，滑到最后一条数据即触发加载。
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	/**
	 * onRefresh：下拉刷新；onRefreshFooter：加载下一页
	 */
	public static interface OnRefreshListener {
		void onRefresh();

		void onRefreshFooter();
	}

	private static final int TEXT_COLOR = 0xFF666666;

	private OnRefreshListener mOnRefreshListener;
	private AbstractRefreshAdapter<?> mRefreshAdapter;

	private LinearLayout mHeaderView;
	private TextView mHeaderText;
	private ProgressBar mHeaderProgress;
	private int mHeaderHeight;
	private int mPullDistance;
	private boolean mHeaderRefreshing;

	private LinearLayout mFooterContent;
	private TextView mFooterText;
	private ProgressBar mFooterProgress;
	private boolean mFooterRefreshing;
	private boolean mAutoRefreshFooter;
	/** 上次onScroll时最后一条数据是否可见，及上次触发加载时的总条数 */
	private boolean mWasAtEnd;
	/**
	 * Set to -1 so that no real item total matches it before the first load.
	 */
	private int mLastFooterTotal;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ListView listView = getRefreshableView();
		listView.setHeaderDividersEnabled(false);
		listView.setFooterDividersEnabled(false);
		// Height of the header row in pixels; the pull threshold and the collapsed padding are
		// both measured against it.
		mHeaderHeight = DataUtil.convertDipToPx(getContext(), 50);
		mLastFooterTotal = -1;

		// 下拉头：上内边距为-mHeaderHeight时完全收起
		mHeaderView = new LinearLayout(context);
		mHeaderView.setOrientation(LinearLayout.VERTICAL);
		LinearLayout headerContent = row(context);
		mHeaderProgress = progress(context);
		mHeaderText = label(context, "下拉刷新");
		headerContent.addView(mHeaderProgress);
		headerContent.addView(mHeaderText);
		mHeaderView.addView(headerContent, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, mHeaderHeight));
		// A top padding of minus the row height pulls the row fully above the list, so the header
		// starts hidden.
		setHeaderPadding(-mHeaderHeight);
		// Added as a non-selectable header; it is the only header row, so list position 0 is this
		// row.
		listView.addHeaderView(mHeaderView, null, false);

		// 底部加载更多：hideFooterRefresh只隐藏内容，footer行一直在
		LinearLayout footerView = new LinearLayout(context);
		footerView.setOrientation(LinearLayout.VERTICAL);
		mFooterContent = row(context);
		mFooterProgress = progress(context);
		mFooterText = label(context, "加载更多");
		mFooterContent.addView(mFooterProgress);
		mFooterContent.addView(mFooterText);
		footerView.addView(mFooterContent, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, DataUtil.convertDipToPx(getContext(), 48)));
		// The footer is added once and never removed, so getFooterViewsCount stays at 1, which
		// checkFooter relies on.
		listView.addFooterView(footerView, null, false);

		// 装上内部滚动监听（外部再设的监听会被一并调用）
		listView.setOnScrollListener(null);
	}

	@Override
	protected ListView createRefreshableView(Context context) {
		// Called from the base constructor. It only builds the list; the header and footer are
		// added afterwards in this class's constructor.
		return new InnerListView(context);
	}

	/**
	 * 监听下拉刷新和加载下一页
	 */
	public void setOnRefreshListener(OnRefreshListener listener) {
		mOnRefreshListener = listener;
	}

	/**
	 * true时滑到最后一条数据自动加载下一页
	 */
	public void enableAutoRefreshFooter(boolean enable) {
		mAutoRefreshFooter = enable;
	}

	/**
	 * 只控制footer内容的显示，不影响自动加载
	 */
	public void hideFooterRefresh(boolean hide) {
		// Only the content row changes visibility; the footer row stays in the adapter, so
		// checkFooter still counts it and automatic loading still fires.
		mFooterContent.setVisibility(hide ? View.GONE : View.VISIBLE);
	}

	/**
	 * 结束下拉刷新，同时结束加载更多
	 */
	@Override
	public void onRefreshComplete() {
		mHeaderRefreshing = false;
		// Collapses the header and resets its text and progress. The footer is ended too, so one
		// call ends both kinds of loading.
		resetHeader();
		onRefreshFooterComplete();
	}

	public void onRefreshFooterComplete() {
		// Clearing the flag lets checkFooter trigger again, but only when the end is reached anew
		// or the item total has changed.
		mFooterRefreshing = false;
		mFooterProgress.setVisibility(View.GONE);
		mFooterText.setText("加载更多");
	}

	@Override
	protected boolean isRefreshing() {
		return mHeaderRefreshing || mFooterRefreshing;
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public void setRefreshAdapter(AbstractRefreshAdapter<?> adapter) {
		// addItemsToHead and addItemsToFoot work through this field, so they need this setter
		// rather than setAdapter.
		mRefreshAdapter = adapter;
		setAdapter(adapter);
	}

	@SuppressWarnings("rawtypes")
	public AbstractRefreshAdapter getRefreshAdapter() {
		return mRefreshAdapter;
	}

	/**
	 * 插到列表最前面
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void addItemsToHead(List list) {
		((List) mRefreshAdapter.getItemList()).addAll(0, list);
		mRefreshAdapter.notifyDataSetChanged();
	}

	/**
	 * 追加到列表末尾
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void addItemsToFoot(List list) {
		((List) mRefreshAdapter.getItemList()).addAll(list);
		mRefreshAdapter.notifyDataSetChanged();
	}

	/**
	 * position含header行
	 */
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}

	private void startHeaderRefresh() {
		mHeaderRefreshing = true;
		mPullDistance = 0;
		// A padding of 0 shows the whole header row, which stays open while the refresh runs.
		setHeaderPadding(0);
		mHeaderProgress.setVisibility(View.VISIBLE);
		mHeaderText.setText("正在刷新...");
		// When both listener kinds are set, the simple listener is called before
		// onPullDownToRefresh.
		if (mOnRefreshListener != null) {
			mOnRefreshListener.onRefresh();
		}
		if (getOnRefreshListener2() != null) {
			getOnRefreshListener2().onPullDownToRefresh(this);
		}
	}

	private void startFooterRefresh() {
		mFooterRefreshing = true;
		mFooterProgress.setVisibility(View.VISIBLE);
		mFooterText.setText("正在加载...");
		if (mOnRefreshListener != null) {
			mOnRefreshListener.onRefreshFooter();
		}
		if (getOnRefreshListener2() != null) {
			getOnRefreshListener2().onPullUpToRefresh(this);
		}
	}

	private void pullHeader(int distance) {
		mPullDistance = distance;
		// Half of the finger travel becomes visible header. With a 100px header, a distance of 60
		// gives a padding of -40 and the text "下拉刷新"; a distance of 100 or more gives a padding of
		// at least 0 and "松开立即刷新".
		setHeaderPadding(distance - mHeaderHeight);
		mHeaderText.setText(distance >= mHeaderHeight ? "松开立即刷新" : "下拉刷新");
	}

	private void resetHeader() {
		// The pull distance is cleared too, so a later release with no pull cannot start a
		// refresh.
		mPullDistance = 0;
		setHeaderPadding(-mHeaderHeight);
		mHeaderProgress.setVisibility(View.GONE);
		mHeaderText.setText("下拉刷新");
	}

	private void setHeaderPadding(int top) {
		mHeaderView.setPadding(0, top, 0, 0);
	}

	/**
	 * 每次滚动/布局后检查：最后一条数据刚变为可见，或到底时条数有变化，就加载下一页
	 */
	private void checkFooter(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		ListView listView = getRefreshableView();
		int footers = listView.getFooterViewsCount();
		// With 1 header, 1 footer and 20 data rows, totalItemCount is 22 and dataCount is 20.
		int dataCount = totalItemCount - listView.getHeaderViewsCount() - footers;
		// In that example, atEnd needs firstVisibleItem + visibleItemCount >= 21, meaning the last
		// data row at position 20 is on screen. An empty list never counts as at the end.
		boolean atEnd = dataCount > 0 && visibleItemCount > 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount - footers;
		// Loads only when the end has just been reached, or when the total has changed since the
		// last load. For example, after a page raises the total from 22 to 42 while the end is
		// still visible, the next onScroll loads again.
		if (atEnd && mAutoRefreshFooter && !isRefreshing()
				&& (!mWasAtEnd || totalItemCount != mLastFooterTotal)) {
			mLastFooterTotal = totalItemCount;
			// The flag is set before the post, so onScroll calls that come before the runnable see
			// isRefreshing and do not queue a second load.
			mFooterRefreshing = true;
			// The listeners are called later from the message queue, outside the scroll or layout
			// pass that called onScroll.
			post(new Runnable() {
				@Override
				public void run() {
					startFooterRefresh();
				}
			});
		}
		// Updated on every call, including when nothing loads, so a new load waits until the last
		// row leaves the screen and comes back.
		mWasAtEnd = atEnd;
	}

	private LinearLayout row(Context context) {
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.CENTER);
		return row;
	}

	private ProgressBar progress(Context context) {
		ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		bar.setVisibility(View.GONE);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.rightMargin = DataUtil.convertDipToPx(getContext(), 8);
		bar.setLayoutParams(lp);
		return bar;
	}

	private TextView label(Context context, String text) {
		TextView view = new TextView(context);
		view.setText(text);
		view.setTextColor(TEXT_COLOR);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		return view;
	}

	/**
	 * 处理下拉手势，并把滚动事件转给外部监听和footer检查
	 */
	private class InnerListView extends ListView {

		private OnScrollListener mUserScrollListener;
		private float mLastY;
		private float mStartY;
		private boolean mPulling;

		/**
		 * Stays installed as the list's only real scroll listener. The caller's listener is called
		 * through it, and footer checking runs after it.
		 */
		private final OnScrollListener mScrollWatcher = new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (mUserScrollListener != null) {
					mUserScrollListener.onScrollStateChanged(view, scrollState);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				if (mUserScrollListener != null) {
					mUserScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
				}
				checkFooter(firstVisibleItem, visibleItemCount, totalItemCount);
			}
		};

		InnerListView(Context context) {
			super(context);
		}

		@Override
		public void setOnScrollListener(OnScrollListener l) {
			mUserScrollListener = l;
			// Whatever listener a caller passes, including null from the outer constructor, the
			// watcher is what the list actually receives.
			super.setOnScrollListener(mScrollWatcher);
		}

		@Override
		public boolean dispatchTouchEvent(MotionEvent ev) {
			if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
				// Each gesture starts from the press position with no pull in progress.
				mLastY = ev.getY();
				mPulling = false;
			}
			return super.dispatchTouchEvent(ev);
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			if (isRefreshing() && !isScrollingWhileRefreshingEnabled()) {
				// Consumes every event, so the list neither scrolls nor registers clicks while
				// busy.
				return true;
			}
			switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_MOVE:
				float y = ev.getY();
				// A pull starts only on a downward move while the list sits at its top and no
				// header refresh is running. The previous event's y becomes the start point.
				if (!mPulling && !mHeaderRefreshing && y > mLastY && isAtTop()) {
					mPulling = true;
					mStartY = mLastY;
				}
				mLastY = y;
				if (mPulling) {
					// For example, a start y of 200 and a current y of 320 give a distance of 60.
					// Returning true keeps the list from scrolling while the header is being
					// pulled.
					int distance = (int) ((y - mStartY) / 2);
					if (distance > 0) {
						pullHeader(distance);
						return true;
					}
					// If the finger returns to or above the start point, the pull ends, the header
					// collapses, and the move goes to the ListView as normal.
					mPulling = false;
					resetHeader();
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (mPulling) {
					mPulling = false;
					// A refresh starts only on a release after a pull of at least the header
					// height. A CANCEL event or a shorter pull just collapses the header.
					if (ev.getActionMasked() == MotionEvent.ACTION_UP && mPullDistance >= mHeaderHeight) {
						startHeaderRefresh();
					} else {
						resetHeader();
					}
					// 下拉结束不算点击
					MotionEvent cancel = MotionEvent.obtain(ev);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					// The copy with the CANCEL action clears the ListView's pressed state and
					// pending click for this gesture. The copy is then recycled because obtain
					// takes it from a pool.
					super.onTouchEvent(cancel);
					cancel.recycle();
					return true;
				}
				break;
			}
			return super.onTouchEvent(ev);
		}

		private boolean isAtTop() {
			// Position 0 is the header row. An empty list counts as at the top, and so does a
			// first child whose top has not moved above the list padding.
			return getFirstVisiblePosition() == 0
					&& (getChildCount() == 0 || getChildAt(0).getTop() >= getListPaddingTop());
		}
	}
}

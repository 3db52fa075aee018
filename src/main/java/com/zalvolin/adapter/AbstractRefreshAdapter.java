/*
 * Keeps all rows in one list that callers edit directly and that getCount and getItem read, so
 * edits show only after notifyDataSetChanged. The context argument is not kept.
 */
package com.zalvolin.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 配合PullToRefreshListView的适配器：数据在getItemList()里，子类只写getView
 */
public abstract class AbstractRefreshAdapter<T> extends BaseAdapter {

	private final List<T> mItemList = new ArrayList<T>();

	public AbstractRefreshAdapter(Context context) {
	}

	/**
	 * 数据列表，可直接增删，改完后notifyDataSetChanged
	 */
	public List<T> getItemList() {
		return mItemList;
	}

	@Override
	public int getCount() {
		return mItemList.size();
	}

	@Override
	public T getItem(int position) {
		return mItemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are positions, so they shift when items are inserted or removed.
		return position;
	}
}

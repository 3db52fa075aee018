package com.zalvolin.mla.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a data list: each row is bound through a BaseAdapterHelper in convert().
 * The given list is kept as it is (not copied), so a caller that changes it and calls
 * notifyDataSetChanged sees the change.
 */
public abstract class BaseQuickAdapter<T, H extends BaseAdapterHelper> extends BaseAdapter {

	protected Context context;
	protected int layoutResId;
	protected List<T> data;
	protected MultiItemTypeSupport<T> mMultiItemSupport;

	public BaseQuickAdapter(Context context, int layoutResId) {
		this(context, layoutResId, null);
	}

	public BaseQuickAdapter(Context context, int layoutResId, List<T> data) {
		this.context = context;
		this.layoutResId = layoutResId;
		this.data = data == null ? new ArrayList<T>() : data;
	}

	public BaseQuickAdapter(Context context, ArrayList<T> data, MultiItemTypeSupport<T> support) {
		this.context = context;
		this.data = data == null ? new ArrayList<T>() : data;
		this.mMultiItemSupport = support;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public T getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		if (mMultiItemSupport != null) {
			return mMultiItemSupport.getViewTypeCount();
		}
		return 1;
	}

	@Override
	public int getItemViewType(int position) {
		if (mMultiItemSupport != null) {
			return mMultiItemSupport.getItemViewType(position, data.get(position));
		}
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		H helper = getAdapterHelper(position, convertView, parent);
		convert(helper, getItem(position));
		return helper.getView();
	}

	/**
	 * Binds one row.
	 */
	protected abstract void convert(H helper, T item);

	/**
	 * The helper of the row at position, reusing convertView when given.
	 */
	protected abstract H getAdapterHelper(int position, View convertView, ViewGroup parent);
}

package com.zalvolin.mla.adapter.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvolin.mla.utils.ImageLoader;

/**
 * View holder of one adapter row: inflates the row layout once, keeps itself in the row's tag and
 * caches the looked-up child views.
 */
public class BaseAdapterHelper {

	private final SparseArray<View> views = new SparseArray<View>();
	private final View convertView;
	private final int layoutId;
	private int position;

	private BaseAdapterHelper(Context context, ViewGroup parent, int layoutId, int position) {
		this.layoutId = layoutId;
		this.position = position;
		convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		convertView.setTag(this);
	}

	/**
	 * The helper kept in convertView, or a new one (new row view) when there is none or it was
	 * made from another layout.
	 */
	public static BaseAdapterHelper get(Context context, View convertView, ViewGroup parent,
			int layoutId, int position) {
		if (convertView != null && convertView.getTag() instanceof BaseAdapterHelper) {
			BaseAdapterHelper helper = (BaseAdapterHelper) convertView.getTag();
			if (helper.layoutId == layoutId) {
				helper.position = position;
				return helper;
			}
		}
		return new BaseAdapterHelper(context, parent, layoutId, position);
	}

	/**
	 * The row view.
	 */
	public View getView() {
		return convertView;
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId) {
		View view = views.get(viewId);
		if (view == null) {
			view = convertView.findViewById(viewId);
			views.put(viewId, view);
		}
		return (T) view;
	}

	public int getPosition() {
		return position;
	}

	public BaseAdapterHelper setText(int viewId, String value) {
		TextView view = getView(viewId);
		view.setText(value);
		return this;
	}

	public BaseAdapterHelper setTextColor(int viewId, int textColor) {
		TextView view = getView(viewId);
		view.setTextColor(textColor);
		return this;
	}

	public BaseAdapterHelper setBackgroundRes(int viewId, int backgroundRes) {
		View view = getView(viewId);
		view.setBackgroundResource(backgroundRes);
		return this;
	}

	public BaseAdapterHelper setImageResource(int viewId, int imageResId) {
		ImageView view = getView(viewId);
		view.setImageResource(imageResId);
		return this;
	}

	/**
	 * Loads the image at url (or local path) into the ImageView; an empty url leaves it as is.
	 */
	public BaseAdapterHelper setImageUrl(int viewId, String url) {
		ImageView view = getView(viewId);
		if (!TextUtils.isEmpty(url)) {
			ImageLoader.getInstance().loadUrl(view, url);
		}
		return this;
	}

	public BaseAdapterHelper setVisible(int viewId, boolean visible) {
		View view = getView(viewId);
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
		return this;
	}

	public BaseAdapterHelper setOnClickListener(int viewId, View.OnClickListener listener) {
		View view = getView(viewId);
		view.setOnClickListener(listener);
		return this;
	}
}

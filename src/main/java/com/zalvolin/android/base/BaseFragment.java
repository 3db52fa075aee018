/*
 * Fragment template that keeps its host as both activity and context from attach. onCreateView
 * inflates the layout without adding it to the container, passes the root to initComponents, runs
 * initData and then returns the root.
 */
package com.zalvolin.android.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment template: the host is kept on attach; onCreateView inflates the layout, then finds the
 * views and loads the data.
 */
public abstract class BaseFragment extends Fragment {

	protected Activity mActivity;
	protected Context mContext;
	protected View mView;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
		mContext = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(getMainContentViewId(), container, false);
		initComponents(mView);
		initData();
		return mView;
	}

	public abstract int getMainContentViewId();

	public abstract void initComponents(View view);

	public abstract void initData();

	public void showProgressBar() {
	}

	public void hideProgressBar() {
	}

	/**
	 * mView is set only in onCreateView, so calling this earlier throws NullPointerException.
	 */
	public View findView(int id) {
		return mView.findViewById(id);
	}
}

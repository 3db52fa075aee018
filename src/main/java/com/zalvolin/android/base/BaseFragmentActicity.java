/*
 * Registers each screen with BaseApplication on create and removes it on destroy. Between those,
 * onCreate calls handIntent, inflates the layout with no parent, sets it as the content view, then
 * runs initComponents and initData, so views can be found in initComponents and intent data read
 * earlier is already there.
 */
package com.zalvolin.android.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;

import com.zalvolin.android.app.BaseApplication;

/**
 * The BaseActivity template over a support FragmentActivity.
 */
public abstract class BaseFragmentActicity extends FragmentActivity {

	protected Activity mActivity;
	protected Context mContext;
	protected View mView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseApplication.getInstance().addNewActivity(this);
		mActivity = this;
		mContext = this;
		handIntent();
		// With a null parent, the layout params on the layout's root element are dropped before
		// setContentView.
		mView = LayoutInflater.from(this).inflate(getMainContentViewId(), null);
		setContentView(mView);
		initComponents();
		initData();
	}

	protected void handIntent() {
	}

	protected abstract int getMainContentViewId();

	protected abstract void initComponents();

	protected abstract void initData();

	protected abstract Class<?> getResouceClass();

	/** Leaving the last screen exits the app; a screen destroyed without finishing (rebuilt, say) does not. */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		BaseApplication.getInstance().removeActivity(this, !isFinishing());
	}

	public View findView(int id) {
		return findViewById(id);
	}
}

/*
 * Base for the app's fragments. It finds the host activity's loading bar to show or hide it, shows
 * a loading dialog with a fixed default message and closes it on request, and reports resume and
 * pause to the Umeng analytics agent. Unlike the activity bases, no lifecycle method here
 * dismisses the dialog.
 */
package com.zalvolin.mla.app.base;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.zalvolin.android.base.BaseFragment;
import com.zalvolin.android.tools.StringUtil;
import com.zalvolin.mla.R;
import com.zalvolin.widget.LoadingBar;
import com.zalvolin.widget.LoadingDialog;

public abstract class BaseMLAFragment extends BaseFragment {
	
	protected LoadingDialog mProgress;
	protected LoadingBar mLoadingBar;
	
	/** 显示进度条 */
	@Override
	public void showProgressBar() {
		if (mLoadingBar == null) {
			// Looked up among the host activity's views rather than the fragment's own, and cached
			// once found.
			mLoadingBar = (LoadingBar) getActivity().findViewById(
					R.id.loading_bar);
		}
		if (mLoadingBar != null) {
			mLoadingBar.setVisibility(View.VISIBLE);
		}
	}

	/** 隐藏进度条 */
	@Override
	public void hideProgressBar() {
		if (mLoadingBar == null) {
			mLoadingBar = (LoadingBar) getActivity().findViewById(
					R.id.loading_bar);
		}
		if (mLoadingBar != null) {
			mLoadingBar.setVisibility(View.GONE);
		}
	}
	
	public void showProgressDialog() {
		showProgressDialog("");
	}

	/**
	 * show the progrssbar
	 */
	public void showProgressDialog(String msg) {
		mProgress = LoadingDialog.getDialog(mActivity);
		if (StringUtil.isEmpty(msg)) {
			// This uses fixed default text rather than the common_loading resource that the
			// activity bases read.
			msg = "数据加载中,请稍后...";
		}
		mProgress.setMessage(msg);
		mProgress.show();
	}

	/**
	 * dismiss the progressbar
	 */
	public void dismissProgressDialog() {
		if (mProgress != null && mProgress.isShowing()) {
			mProgress.dismiss();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(getActivity());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(getActivity());
	}
}

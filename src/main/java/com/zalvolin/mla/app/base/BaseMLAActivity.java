/*
 * Base for the app's activities. On create it records the resources and the package name so
 * resources can be looked up by name, then wires an optional top return button that acts as back.
 * It also provides a loading bar and a loading dialog, which finish and onDestroy dismiss, and
 * reports resume and pause to the Umeng analytics agent.
 */
package com.zalvolin.mla.app.base;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.zalvolin.android.base.BaseActivity;
import com.zalvolin.android.tools.StringUtil;
import com.zalvolin.widget.LoadingBar;
import com.zalvolin.widget.LoadingDialog;

public abstract class BaseMLAActivity extends BaseActivity{
	
	protected View mReturn;
	
	protected LoadingDialog mProgress;
	protected LoadingBar mLoadingBar;
	
	private boolean mReturnEnable = true;
	/**
	 * Static, so all instances share them and each onCreate overwrites them.
	 */
	protected static String pkgName;
	protected static Resources resource;
	
	public static class IdentifierType {
		public static final String ID = "id";
		public static final String LAYOUT = "layout";
		public static final String DRAWABLE = "drawable";
		public static final String STRING = "string";
		public static final String COLOR = "color";
		public static final String TYPE = "type";
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so that getIdentifier works for any code that runs inside it.
		resource = getResources();
		pkgName = getPackageName();
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate; without a view named btn_top_return it does nothing.
		setReturnBtnEnable();
	}
	
	@Override
	protected Class<?> getResouceClass() {
		return null;
	}
	
	/**
	 * Resolves a resource id from its name and type; the platform returns 0 when no such resource
	 * exists.
	 */
	protected int getIdentifier(String idName, String idType){
		return resource.getIdentifier(idName, idType, pkgName);
	}
	
	/**
	 * Only false is stored, and true leaves the flag unchanged. The flag is read only by
	 * setReturnBtnEnable(), which runs once in onCreate.
	 */
	public void setReturnBtnEnable(boolean enable){
		if(!enable){
			mReturnEnable = enable;
		}
	}
	
	@SuppressWarnings("static-access")
	private void setReturnBtnEnable() {
		mReturn = findViewById(getIdentifier("btn_top_return", "id"));
		if(mReturn != null){
			if(!mReturnEnable){
				mReturn.setVisibility(View.INVISIBLE);
			}else{
				mReturn.setVisibility(View.VISIBLE);
				mReturn.setOnClickListener(new OnReturnClickListener());
				// Only a TextView button gets a caption, taken from the "k_return_title" extra; an
				// absent or empty extra keeps the layout's text.
				if(mReturn instanceof TextView){
					String returnTitle = getReturnTitle();
					if(!StringUtil.isEmpty(returnTitle)){
						((TextView)mReturn).setText(returnTitle);
					}
				}
			}
		}
	}
	
	private String getReturnTitle(){
		String returnTitle = getIntent().getStringExtra("k_return_title");
		if(returnTitle == null){
			returnTitle = "";
		}
		return returnTitle;
	}
	
	private class OnReturnClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			onBackPressed();
		}
	}
	
	/** 显示进度条 */
	@SuppressWarnings("static-access")
	public void showProgressBar() {
		// The bar is found by name and cached; if the layout has none, the lookup repeats on each
		// call and the call does nothing.
		if (mLoadingBar == null) {
			mLoadingBar = (LoadingBar) findViewById(getIdentifier("loading_bar", "id"));
		}
		if (mLoadingBar != null) {
			mLoadingBar.setVisibility(View.VISIBLE);
		}
	}

	/** 隐藏进度条 */
	@SuppressWarnings("static-access")
	public void hideProgressBar() {
		if (mLoadingBar == null) {
			mLoadingBar = (LoadingBar) findViewById(getIdentifier("loading_bar", "id"));
		}
		if (mLoadingBar != null) {
			mLoadingBar.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the call in onPause to report the session to the Umeng analytics agent.
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	/**
	 * show the progrssbar
	 */
	public void showProgressDialog() {
		showProgressDialog("");
	}

	/**
	 * show the progrssbar
	 */
	public void showProgressDialog(String msg) {
		// The dialog is kept in mProgress so that dismissProgressDialog can close it; an empty msg
		// falls back to the "common_loading" string resource.
		mProgress = LoadingDialog.getDialog(mActivity);
		if (StringUtil.isEmpty(msg)) {
			msg = getString(getIdentifier("common_loading", "string"));
		}
		mProgress.setMessage(msg);
		mProgress.show();
	}

	/**
	 * dismiss the progressbar
	 */
	public void dismissProgressDialog() {
		// The isShowing check keeps the calls from finish and from onDestroy from acting twice.
		if (mProgress != null && mProgress.isShowing()) {
			mProgress.dismiss();
		}
	}
	
	/**
	 * activity finish
	 */
	@Override
	public void finish() {
		super.finish();
		dismissProgressDialog();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		dismissProgressDialog();
	}
}

/*
 * Gives fragment-hosting activities the same support as BaseMLAActivity: name-based resource
 * lookup, an optional return button, a loading bar and dialog, and analytics on resume and pause.
 * Unlike that class, onCreate does not wire the return button. Subclasses must call the public
 * setReturnBtnEnable() once their layout exists, and set the flag before that call.
 */
package com.zalvolin.mla.app.base;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.zalvolin.android.base.BaseFragmentActicity;
import com.zalvolin.android.tools.StringUtil;
import com.zalvolin.widget.LoadingBar;
import com.zalvolin.widget.LoadingDialog;

public abstract class BaseMLAFragmentActivity extends BaseFragmentActicity {
	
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
	}
	
	@Override
	protected Class<?> getResouceClass() {
		return null;
	}
	
	protected int getIdentifier(String idName, String idType){
		return resource.getIdentifier(idName, idType, pkgName);
	}
	
	/**
	 * Only false is stored, and true leaves the flag unchanged; it takes effect at the next
	 * setReturnBtnEnable() call.
	 */
	public void setReturnBtnEnable(boolean enable){
		if(!enable){
			mReturnEnable = enable;
		}
	}
	
	public void setReturnBtnEnable(){
		// Does nothing when the current layout has no btn_top_return; otherwise it shows the
		// button as back or hides it, following the flag.
		mReturn = findViewById(getIdentifier("btn_top_return", "id"));
		if(mReturn != null){
			if(!mReturnEnable){
				mReturn.setVisibility(View.INVISIBLE);
			}else{
				mReturn.setVisibility(View.VISIBLE);
				mReturn.setOnClickListener(new OnReturnClickListener());
				// Only a TextView button gets a caption from the "k_return_title" extra; an empty
				// value keeps the layout's text.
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
	public void showProgressBar() {
		// The bar is found by name and cached; the lookup repeats while none has been found.
		if (mLoadingBar == null) {
			mLoadingBar = (LoadingBar) findViewById(getIdentifier("loading_bar", "id"));
		}
		if (mLoadingBar != null) {
			mLoadingBar.setVisibility(View.VISIBLE);
		}
	}

	/** 隐藏进度条 */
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
		// Kept in mProgress for dismissProgressDialog; an empty msg uses the "common_loading"
		// string resource.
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

/*
 * Shows the scoring-standard page in a WebView. The URL is Config.urlBase plus a fixed path, with
 * the user's model_id and fenlei_id from AppConfig as query parameters. initWebView turns on
 * JavaScript, zoom, DOM storage and default caching before the URL is loaded. Links followed
 * inside the page keep loading in the same view.
 */
package com.zalvolin.mla.app.activity.tabone;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.R;
import com.zalvolin.mla.app.base.BaseMLAActivity;
import com.zalvolin.mla.common.Config;
import com.zalvolin.ui.tools.TopUtil;

/**
 * 评分标准
 * 
 */
public class StandardsActivity extends BaseMLAActivity {
	private WebView mWebView;
	
	@Override
	protected void initComponents() {
		int modelId = AppConfig.getIntance().getUserConfig().model_id;
		int fenleiId = AppConfig.getIntance().getUserConfig().fenlei_id;
		
		TopUtil.updateTitle(mActivity, R.id.main_top_title, "评分标准");
		TopUtil.setOnclickListener(mActivity, R.id.top_left, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// With model_id 24 and fenlei_id 3 this gives urlBase +
		// "/toScoreStandard.jhtml?model_id=24&fenlei_id=3".
		String url = Config.urlBase +"/toScoreStandard.jhtml?model_id="+modelId+"&fenlei_id="+fenleiId;
		mWebView = (WebView) findView(R.id.wb_standards);
		initWebView();
		mWebView.loadUrl(url);
		// Loading each clicked URL here and returning true keeps navigation inside this WebView
		// instead of passing it to another app.
		mWebView.setWebViewClient(new WebViewClient(){ 
			@Override  
			public boolean shouldOverrideUrlLoading(WebView view, String url) {  
			  view.loadUrl(url);  
			    return true;   
			  }  
			});
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		// JavaScript and DOM storage are enabled together for the loaded page's scripts;
		// LOAD_DEFAULT uses cached content when it is still valid.
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setSupportZoom(true);
		mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);//缓存
		mWebView.getSettings().setDomStorageEnabled(true);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_mark_standards;
	}
	
	
}

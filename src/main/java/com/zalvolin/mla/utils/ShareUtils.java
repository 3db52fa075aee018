package com.zalvolin.mla.utils;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.zalvolin.android.app.BaseApplication;
import com.zalvolin.mla.common.Config;

/**
 * 分享: hands the share text and link, with the app's logo, to ShareSDK's one-key share.
 */
public class ShareUtils {

	private static ShareUtils instance;

	private ShareUtils() {
	}

	public static synchronized ShareUtils getIntance() {
		if (instance == null) {
			instance = new ShareUtils();
		}
		return instance;
	}

	/**
	 * Either argument may be null.
	 */
	public void showShare(String content, String url) {
		OnekeyShare oks = new OnekeyShare();
		oks.setTitle("分享");
		oks.setText(content);
		oks.setUrl(url);
		oks.setImageUrl(Config.URL_LOGO);
		oks.show(BaseApplication.getInstance());
	}
}

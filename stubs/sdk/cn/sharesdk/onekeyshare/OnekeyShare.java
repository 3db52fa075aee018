// Stand-in for ShareSDK's one-key share panel cn.sharesdk.onekeyshare.OnekeyShare: no panel is shown; the
// content is shared at once to the platform set (WeChat when none is), and the callback hears the outcome.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

public class OnekeyShare {

	private final Platform.ShareParams params = new Platform.ShareParams();
	private String platform = Wechat.NAME;
	private PlatformActionListener callback;

	public void setTitle(String title) {
		params.setTitle(title);
	}

	public void setText(String text) {
		params.setText(text);
	}

	public void setUrl(String url) {
		params.setUrl(url);
	}

	public void setImageUrl(String imageUrl) {
		params.setImageUrl(imageUrl);
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	public void show(Context context) {
		ShareSDK.initSDK(context);
		Platform p = ShareSDK.getPlatform(context, platform);
		p.setPlatformActionListener(callback);
		p.share(params);
	}
}

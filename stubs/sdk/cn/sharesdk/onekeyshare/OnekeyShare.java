// Stand-in for ShareSDK's one-key share panel cn.sharesdk.onekeyshare.OnekeyShare: no panel is shown; the
// content is shared at once to WeChat.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

public class OnekeyShare {

	private final Platform.ShareParams params = new Platform.ShareParams();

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

	public void show(Context context) {
		ShareSDK.initSDK(context);
		Platform p = ShareSDK.getPlatform(context, Wechat.NAME);
		p.setPlatformActionListener(null); // drops a sign-in listener left on the platform: a share reports to no one
		p.share(params);
	}
}

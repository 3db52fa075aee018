// Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK (sign-in and sharing services; see Platform).
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {

	private static final Map<String, Platform> platforms = new HashMap<String, Platform>();

	public static void initSDK(Context context) {
	}

	public static Platform getPlatform(Context context, String name) {
		return getPlatform(name);
	}

	/** The one platform of this name, or null for an unknown name. */
	public static synchronized Platform getPlatform(String name) {
		Platform p = platforms.get(name);
		if (p == null) {
			if (Wechat.NAME.equals(name)) {
				p = new Wechat();
			} else if (SinaWeibo.NAME.equals(name)) {
				p = new SinaWeibo();
			} else if (QZone.NAME.equals(name)) {
				p = new QZone();
			} else {
				return null;
			}
			platforms.put(name, p);
		}
		return p;
	}
}

// Stand-in for ShareSDK's cn.sharesdk.framework.Platform. The sign-in and sharing services are not
// reachable here: the user who "authorises" is the one the JVM system properties mla.oauth.id,
// mla.oauth.name and mla.oauth.icon name (no mla.oauth.id: the user cancels), and a share completes.
package cn.sharesdk.framework;

import java.util.HashMap;

import android.util.Log;

public abstract class Platform {

	public static final int ACTION_USER_INFOR = 8;
	public static final int ACTION_SHARE = 9;

	private final String name;
	private final PlatformDb db = new PlatformDb();
	private PlatformActionListener listener;

	protected Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public PlatformDb getDb() {
		return db;
	}

	public void setPlatformActionListener(PlatformActionListener l) {
		listener = l;
	}

	/** true: authorise in a web page rather than through the platform's own app; here there is no app either way. */
	public void SSOSetting(boolean disable) {
	}

	/** Whether a user has authorised and is still held. */
	public boolean isValid() {
		return db.getUserId() != null;
	}

	/** Drops the authorised user. */
	public void removeAccount() {
		db.put(null, null, null);
	}

	/** Authorises if needed and fetches the user; the listener hears the outcome on a worker thread. */
	public void showUser(String account) {
		final PlatformActionListener l = listener;
		new Thread(new Runnable() {
			@Override
			public void run() {
				String id = System.getProperty("mla.oauth.id");
				if (id == null || id.length() == 0) {
					if (l != null) {
						l.onCancel(Platform.this, ACTION_USER_INFOR);
					}
					return;
				}
				String nick = System.getProperty("mla.oauth.name", id);
				String icon = System.getProperty("mla.oauth.icon", "");
				db.put(id, nick, icon);
				HashMap<String, Object> res = new HashMap<String, Object>();
				res.put("id", id);
				res.put("nickname", nick);
				res.put("icon", icon);
				if (l != null) {
					l.onComplete(Platform.this, ACTION_USER_INFOR, res);
				}
			}
		}, "ShareSDK-" + name).start();
	}

	/** Shares; the listener hears the outcome on a worker thread. */
	public void share(final ShareParams sp) {
		final PlatformActionListener l = listener;
		new Thread(new Runnable() {
			@Override
			public void run() {
				Log.i("ShareSDK", name + " share: " + sp.title + " | " + sp.text + " | " + sp.url + " | " + sp.imageUrl);
				if (l != null) {
					l.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
				}
			}
		}, "ShareSDK-" + name).start();
	}

	/** What to share. */
	public static class ShareParams {
		String title;
		String text;
		String url;
		String imageUrl;

		public void setTitle(String title) {
			this.title = title;
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}
	}
}

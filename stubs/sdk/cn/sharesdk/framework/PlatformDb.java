// Stand-in for ShareSDK's cn.sharesdk.framework.PlatformDb (the authorised user of a platform).
package cn.sharesdk.framework;

/**
 * Holds the authorised user in memory; put replaces all three fields.
 */
public class PlatformDb {

	private String userId;
	private String userName;
	private String userIcon;

	public synchronized String getUserId() {
		return userId;
	}

	public synchronized String getUserName() {
		return userName;
	}

	public synchronized String getUserIcon() {
		return userIcon;
	}

	synchronized void put(String userId, String userName, String userIcon) {
		this.userId = userId;
		this.userName = userName;
		this.userIcon = userIcon;
	}
}

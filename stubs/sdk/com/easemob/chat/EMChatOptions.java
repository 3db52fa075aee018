// Stand-in for the Easemob chat SDK's com.easemob.chat.EMChatOptions.
package com.easemob.chat;

/** Chat settings held by EMChatManager. */
public class EMChatOptions {

	private boolean notificationEnable = true;

	public void setNotificationEnable(boolean enable) {
		notificationEnable = enable;
	}
}

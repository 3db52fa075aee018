// Stand-in for the Easemob chat SDK's com.easemob.chat.EMChatOptions.
package com.easemob.chat;

/** Chat settings held by EMChatManager. */
public class EMChatOptions {

	/** Whether a new message raises a notification; nothing here notifies. */
	public void setNotificationEnable(boolean enable) {
	}
}

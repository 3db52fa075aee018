// Stand-in for the Easemob demo's com.easemob.applib.model.HXSDKModel (the chat settings model).
package com.easemob.applib.model;

/** Chat settings; nothing here reads them, so none is kept. */
public class HXSDKModel {

	/** Whether a new message raises a notification. */
	public void setSettingMsgNotification(boolean on) {
	}
}

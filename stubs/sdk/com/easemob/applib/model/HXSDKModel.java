// Stand-in for the Easemob demo's com.easemob.applib.model.HXSDKModel (the chat settings model).
package com.easemob.applib.model;

import android.content.Context;
import android.content.SharedPreferences;

/** Chat settings kept in the app's preferences. */
public class HXSDKModel {

	private final SharedPreferences prefs;

	public HXSDKModel(Context context) {
		prefs = context.getSharedPreferences("hx_sdk_model", Context.MODE_PRIVATE);
	}

	/** Whether a new message raises a notification. */
	public void setSettingMsgNotification(boolean on) {
		prefs.edit().putBoolean("setting_msg_notification", on).commit();
	}
}

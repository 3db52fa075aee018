// Stand-in for the Easemob demo's com.easemob.chatuidemo.DemoApplication, built on the app's own
// BaseApplication (getInstance_2 keeps clear of BaseApplication.getInstance).
package com.easemob.chatuidemo;

import java.util.Map;

import com.easemob.EMCallBack;
import com.easemob.chatuidemo.domain.User;
import com.zalvolin.android.app.BaseApplication;

public class DemoApplication extends BaseApplication {

	private static DemoApplication instance;

	public static DemoHXSDKHelper hxSDKHelper = new DemoHXSDKHelper();

	public static DemoApplication getInstance_2() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		hxSDKHelper.onInit(this);
	}

	/** Takes the in-memory contact list; nothing here reads it, so it is not kept. */
	public void setContactList(Map<String, User> contactList) {
		hxSDKHelper.setContactList(contactList);
	}

	/** Signs out of chat; callback may be null. */
	public void logout(EMCallBack callback) {
		hxSDKHelper.logout(callback);
	}
}

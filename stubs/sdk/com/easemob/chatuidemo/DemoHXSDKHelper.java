// Stand-in for the Easemob demo's com.easemob.chatuidemo.DemoHXSDKHelper.
package com.easemob.chatuidemo;

import java.util.Map;

import com.easemob.EMCallBack;
import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chatuidemo.domain.RobotUser;
import com.easemob.chatuidemo.domain.User;

/** Holds the contact list and the chat partners' nicks and avatars in memory. */
public class DemoHXSDKHelper extends HXSDKHelper {

	private Map<String, User> contactList;
	private Map<String, RobotUser> robotList;

	public synchronized void setContactList(Map<String, User> contactList) {
		this.contactList = contactList;
	}

	public synchronized Map<String, RobotUser> getRobotList() {
		return robotList;
	}

	public synchronized void setRobotList(Map<String, RobotUser> robotList) {
		this.robotList = robotList;
	}

	@Override
	public void logout(EMCallBack callback) {
		setContactList(null);
		setRobotList(null);
		super.logout(callback);
	}
}

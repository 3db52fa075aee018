// Stand-in for the Easemob demo's com.easemob.chatuidemo.DemoHXSDKHelper.
package com.easemob.chatuidemo;

import java.util.Map;

import com.easemob.EMCallBack;
import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chatuidemo.domain.RobotUser;
import com.easemob.chatuidemo.domain.User;

/** Holds the chat partners' nicks and avatars (the robot list) in memory. */
public class DemoHXSDKHelper extends HXSDKHelper {

	private Map<String, RobotUser> robotList;

	/** Nothing here reads the contact list: the contacts are in UserDao. */
	public void setContactList(Map<String, User> contactList) {
	}

	public synchronized Map<String, RobotUser> getRobotList() {
		return robotList;
	}

	public synchronized void setRobotList(Map<String, RobotUser> robotList) {
		this.robotList = robotList;
	}

	@Override
	public void logout(EMCallBack callback) {
		setRobotList(null);
		super.logout(callback);
	}
}

// Stand-in for the Easemob demo's com.easemob.applib.controller.HXSDKHelper (the chat SDK's process helper).
package com.easemob.applib.controller;

import android.content.Context;

import com.easemob.EMCallBack;
import com.easemob.applib.model.HXSDKModel;
import com.easemob.chat.EMChatManager;

/** One per process: created by the application, set up in its onCreate. */
public abstract class HXSDKHelper {

	private static HXSDKHelper me;

	private HXSDKModel model;

	protected HXSDKHelper() {
		me = this;
	}

	public static HXSDKHelper getInstance() {
		return me;
	}

	public synchronized void onInit(Context context) {
		model = new HXSDKModel();
	}

	public HXSDKModel getModel() {
		return model;
	}

	/** Signs out of chat; the callback, if any, hears the result. */
	public void logout(EMCallBack callback) {
		EMChatManager.getInstance().logout();
		if (callback != null) {
			callback.onSuccess();
		}
	}
}

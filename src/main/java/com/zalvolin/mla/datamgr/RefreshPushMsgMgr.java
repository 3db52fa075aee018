/*
 * Keeps a success flag and a static UserEntity in a single lazily created instance; newInstance
 * returns that same object on every call.
 */
package com.zalvolin.mla.datamgr;

import com.zalvolin.android.base.DataManager;
import com.zalvolin.mla.entity.UserEntity;

public class RefreshPushMsgMgr extends DataManager {

	private static RefreshPushMsgMgr mRefreshServicesMgr;
	private static Object sync = new Object();
	/**
	 * Public and static, so it belongs to the class rather than to the instance and can be read or
	 * replaced without calling newInstance.
	 */
	public static UserEntity mUserEntity = new UserEntity();
	private boolean isSuccess = false;

	public static RefreshPushMsgMgr newInstance() {
		synchronized (sync) {
			if (null == mRefreshServicesMgr) {
				mRefreshServicesMgr = new RefreshPushMsgMgr();
			}
			return mRefreshServicesMgr;
		}
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}
	
	public void refreshData(){
		setSuccess(true);
		notifyDataSetChanged();
	}

}

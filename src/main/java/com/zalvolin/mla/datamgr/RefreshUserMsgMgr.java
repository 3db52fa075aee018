/*
 * Process-wide singleton that records whether a refresh succeeded and then fires the notification
 * inherited from DataManager. It also exposes a static UserEntity, which callers can read or
 * replace without holding the instance.
 */
package com.zalvolin.mla.datamgr;

import com.zalvolin.android.base.DataManager;
import com.zalvolin.mla.entity.UserEntity;

public class RefreshUserMsgMgr extends DataManager {
	private static RefreshUserMsgMgr mRefreshServicesMgr = null;
	private static Object sync = new Object();
	public static UserEntity mUserEntity = new UserEntity();
	private boolean isSuccess=false;

	/**
	 * The check and the creation run inside the sync lock, so concurrent first calls still share
	 * one instance.
	 */
	public static RefreshUserMsgMgr newInstance() {
		synchronized (sync) {
			if (mRefreshServicesMgr == null)
				mRefreshServicesMgr = new RefreshUserMsgMgr();
			return mRefreshServicesMgr;
		}
	}



	public boolean isSuccess() {
		return isSuccess;
	}

	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}


	/**
	 * 刷新所有视图数据
	 */
	public void refreshData() {
		// The flag is set before notifying, so isSuccess already reads true when the notification
		// runs.
		this.setSuccess(true);
		notifyDataSetChanged();
	}

}

/*
 * Singleton with the same shape as RefreshUserMsgMgr but without a shared UserEntity; refreshData
 * marks success and then fires the inherited DataManager notification.
 */
package com.zalvolin.mla.datamgr;

import com.zalvolin.android.base.DataManager;

public class RefreshUserMsgMgr2 extends DataManager {
	private static RefreshUserMsgMgr2 mRefreshServicesMgr = null;
	private static Object sync = new Object();
	private boolean isSuccess=false;

	/**
	 * Lazy creation is guarded by the sync lock, so every caller gets the same object.
	 */
	public static RefreshUserMsgMgr2 newInstance() {
		synchronized (sync) {
			if (mRefreshServicesMgr == null)
				mRefreshServicesMgr = new RefreshUserMsgMgr2();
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
		// The success flag is raised before the notification, not after.
		this.setSuccess(true);
		notifyDataSetChanged();
	}

}

/*
 * Keeps a success flag, a static UserEntity and a static filter value in a single lazily created
 * instance that newInstance returns on every call.
 */
package com.zalvolin.mla.datamgr;

import com.zalvolin.android.base.DataManager;
import com.zalvolin.mla.entity.UserEntity;

public class RefreshTabMsgMgr extends DataManager {

	private static RefreshTabMsgMgr mRefreshServicesMgr;
	private static Object sync = new Object();
	/**
	 * Public and static, so it belongs to the class rather than to the instance and starts as a
	 * fresh UserEntity.
	 */
	public static UserEntity mUserEntity = new UserEntity();
	private boolean isSuccess = false;
	public static int fileterType = 0;

	public static RefreshTabMsgMgr newInstance() {
		synchronized (sync) {
			if (null == mRefreshServicesMgr) {
				mRefreshServicesMgr = new RefreshTabMsgMgr();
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

	public void refreshData() {
		setSuccess(true);
		notifyDataSetChanged();
	}

}

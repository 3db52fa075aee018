/*
 * Keeps a success flag in a single lazily created instance; newInstance returns that same object
 * on every call.
 */
package com.zalvolin.mla.datamgr;

import com.zalvolin.android.base.DataManager;

public class RefreshBiJiListMgr extends DataManager {

	private static RefreshBiJiListMgr mRefreshServicesMgr;
	private static Object sync = new Object();
	private boolean isSuccess = false;

	public static RefreshBiJiListMgr newInstance() {
		synchronized (sync) {
			if (null == mRefreshServicesMgr) {
				mRefreshServicesMgr = new RefreshBiJiListMgr();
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
	
	/**
	 * Sets the flag before notifying, and nothing here sets it back to false, so it stays true
	 * until setSuccess(false).
	 */
	public void refreshData(){
		setSuccess(true);
		notifyDataSetChanged();
	}

}

/*
 * Keeps a success flag in a single lazily created instance; newInstance returns that same object
 * on every call despite its name.
 */
package com.zalvolin.mla.datamgr;

import com.zalvolin.android.base.DataManager;

public class RefreshPublishTalkMgr extends DataManager {

	private static RefreshPublishTalkMgr mRefreshServicesMgr;
	private static Object sync = new Object();
	private boolean isSuccess = false;

	public static RefreshPublishTalkMgr newInstance() {
		synchronized (sync) {
			if (null == mRefreshServicesMgr) {
				mRefreshServicesMgr = new RefreshPublishTalkMgr();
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
	 * The flag is set to true before the inherited notifyDataSetChanged runs, and is not reset
	 * afterwards.
	 */
	public void refreshData(){
		setSuccess(true);
		notifyDataSetChanged();
	}

}

package com.zalvolin.mla.datamgr;

import com.zalvolin.android.base.DataManager;
import com.zalvolin.mla.entity.UserEntity;

/**
 * Singleton whose refreshData only fires the inherited DataManager notification. The filter type
 * and the UserEntity are public statics that callers set directly, not state passed through
 * refreshData.
 */
public class WorkSelectObserverMgr extends DataManager {
	private static WorkSelectObserverMgr instance;
	private static Object sync = new Object();
	public static int fileterType=0;
	public static UserEntity mUserEntity = new UserEntity();

	/**
	 * Creation is guarded by the sync lock; later calls return the cached instance.
	 */
	public static WorkSelectObserverMgr newInstance() {
		synchronized (sync) {
			if (instance == null) {
				instance = new WorkSelectObserverMgr();
			}
			return instance;
		}
	}

	/**
	 * 刷新所有视图数据
	 */
	public void refreshData() {
		notifyDataSetChanged();
	}

}

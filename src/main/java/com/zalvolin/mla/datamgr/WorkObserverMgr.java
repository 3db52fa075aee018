/*
 * Singleton that carries the latest work item and an integer type code alongside the inherited
 * DataManager notification. refreshData stores both values and then notifies; setWorkEntity
 * replaces the item without notifying.
 */
package com.zalvolin.mla.datamgr;

import com.zalvolin.android.base.DataManager;
import com.zalvolin.mla.entity.WorkEntity;

public class WorkObserverMgr extends DataManager {
	private static WorkObserverMgr instance;
	private static Object sync = new Object();
	private int type = 0;
	private WorkEntity mWorkEntity;

	public static WorkObserverMgr getInstance() {
		synchronized (sync) {
			if (instance == null) {
				instance = new WorkObserverMgr();
			}
			return instance;
		}
	}

	public int getType() {
		return type;
	}


	public WorkEntity getWorkEntity() {
		return mWorkEntity;
	}


	public void setWorkEntity(WorkEntity mWorkEntity) {
		this.mWorkEntity = mWorkEntity;
	}


	/**
	 * 刷新所有视图数据
	 */
	public void refreshData(int type, WorkEntity workEntity) {
		// Both fields are assigned before notifyDataSetChanged, so getType and getWorkEntity
		// return the new pair when the notification fires.
		this.mWorkEntity = workEntity;
		this.type = type;
		notifyDataSetChanged();
	}
}

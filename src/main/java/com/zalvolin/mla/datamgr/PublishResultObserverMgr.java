/*
 * Holds one shared WorkEntity next to the inherited DataManager behaviour, in a singleton created
 * lazily under a static lock.
 */
package com.zalvolin.mla.datamgr;

import com.zalvolin.android.base.DataManager;
import com.zalvolin.mla.entity.WorkEntity;

public class PublishResultObserverMgr extends DataManager{

	private static PublishResultObserverMgr instance;
	private static Object sync = new Object();
	private WorkEntity mWorkEntity;

	public static PublishResultObserverMgr getInstance() {
		synchronized (sync) {
			if (null == instance) {
				instance = new PublishResultObserverMgr();
			}
			return instance;
		}
	}
	
	public WorkEntity getmWorkEntity() {
		return mWorkEntity;
	}

	public void setmWorkEntity(WorkEntity mWorkEntity) {
		this.mWorkEntity = mWorkEntity;
	}
	
	/**
	 * Forwards to the inherited notifyDataSetChanged without touching mWorkEntity, so the entity
	 * has to be set separately.
	 */
	public void notifyChanged(){
		notifyDataSetChanged();
	}
	
}

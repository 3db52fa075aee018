/*
 * Provides one shared DataManager subclass with no state of its own, created lazily under a static
 * lock.
 */
package com.zalvolin.mla.datamgr;

import com.zalvolin.android.base.DataManager;

public class MarkObserverMgr extends DataManager{

	private static MarkObserverMgr instance;
	private static Object sync = new Object();

	public static MarkObserverMgr getInstance() {
		synchronized (sync) {
			if (null == instance) {
				instance = new MarkObserverMgr();
			}
			return instance;
		}
	}
	
}

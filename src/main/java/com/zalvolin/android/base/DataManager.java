package com.zalvolin.android.base;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * Observers registered here are told, on the calling thread, whenever the data changes.
 */
public class DataManager {

	private final DataSetObservable mObservable = new DataSetObservable();

	public void registerDataSetObserver(DataSetObserver observer) {
		mObservable.registerObserver(observer);
	}

	public void unregisterDataSetObserver(DataSetObserver observer) {
		mObservable.unregisterObserver(observer);
	}

	/** Calls onChanged on every registered observer before returning. */
	public void notifyDataSetChanged() {
		mObservable.notifyChanged();
	}
}

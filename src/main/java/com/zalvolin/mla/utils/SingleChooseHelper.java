package com.zalvolin.mla.utils;

import android.view.View;
import android.widget.ImageView;

import java.util.List;

/**
 * 单选: a tap on one of the image views checks it and unchecks the others, by swapping the two
 * images.
 */
public class SingleChooseHelper {

	public interface OnCheckIndexChangedListener {
		void onCheckIndexChanged(int checkedIndex);
	}

	private List<ImageView> views;
	private int checkedRes;
	private int uncheckedRes;
	private int curIndex = -1;
	private OnCheckIndexChangedListener listener;

	/**
	 * initCheck is the view checked at the start, counted from 1; 0 leaves every view unchecked.
	 */
	public SingleChooseHelper(List<ImageView> views, int checkedRes, int uncheckedRes, int initCheck) {
		this.views = views;
		this.checkedRes = checkedRes;
		this.uncheckedRes = uncheckedRes;
		for (int i = 0; i < views.size(); i++) {
			final int index = i;
			views.get(i).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					check(index);
					if (listener != null) {
						listener.onCheckIndexChanged(index);
					}
				}
			});
		}
		check(initCheck - 1);
	}

	public void setOnCheckIndexChangedListener(OnCheckIndexChangedListener l) {
		listener = l;
	}

	/**
	 * True while no view is checked.
	 */
	public boolean isBeyondChoose() {
		return curIndex < 0 || curIndex >= views.size();
	}

	/**
	 * Index of the checked view, -1 when none.
	 */
	public int getCurCheckOne() {
		return curIndex;
	}

	private void check(int index) {
		curIndex = index;
		for (int i = 0; i < views.size(); i++) {
			views.get(i).setImageResource(i == index ? checkedRes : uncheckedRes);
		}
	}
}

/*
 * Builds a focusable, outside-dismissable popup from pop_select that holds two text entries. show
 * drops it directly below the anchor with no offset. A tap closes the popup first and then reports
 * the pick only if a callback has been set; without one it just closes.
 */
package com.zalvolin.mla.popwindows;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalvolin.mla.R;

/**
 * Two-choice picker shown under a header label: 日榜/总榜 by default, other texts through
 * updateText. A pick reports 0 (first) or 1 (second) and closes the popup.
 */
public class SelectPopWin extends PopupWindow implements View.OnClickListener {
	private View mAnchor;
	private TextView mTvFirst, mTvSecond;
	private ISelectCallBack mCallBack;

	/**
	 * Receives 0 for the first entry and 1 for the second.
	 */
	public interface ISelectCallBack {
		void callBack(int type);
	}

	public SelectPopWin(View view, Activity mContext) {
		View popView = View.inflate(mContext, R.layout.pop_select, null);
		// The anchor is kept so show can be called later without passing the view again.
		mAnchor = view;
		setWidth(LayoutParams.WRAP_CONTENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(popView);
		mTvFirst = (TextView) popView.findViewById(R.id.tv_rank_day);
		mTvSecond = (TextView) popView.findViewById(R.id.tv_rank_total);
		mTvFirst.setOnClickListener(this);
		mTvSecond.setOnClickListener(this);
	}

	/**
	 * Replaces both labels; the ids, and so the 0/1 result, stay tied to position, not to text.
	 */
	public void updateText(String first, String second) {
		mTvFirst.setText(first);
		mTvSecond.setText(second);
	}

	public void setSelectCallBack(ISelectCallBack callBack) {
		mCallBack = callBack;
	}

	public void show() {
		showAsDropDown(mAnchor, 0, 0);
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (mCallBack != null) {
			// Any tap that is not on the first entry reports 1.
			mCallBack.callBack(v.getId() == R.id.tv_rank_day ? 0 : 1);
		}
	}
}

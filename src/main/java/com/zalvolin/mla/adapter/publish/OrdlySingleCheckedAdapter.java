/*
 * Binds a list of strings to text rows and keeps at most one of them checked, tracked by
 * checkIndex, where -1 means none. A row click goes through setCheckedPosition or setAllUnChecked,
 * both of which refresh the list, and then reports itemId with the new index to an OrderlyGroup
 * listener. Mode decides whether clicking the checked row again clears it. setCanNotCheck turns
 * clicks off and gives the checked row a separate style.
 */
package com.zalvolin.mla.adapter.publish;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvolin.android.tools.ViewHolder;
import com.zalvolin.mla.R;
import com.zalvolin.mla.orderly.widget.OrderlyGroup;

import java.util.ArrayList;
import java.util.List;

public class OrdlySingleCheckedAdapter extends BaseAdapter {
	private List<String> datas;
	private boolean bCanCheck = true;
	private int checkIndex = -1;
	private Context context;
	/**
	 * Passed back unchanged with every listener call, so the receiver can tell which adapter's
	 * selection changed.
	 */
	public int itemId;
	private OrderlyGroup.OnCheckPositionChangedListener onCheckPositionChangedListener;

	public static enum Mode {
		mustChecked, canCancel
	}

	private Mode mMode = Mode.mustChecked;

	public OrdlySingleCheckedAdapter(List<String> datas, final int itemId,
			Context context) {
		this.datas = datas;
		this.itemId = itemId;
		if (this.datas == null) {
			this.datas = new ArrayList<String>();
		}
		this.context = context;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.view_content_choose_item, null);
		}
		final TextView tvContent = (TextView) ViewHolder.get(convertView,
				R.id.tvContent);
		final String strData = datas.get(position);
		tvContent.setText(strData);
		if (checkIndex == position) {
			setChecked(tvContent);
		} else {
			setUnChecked(tvContent);
		}
		// The click listener is set or cleared on every bind because a recycled convertView
		// otherwise keeps the listener its previous position gave it.
		if (bCanCheck) {
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A new row is checked and reported with its index. Clicking the checked row
					// clears it and reports -1 in canCancel mode, and does nothing in mustChecked
					// mode.
					if (position != checkIndex) {
						setCheckedPosition(position);
						if (null != onCheckPositionChangedListener) {
							onCheckPositionChangedListener
									.onCheckedPositionChanged(itemId, checkIndex);
						}
					} else if (mMode == Mode.canCancel) {
						setAllUnChecked();
						if (null != onCheckPositionChangedListener) {
							onCheckPositionChangedListener
									.onCheckedPositionChanged(itemId, checkIndex);
						}
					}
				}
			});
		} else {
			convertView.setOnClickListener(null);
		}
		return convertView;
	}

	public void setCheckedPosition(int mPosition) {
		// Out-of-range positions are ignored with no refresh, so checkIndex is only ever -1 or an
		// index that was valid when it was set.
		if (mPosition < 0 || mPosition >= datas.size()) {
			return;
		}
		checkIndex = mPosition;
		this.notifyDataSetChanged();
	}

	public void setAllUnChecked() {
		// Unlike a click, this does not call the listener.
		checkIndex = -1;
		this.notifyDataSetChanged();
	}

	public void setMustChecked() {
		mMode = Mode.mustChecked;
	}

	public void setCancancel() {
		mMode = Mode.canCancel;
	}

	public void setCanNotCheck(){
		System.out.println("setCanNotCheck");
		// Only flips the flag, with no refresh. Rows change style and lose their click listener
		// the next time they are bound.
		bCanCheck = false;
	}

	private void setChecked(TextView tv) {
		if(bCanCheck) {
			tv.setTextColor(context.getResources().getColor(R.color.white));
			tv.setBackgroundResource(R.drawable.shape_main_color);
		} else {
			tv.setTextColor(context.getResources().getColor(R.color.white));
			tv.setBackgroundResource(R.drawable.shape_content_checked_by_notouch);
		}
	}

	private void setUnChecked(TextView tv) {
		tv.setTextColor(context.getResources().getColor(R.color.gray_737373));
		tv.setBackgroundResource(R.drawable.shape_content_unchoose);
	}

	public void setOnCheckPositionChangedListener(
			OrderlyGroup.OnCheckPositionChangedListener onCheckPositionChangedListener) {
		this.onCheckPositionChangedListener = onCheckPositionChangedListener;
	}
}

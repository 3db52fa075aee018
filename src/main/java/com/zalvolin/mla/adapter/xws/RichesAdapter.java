/*
 * Binds grouped wealth records. Each row shows the entity's create_time text and a nested
 * ListNoScrollView listing the entries of its wealthList. Each child line shows the operation type
 * and "财富" plus the value.
 */
package com.zalvolin.mla.adapter.xws;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvolin.adapter.AbstractRefreshAdapter;
import com.zalvolin.mla.R;
import com.zalvolin.mla.adapter.base.BaseAdapterHelper;
import com.zalvolin.mla.adapter.base.MyBaseAdapter;
import com.zalvolin.mla.entity.JiFenEntity;
import com.zalvolin.mla.entity.RichEntity;
import com.zalvolin.widget.ListNoScrollView;

import java.util.List;

public class RichesAdapter extends AbstractRefreshAdapter<RichEntity> {

	private Context mContext;
	private LayoutInflater mInflater;

	public RichesAdapter(Context context) {
		super(context);
		mContext = context;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = mInflater
					.inflate(R.layout.widget_riches_parent_item, null);

			holder.listView = (ListNoScrollView) convertView
					.findViewById(R.id.listview);
			holder.timeTv = (TextView) convertView.findViewById(R.id.time_tv);

			convertView.setTag(holder);

		} else {
			holder = (Holder) convertView.getTag();
		}

		RichEntity entity = (RichEntity) getItem(position);
		List<JiFenEntity> dataR = entity.wealthList;
		
		// create_time is set as is, without date formatting.
		holder.timeTv.setText(entity.create_time);

		// A new MyBaseAdapter is built on every bind, so a recycled row lists the wealthList of
		// the entity it now shows.
		holder.listView.setAdapter(new MyBaseAdapter<JiFenEntity>(mContext,
				R.layout.widget_riches_child_item, dataR) {

			@Override
			protected void convert(BaseAdapterHelper helper, JiFenEntity item) {

				helper.setText(R.id.tv_content, item.operate_type);

				helper.setText(R.id.tv_num, "财富" + item.operate_value);

			}
		});

		return convertView;
	}

	/**
	 * Caches the nested list and the time view so lookups happen only on first inflation.
	 */
	static class Holder {
		ListNoScrollView listView;
		TextView timeTv;
	}
}

/*
 * Binds points records into rows that show the operation type, "积分" plus the value, a yyyy-MM-dd
 * date and links to the related work or comment. There are two work links. Which one shows, and
 * whether the comment link shows, depends on whether operate_type contains "发布". Rows are recycled
 * via a Holder in the view tag.
 */
package com.zalvolin.mla.adapter.xws;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvolin.adapter.AbstractRefreshAdapter;
import com.zalvolin.android.tools.TimeUitls;
import com.zalvolin.mla.R;
import com.zalvolin.mla.app.activity.tabfive.CommentDetailActivity;
import com.zalvolin.mla.app.activity.tabone.MyWorkActivity;
import com.zalvolin.mla.entity.JiFenEntity;

public class JiFenMainAdapter extends AbstractRefreshAdapter<JiFenEntity> {

	private Context mContext;
	private LayoutInflater mInflater;

	public JiFenMainAdapter(Context context) {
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
			convertView = mInflater.inflate(R.layout.widget_ji_fen_main_item,
					null);

			holder.titleTv = (TextView) convertView.findViewById(R.id.title_tv);
			holder.addNumTv = (TextView) convertView
					.findViewById(R.id.add_num_tv);
			holder.timeTv = (TextView) convertView.findViewById(R.id.time_tv);
			holder.ckzpTv = convertView.findViewById(R.id.ll_zuopin);
			holder.ckplTv = convertView.findViewById(R.id.ll_pinglun);
			holder.ckzpTv2 = convertView.findViewById(R.id.ll_zuopin2);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		final JiFenEntity entity = (JiFenEntity) getItem(position);
		
		holder.titleTv.setText(entity.operate_type);
		holder.addNumTv.setText("积分"+entity.operate_value);
		holder.timeTv.setText(TimeUitls.long2DateString(entity.create_time, "yyyy-MM-dd"));
		
		// Both work links open MyWorkActivity with the same work_id; NEW_TASK lets startActivity
		// run when the context is not an Activity.
		holder.ckzpTv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(mContext,MyWorkActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("workId", entity.work_id);
				mContext.startActivity(intent);
			}
		});
		holder.ckzpTv2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(mContext,MyWorkActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("workId", entity.work_id);
				mContext.startActivity(intent);
			}
		});
		
		holder.ckplTv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The comment link passes review_id under the key "entity_id".
				Intent intent=new Intent(mContext,CommentDetailActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("entity_id",entity.review_id);
				mContext.startActivity(intent);
			}
		});
		
		// For a publish record the comment link is removed, the first work link turns INVISIBLE so
		// it keeps its space, and the second work link takes over. Other records show the first
		// work link and the comment link. All three visibilities are set on each bind so a
		// recycled row does not keep the previous state.
		if(entity.operate_type.contains("发布") ){
			holder.ckplTv.setVisibility(View.GONE);
			holder.ckzpTv.setVisibility(View.INVISIBLE);
			holder.ckzpTv2.setVisibility(View.VISIBLE);
		}else{
			holder.ckplTv.setVisibility(View.VISIBLE);
			holder.ckzpTv.setVisibility(View.VISIBLE);
			holder.ckzpTv2.setVisibility(View.GONE);
		}
		

		return convertView;
	}

	static class Holder {
		TextView titleTv;
		TextView addNumTv;
		TextView timeTv;
		/**
		 * Held as plain Views, since only clicks and visibility are used on them.
		 */
		View ckzpTv;
		View ckplTv;
		View ckzpTv2;
	}

}

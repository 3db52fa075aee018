/*
 * Binds comment entries into rows with a work heading, the comment text, a yyyy-MM-dd HH:mm time,
 * a view count and a like count. Tapping the heading opens MyWorkActivity for the entry's work_id.
 * Rows are recycled via a Holder stored in the view tag.
 */
package com.zalvolin.mla.adapter.xws;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvolin.adapter.AbstractRefreshAdapter;
import com.zalvolin.android.tools.StringUtil;
import com.zalvolin.android.tools.TimeUitls;
import com.zalvolin.mla.R;
import com.zalvolin.mla.app.activity.tabone.MyWorkActivity;
import com.zalvolin.mla.entity.CommentEntity;

public class CommentListAdapter extends
		AbstractRefreshAdapter<CommentEntity> {
	private Context mContext;
	private LayoutInflater mInflater;

	public CommentListAdapter(Context context) {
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
			convertView = mInflater.inflate(R.layout.widget_comment_list_item,
					null);

			holder.articleName = (TextView) convertView
					.findViewById(R.id.tv_item_comment_article);
			holder.contentTv = (TextView) convertView
					.findViewById(R.id.tv_item_comment_content);
			holder.timeTv = (TextView) convertView
					.findViewById(R.id.tv_item_comment_time);
			holder.lookTv = (TextView) convertView
					.findViewById(R.id.tv_item_comment_look_num);
			holder.zanTv = (TextView) convertView
					.findViewById(R.id.tv_item_comment_up_num);

			convertView.setTag(holder);

		} else {
			holder = (Holder) convertView.getTag();
		}
		final CommentEntity entity=(CommentEntity) getItem(position);
		
		// An empty title falls back to "@<work_nick_name>的作品"; otherwise the heading is "@" plus
		// the title.
		if(StringUtil.isEmpty(entity.title)){
			holder.articleName.setText("@"+entity.work_nick_name+"的作品");
		}else{
			holder.articleName.setText("@"+entity.title);
		}
		holder.contentTv.setText(entity.content);
		// create_time is a millisecond string parsed by Long.valueOf; null sets empty text so a
		// recycled row does not keep the previous time.
		if(entity.create_time!=null){
			holder.timeTv.setText(TimeUitls.long2DateString(Long.valueOf(entity.create_time), "yyyy-MM-dd HH:mm"));
		}else{
			holder.timeTv.setText("");
		}
		
		holder.lookTv.setText(entity.Browse_num);
		// Concatenating with "" turns the value into a String, so setText shows it as text.
		holder.zanTv.setText(entity.good_num+"");
		
		holder.articleName.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(mContext,MyWorkActivity.class);
				// NEW_TASK lets startActivity run when the context given to the constructor is not
				// an Activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("workId", entity.work_id);
				mContext.startActivity(intent);
			}
		});

		return convertView;
	}

	/**
	 * Caches the row's five TextViews so lookups happen only on first inflation.
	 */
	static class Holder {
		TextView articleName;
		TextView contentTv;
		TextView timeTv;
		TextView lookTv;
		TextView zanTv;
	}
}

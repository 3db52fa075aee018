/*
 * Binds note entries into list rows that show a work heading, a yyyy-MM-dd date and the note text.
 * Rows are recycled through a Holder kept in the view tag, and tapping the heading opens
 * MyWorkActivity for the entry's work_id.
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
import com.zalvolin.mla.entity.BiJiEntity;

public class BiJiListAdapter extends AbstractRefreshAdapter<BiJiEntity> {

	private Context mContext;
	private LayoutInflater mInflater;
	public BiJiListAdapter(Context context) {
		super(context);
		mContext=context;
		mInflater=(LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if(convertView==null){
			holder =new Holder();
			convertView=mInflater.inflate(R.layout.widget_bi_ji_list_item, null);

			holder.articleTv=(TextView) convertView.findViewById(R.id.tv_item_biji_article);
			holder.timeTv=(TextView) convertView.findViewById(R.id.tv_item_biji_time);
			holder.contentTv=(TextView) convertView.findViewById(R.id.tv_item_biji_content);
			
			convertView.setTag(holder);
					
		}else{
			holder=(Holder) convertView.getTag();
		}
		
		final BiJiEntity entity=(BiJiEntity) getItem(position);
		// A null or empty title falls back to "@<nick_name>的作品"; otherwise the heading is "@" plus
		// the title.
		if(entity.title == null || StringUtil.isEmpty(entity.title)){
			holder.articleTv.setText("@"+entity.nick_name+"的作品");
		}else{
			holder.articleTv.setText("@"+entity.title);
		}
		holder.timeTv.setText(TimeUitls.long2DateString(entity.create_time, "yyyy-MM-dd"));
		holder.contentTv.setText(entity.note);
		
		
		// The listener is set on every bind, so a recycled row opens the work of the entry it now
		// shows.
		holder.articleTv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(mContext,MyWorkActivity.class);
				intent.putExtra("workId", entity.work_id);
				mContext.startActivity(intent);
			}
		});
		
		return convertView;
	}
	/**
	 * Caches the row's three TextViews so findViewById runs only when a row is first inflated.
	 */
	static class Holder{
		TextView articleTv;
		TextView timeTv;
		TextView contentTv;
	}
}

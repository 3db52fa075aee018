/*
 * Binds reply comments into rows. Each row shows the replier's avatar and name, a grey reply label
 * followed by the other user's name, the content, a date and a reply count. Rows are recycled via
 * a Holder in the view tag. A tap on the reply area is handed to an optional OnAddCommentListener
 * together with the row's entity, and the adapter does nothing more with it.
 */
package com.zalvolin.mla.adapter.xws;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvolin.adapter.AbstractRefreshAdapter;
import com.zalvolin.android.tools.StringUtil;
import com.zalvolin.android.tools.TimeUitls;
import com.zalvolin.mla.R;
import com.zalvolin.mla.entity.ChildCommentEntity;
import com.zalvolin.mla.utils.ImageLoader;
import com.zalvolin.mla.widget.CircularImage;

public class CommentAdapter extends AbstractRefreshAdapter<ChildCommentEntity> {

	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * A single listener; setting a new one replaces the old, and while it is null taps have no
	 * effect.
	 */
	private OnAddCommentListener mAddCommentListener;

	public CommentAdapter(Context context) {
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
			convertView = mInflater.inflate(R.layout.item_comment_reply, null);

			holder.reportView = convertView
					.findViewById(R.id.ll_item_reply_comment);
			holder.headerIv = (CircularImage) convertView
					.findViewById(R.id.iv_item_reply_userheader);
			holder.nameTv = (TextView) convertView
					.findViewById(R.id.tv_item_reply_username);
			holder.replyNameTv = (TextView) convertView
					.findViewById(R.id.tv_item_reply_username1);
			holder.contentTv = (TextView) convertView
					.findViewById(R.id.tv_item_reply_content);
			holder.timeTv = (TextView) convertView
					.findViewById(R.id.tv_item_reply_time);
			holder.commentNumTv = (TextView) convertView
					.findViewById(R.id.tv_item_reply_comment_num);
			
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		final ChildCommentEntity entity=(ChildCommentEntity) getItem(position);
		// An empty avatar URL shows default_header directly; otherwise ImageLoader fetches the URL
		// with default_header as the failure image.
		if(!StringUtil.isEmpty(entity.user_header1)){
			ImageLoader imageloader=ImageLoader.getInstance();
			imageloader.SDCardCacheCLear();
			imageloader.setDefaultFailImage(R.drawable.default_header);
			imageloader.loadUrl(holder.headerIv, entity.user_header1);
		}else{
			holder.headerIv.setImageResource(R.drawable.default_header);
		}
		
		holder.nameTv.setText(entity.nick_name1);
		// Html.fromHtml renders the "回复" label in grey and leaves nick_name2 in the default color.
		holder.replyNameTv.setText(Html.fromHtml("<font color=#737373>"+"回复  "+"</font>"+entity.nick_name2));
		holder.contentTv.setText(entity.content);
		// create_time is parsed as a string of milliseconds with Long.valueOf, so a non-numeric
		// value throws NumberFormatException; null is passed straight to setText.
		if(entity.create_time==null){
			holder.timeTv.setText(entity.create_time);
		}else{
			holder.timeTv.setText(TimeUitls.long2DateString(
					Long.valueOf(entity.create_time), "yyyy-MM-dd"));
		}
		holder.commentNumTv.setText(entity.hf_num);
		
		
		// Set again on each bind so the callback gets the entity now shown in a recycled row.
		holder.reportView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mAddCommentListener!=null){
					mAddCommentListener.onCommentClick(entity);
				}
			}
		});
		
		return convertView;
	}
	static class Holder {
		TextView nameTv;
		TextView replyNameTv;
		TextView contentTv;
		CircularImage headerIv;
		TextView timeTv;
		TextView commentNumTv;
		View reportView;
	}
	public void setAddCommentListener(OnAddCommentListener l){
		mAddCommentListener=l;
	}
	/**
	 * Receives the comment whose reply area was tapped.
	 */
	public interface OnAddCommentListener{
		public void onCommentClick(ChildCommentEntity entity);
	}
}

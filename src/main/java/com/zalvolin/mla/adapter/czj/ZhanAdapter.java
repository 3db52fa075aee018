/*
 * Builds each row of a list of like notifications: the text "<nick name>给您<title>的评论点了赞" gets
 * styled spans on the name and the title. The avatar and the two halves of the row each open
 * another screen for the message at that position. getView inflates a row only when no recycled
 * view is given, and it rebinds every listener on each call. Null name or title values go through
 * getNecessageString before the text is built.
 */
package com.zalvolin.mla.adapter.czj;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvolin.android.tools.ClickSpanUtils;
import com.zalvolin.android.tools.UILauncherUtil;
import com.zalvolin.android.tools.ViewHolder;
import com.zalvolin.android.tools.view.ToastUtil;
import com.zalvolin.mla.R;
import com.zalvolin.mla.app.activity.tabfive.CommentDetailActivity;
import com.zalvolin.mla.app.activity.tabfive.UserMsgActivity;
import com.zalvolin.mla.app.activity.tabone.MyWorkActivity;
import com.zalvolin.mla.entity.CzjMessageEntity;
import com.zalvolin.mla.utils.ImageLoader;

import java.util.List;

public class ZhanAdapter extends BaseAdapter {

	private Context context;
	private List<CzjMessageEntity> messages ;
	public ZhanAdapter(Context context,List<CzjMessageEntity> messages) {
		this.context=context;
		this.messages=messages;
	}
	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position itself, so ids move whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView==null) {
			convertView=View.inflate(context, R.layout.item_huifu,null);
		}
		final ImageView ivAvatar=ViewHolder.get(convertView, R.id.ivAvatar);//头像
		TextView tvContent=ViewHolder.get(convertView, R.id.tvContent);//内容
		
		RelativeLayout rlRight=ViewHolder.get(convertView, R.id.rlRight);
		RelativeLayout rlLeft=ViewHolder.get(convertView, R.id.rlLeft);
		// The message is final, so the handlers created below on every bind act on this row's
		// entry and not on whatever a recycled view showed before.
		final CzjMessageEntity message=messages.get(position);
		ivAvatar.setOnClickListener(new View.OnClickListener() {//点击头像事件
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putString("login_id", message.getTarget_id());//登录ID
					UILauncherUtil.getIntance().launcherActivityWithExtra(context, UserMsgActivity.class, bundle);//跳转用户资料
				}
			});
		StringBuffer sb=new StringBuffer();
		// Nulls become "" here because StringBuffer.append(null) would insert the text "null";
		// e.g. nick "Ann" with a null title yields "Ann给您的评论点了赞".
		String name=getNecessageString(message.getNick_name());
		String title=getNecessageString(message.getTitle());
		
		sb.append(name);
		sb.append("给您");
		sb.append(title);
		sb.append("的评论点了赞");
		tvContent.setText(sb.toString());
		// Spans are applied in two passes: first over the name, then over the title, using a new
		// SpannableString built from the view's current text.
		SpannableString spannableString=new SpannableString(tvContent.getText());
		ClickSpanUtils.setSpan(tvContent, spannableString, name, new ClickSpanUtils.MClickSpan(new ClickSpanUtils.OnTextViewClickListener() {
			
			@Override
			public void setStyle(TextPaint tp) {
				tp.setColor(context.getResources().getColor(R.color.black_353535));
				tp.setUnderlineText(false);
				
				
			}
			
			@Override
			public void clickTextView(View view) {
				
			}
		}));
		ClickSpanUtils.setSpan(tvContent, new SpannableString(tvContent.getText()), title, new ClickSpanUtils.MClickSpan(new ClickSpanUtils.OnTextViewClickListener() {
			
			@Override
			public void setStyle(TextPaint tp) {
				tp.setColor(context.getResources().getColor(R.color.main_color));
				tp.setUnderlineText(false);
				
				
			}
			
			@Override
			public void clickTextView(View view) {
				ToastUtil.showShort("跳转中");
				
			}
		}));
		
		//跳转到原文
		rlRight.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The work id becomes a String extra under "workId" through +""; the review id
				// below is handled the same way under "entity_id".
				Intent intent=new Intent();
				intent.setClass(context, MyWorkActivity.class);
				intent.putExtra("workId", message.getWork_id()+"");
				context.startActivity(intent);
				
			}
		});
		
		//查看评论详情
		rlLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context,CommentDetailActivity.class);
				intent.putExtra("entity_id", message.getReview_id()+"");
				context.startActivity(intent);
			}
		});
		
		// An empty or null header URL shows the bundled default avatar; any other value is handed
		// to ImageLoader to load into the same view.
		if (TextUtils.isEmpty(message.getUser_header())) {
			ivAvatar.setImageResource(R.drawable.default_avatar);
		}else{
			ImageLoader.getInstance().loadUrl(ivAvatar, message.getUser_header());
		}
		
		
		
		return convertView;
	}	
	/**
	 * Returns the given string, or "" when it is null; an empty string passes through unchanged.
	 */
	private String getNecessageString(String sb) {
		if (sb==null) {
			sb="";
		}
		
		return sb;
	}

}

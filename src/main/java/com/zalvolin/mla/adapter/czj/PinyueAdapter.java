package com.zalvolin.mla.adapter.czj;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvolin.android.tools.UILauncherUtil;
import com.zalvolin.android.tools.ViewHolder;
import com.zalvolin.mla.R;
import com.zalvolin.mla.app.activity.tabfive.CommentDetailActivity;
import com.zalvolin.mla.app.activity.tabfive.UserMsgActivity;
import com.zalvolin.mla.app.activity.tabone.MyWorkActivity;
import com.zalvolin.mla.entity.CzjMessageEntity;
import com.zalvolin.mla.utils.ImageLoader;

import java.sql.Date;
import java.util.List;

import org.apache.http.impl.cookie.DateUtils;

/**
 * Adapter for CzjMessageEntity notices. Each row shows avatar, name, date, content and a fixed
 * action label, plus the same two tap areas as HuifuAdapter.
 */
public class PinyueAdapter extends BaseAdapter {

	private Context context;
	private List<CzjMessageEntity> messages;

	public PinyueAdapter(Context context, List<CzjMessageEntity> messages) {
		this.context = context;
		this.messages = messages;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_pinyue, null);
		}
		ImageView ivAvatar = ViewHolder.get(convertView, R.id.ivAvatar);
		TextView tvName = ViewHolder.get(convertView, R.id.tvName);
		TextView tvTime = ViewHolder.get(convertView, R.id.tvTime);
		TextView tvOpr = ViewHolder.get(convertView, R.id.tvOpr);
		TextView tvContent = ViewHolder.get(convertView, R.id.tvContent);

		RelativeLayout rlRight = ViewHolder.get(convertView, R.id.rlRight);
		RelativeLayout rlLeft = ViewHolder.get(convertView, R.id.rlLeft);
		tvOpr.setText(Html.fromHtml("评阅了您的作品"));

		final CzjMessageEntity message = messages.get(position);

		// Setting the default avatar when the URL is null or empty also clears an image left from
		// a reused row.
		if (TextUtils.isEmpty(message.getUser_header())) {
			ivAvatar.setImageResource(R.drawable.default_avatar);
		} else {
			ImageLoader.getInstance().loadUrl(ivAvatar,
					message.getUser_header());
		}
		// Unlike HuifuAdapter, this always opens the other-user profile, even when the target is
		// the current user.
		ivAvatar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("login_id", message.getTarget_id());
				UILauncherUtil.getIntance().launcherActivityWithExtra(context,
						UserMsgActivity.class, bundle);
			}
		});
		tvName.setText(getNecessageString(message.getNick_name()));
		// create_time is taken as milliseconds since the epoch, and only the day is shown.
		tvTime.setText(DateUtils
				.formatDate(new Date(message.getCreate_time()), "yyyy-MM-dd"));
		tvContent.setText(getNecessageString(message.getContent()));

		rlRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, MyWorkActivity.class);
				// Work id is passed as a String extra, so the receiver must read it with
				// getStringExtra.
				intent.putExtra("workId", message.getWork_id()+"");
				context.startActivity(intent);
			}
		});

		rlLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, CommentDetailActivity.class);
				intent.putExtra("entity_id", message.getReview_id() + "");
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	private String getNecessageString(String str) {
		return str == null ? "" : str;
	}
}

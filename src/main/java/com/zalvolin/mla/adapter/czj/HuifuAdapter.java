package com.zalvolin.mla.adapter.czj;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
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
import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.MLAMainActivity;
import com.zalvolin.mla.R;
import com.zalvolin.mla.app.activity.tabfive.CommentDetailActivity;
import com.zalvolin.mla.app.activity.tabfive.UserMsgActivity;
import com.zalvolin.mla.app.activity.tabone.MyWorkActivity;
import com.zalvolin.mla.entity.CzjMessageEntity;
import com.zalvolin.mla.utils.ImageLoader;

import java.util.List;

/**
 * Adapter for reply notices. Each row shows the sender's avatar, a label that starts with the
 * sender's nickname, and two tappable areas: the right one opens the work, the left one opens the
 * comment.
 */
public class HuifuAdapter extends BaseAdapter {

	private Context context;
	private List<CzjMessageEntity> messages;

	public HuifuAdapter(Context context, List<CzjMessageEntity> messages) {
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
		// Rows are reused, so every view and listener below is set again on each call. A recycled
		// row never keeps the previous message's handlers or avatar.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_huifu, null);
		}
		ImageView ivAvatar = ViewHolder.get(convertView, R.id.ivAvatar);
		TextView tvContent = ViewHolder.get(convertView, R.id.tvContent);

		RelativeLayout rlRight = ViewHolder.get(convertView, R.id.rlRight);
		RelativeLayout rlLeft = ViewHolder.get(convertView, R.id.rlLeft);

		final CzjMessageEntity message = messages.get(position);

		ivAvatar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("login_id", message.getTarget_id());
				// If the tapped avatar is the current user's own, the main activity opens with
				// type 4 instead of the other-user profile screen.
				if (AppConfig.getIntance().getUserConfig().login_id
						.equals(message.getTarget_id())) {
					bundle.putInt("type", 4);
					UILauncherUtil.getIntance().launcherActivityWithExtra(
							context, MLAMainActivity.class, bundle);
				} else {
					UILauncherUtil.getIntance().launcherActivityWithExtra(
							context, UserMsgActivity.class, bundle);
				}
			}
		});
		StringBuffer sb = new StringBuffer();

		// A null nickname becomes "", so StringBuffer.append does not write the text "null" into
		// the label.
		String name = getNecessageString(message.getNick_name());
		String title = "";
		sb.append(name).append(Html.fromHtml("回复了您的评论"));
		tvContent.setText(sb);

		// Colours the nickname blue with no underline. The text passed here is the same name
		// placed at the start of the label above, so the two must stay in step.
		ClickSpanUtils.setSpan(tvContent, new SpannableString(tvContent
				.getText()), name, new ClickSpanUtils.MClickSpan(
				new ClickSpanUtils.OnTextViewClickListener() {

					@Override
					public void setStyle(TextPaint tp) {
						tp.setColor(context.getResources().getColor(
								R.color.blue_0799ea));
						tp.setUnderlineText(false);
					}

					@Override
					public void clickTextView(View v) {
					}
				}));

		ClickSpanUtils.setSpan(tvContent, new SpannableString(tvContent
				.getText()), title, new ClickSpanUtils.MClickSpan(
				new ClickSpanUtils.OnTextViewClickListener() {

					@Override
					public void setStyle(TextPaint tp) {
						tp.setColor(context.getResources().getColor(
								R.color.black_353535));
						tp.setUnderlineText(false);
					}

					@Override
					public void clickTextView(View v) {
					}
				}));
		rlRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, MyWorkActivity.class);
				// Sent as a String extra, so the receiving screen has to read it with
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

		// Falling back to the default drawable also replaces an image left over from a recycled
		// row.
		if (TextUtils.isEmpty(message.getUser_header())) {
			ivAvatar.setImageResource(R.drawable.default_avatar);
		} else {
			ImageLoader.getInstance().loadUrl(ivAvatar,
					message.getUser_header());
		}
		return convertView;
	}

	/**
	 * Returns "" for null and the string unchanged otherwise.
	 */
	private String getNecessageString(String str) {
		return str == null ? "" : str;
	}
}

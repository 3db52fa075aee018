/*
 * Renders a list of works as cards: avatar, name, time, title, an answer-type row, answer text or
 * an image grid, label, four counters, score and an optional top-three medal. Which parts show
 * depends on the workType given to the constructor and on each entity's my_answer_type. For
 * workType 26 it also depends on the current user's model_id from AppConfig. Rows are recycled
 * through ExamEssayHolder, so each case sets again the visibility that another case may have
 * changed. setShowRank turns medal display on or off for all rows and redraws the list.
 */
package com.zalvolin.mla.adapter.hbj;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvolin.android.tools.StringUtil;
import com.zalvolin.android.tools.UILauncherUtil;
import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.MLAMainActivity;
import com.zalvolin.mla.R;
import com.zalvolin.mla.adapter.base.BaseAdapterHelper;
import com.zalvolin.mla.adapter.base.MyBaseAdapter;
import com.zalvolin.mla.app.activity.tabfive.UserMsgActivity;
import com.zalvolin.mla.entity.UserEntity;
import com.zalvolin.mla.entity.WorkEntity;
import com.zalvolin.mla.utils.ImageLoader;
import com.zalvolin.widget.GridNoScrollView;

import java.util.ArrayList;

public class WorkAdapter extends BaseAdapter {

	private ArrayList<WorkEntity> datas;
	private Activity mContext;
	private ImageLoader mImageLoader;
	/**
	 * False until setShowRank(true) is called, so medals are hidden by default.
	 */
	private boolean isShowRank;
	/**
	 * Fixed for the adapter's lifetime; 26 and 27 are the only values with their own handling
	 * below, and any other value takes the general branch.
	 */
	private int workType;

	public WorkAdapter(Activity context, ArrayList<WorkEntity> datas, int workType) {
		this.isShowRank = false;
		this.datas = datas;
		this.mContext = context;
		mImageLoader = ImageLoader.getInstance();
		this.workType = workType;
	}

	/*
	 * 赛事单独显示排名
	 */
	public void setShowRank(boolean isShowRank) {
		// notifyDataSetChanged makes rows already on screen rebind and show or hide their medal.
		this.isShowRank = isShowRank;
		notifyDataSetChanged();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ExamEssayHolder viewHolder;
		// Views are found once per inflated row and cached in the tag.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_exam_essay, null);
			viewHolder = new ExamEssayHolder();
			viewHolder.ivUserHeader = (ImageView) convertView.findViewById(R.id.iv_item_user_header);
			viewHolder.ivType = (ImageView) convertView.findViewById(R.id.iv_item_type_ic);
			viewHolder.tvUserName = (TextView) convertView.findViewById(R.id.tv_item_user_name);
			viewHolder.tvTime = (TextView) convertView.findViewById(R.id.tv_item_exam_essay_time);
			viewHolder.tvTypeText = (TextView) convertView.findViewById(R.id.tv_item_type_text);
			viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_item_exam_essay_title);
			viewHolder.tvContent = (TextView) convertView.findViewById(R.id.tv_item_exam_essay_content);
			viewHolder.tvLable = (TextView) convertView.findViewById(R.id.tv_item_exam_essay_lable);
			viewHolder.tvNumCollect = (TextView) convertView.findViewById(R.id.tv_item_num_collect);
			viewHolder.tvNumRead = (TextView) convertView.findViewById(R.id.tv_item_num_reader);
			viewHolder.tvNumRepost = (TextView) convertView.findViewById(R.id.tv_item_num_repost);
			viewHolder.tvNumComment = (TextView) convertView.findViewById(R.id.tv_item_num_comment);
			viewHolder.tvScore = (TextView) convertView.findViewById(R.id.tv_item_exam_essay_score);

			viewHolder.gvImages = (GridNoScrollView) convertView.findViewById(R.id.gv_item_exam_esaay_pic);
			viewHolder.llType = convertView.findViewById(R.id.ll_item_exam_type);
			viewHolder.viewRank=convertView.findViewById(R.id.view_item_rank);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ExamEssayHolder) convertView.getTag();
		}
		final WorkEntity entity = datas.get(position);
		// The default avatar is set first so a recycled row drops the previous user's picture
		// before the URL is loaded into the same view.
		viewHolder.ivUserHeader.setImageResource(R.drawable.default_header);
		mImageLoader.loadUrl(viewHolder.ivUserHeader, entity.user_header);
		viewHolder.tvUserName.setText(entity.nick_name);
		viewHolder.tvTime.setText(entity.getCreateTime());
		// This only hides an empty title; the workType branches below set the final title
		// visibility, which also brings back a title hidden in a recycled row.
		if (!StringUtil.isEmpty(entity.title)) {
			viewHolder.tvTitle.setText(entity.title);
		} else {
			viewHolder.tvTitle.setVisibility(View.GONE);
		}

		// Example: workType 26, answer type 2 and user model_id 26 show the write icon and
		// "(文字作答)"; the same row for a user with another model_id hides the icon and text but
		// keeps the type row visible.
		if (workType == 26) {
			viewHolder.llType.setVisibility(View.VISIBLE);
			// Under workType 26 the title is hidden even when it is set, and the type row always
			// shows; the icon and text appear only for the answer types handled below.
			viewHolder.tvTitle.setVisibility(View.GONE);
			if (entity.my_answer_type == 4) {// 语音
				viewHolder.ivType.setVisibility(View.VISIBLE);
				viewHolder.tvTypeText.setVisibility(View.VISIBLE);
				viewHolder.tvTypeText.setText("(语音作答)");
				viewHolder.ivType.setImageResource(R.drawable.icon_type_sound);
			} else if (entity.my_answer_type == 1) {
				viewHolder.ivType.setVisibility(View.VISIBLE);
				viewHolder.tvTypeText.setVisibility(View.VISIBLE);
				viewHolder.ivType.setImageResource(R.drawable.icon_type_write);
				viewHolder.tvTypeText.setText("(文字作答)");
			} else {
				UserEntity userEntity = AppConfig.getIntance().getUserConfig();
				if (userEntity.model_id == 26) {// 文字系统显示文字作答
					if(entity.my_answer_type==2){
						viewHolder.ivType.setVisibility(View.VISIBLE);
						viewHolder.tvTypeText.setVisibility(View.VISIBLE);
						viewHolder.ivType.setImageResource(R.drawable.icon_type_write);
						viewHolder.tvTypeText.setText("(文字作答)");
					}else{
						viewHolder.ivType.setVisibility(View.GONE);
						viewHolder.tvTypeText.setVisibility(View.GONE);
					}
					
				} else {
					viewHolder.ivType.setVisibility(View.GONE);
					viewHolder.tvTypeText.setVisibility(View.GONE);
				}
			}
		} else {
			// Every other workType shows the title when set and hides the type row. Only workType 27
			// with answer type 2 shows the type row, with the picture label.
			viewHolder.llType.setVisibility(View.GONE);
			viewHolder.tvTitle.setVisibility(StringUtil.isEmpty(entity.title) ? View.GONE : View.VISIBLE);
			if (workType == 27 && entity.my_answer_type == 2) {// 大赛&&图片
				viewHolder.llType.setVisibility(View.VISIBLE);
				viewHolder.ivType.setVisibility(View.VISIBLE);
				viewHolder.tvTypeText.setVisibility(View.VISIBLE);
				viewHolder.ivType.setImageResource(R.drawable.ic_launcher);
				viewHolder.tvTypeText.setText("(图片作答)");
			} else {
				viewHolder.tvTypeText.setVisibility(View.GONE);
				viewHolder.ivType.setVisibility(View.GONE);
			}
		}

		// Each branch sets both the text view and the grid, so no visibility left from a recycled
		// row survives; answer type 1 shows my_answer, type 2 shows images, and any other type
		// shows neither.
		if (entity.my_answer_type == 1) {
			viewHolder.tvContent.setText(entity.my_answer);
			viewHolder.tvContent.setVisibility(View.VISIBLE);
			viewHolder.gvImages.setVisibility(View.GONE);
		} else if (entity.my_answer_type == 2) {// 显示图片
			viewHolder.tvContent.setVisibility(View.GONE);
			// A null or empty URL list hides the grid instead of showing an empty one.
			if (entity.getImageUrls() != null && entity.getImageUrls().size() > 0) {
				viewHolder.gvImages.setVisibility(View.VISIBLE);
				ArrayList<String> urls = entity.getImageUrls();
				// A new adapter is built on every bind, and each item binds one URL to
				// iv_item_content_image.
				MyBaseAdapter<String> adapter = new MyBaseAdapter<String>(mContext, R.layout.item_content_image, urls) {

					@Override
					protected void convert(BaseAdapterHelper helper, String item) {
						helper.setImageUrl(R.id.iv_item_content_image, item);
					}
				};
				viewHolder.gvImages.setAdapter(adapter);
			} else {
				viewHolder.gvImages.setVisibility(View.GONE);
			}
		} else {
			viewHolder.tvContent.setVisibility(View.GONE);
			viewHolder.gvImages.setVisibility(View.GONE);
		}

		if (!StringUtil.isEmpty(entity.label)) {
			// An empty label hides the view; otherwise the label is shown after the "标签：" prefix.
			viewHolder.tvLable.setText("标签：" + entity.label);
			viewHolder.tvLable.setVisibility(View.VISIBLE);
		} else {
			viewHolder.tvLable.setVisibility(View.GONE);
		}

		viewHolder.tvNumCollect.setText(entity.getCollection_num());
		viewHolder.tvNumRead.setText(entity.getBrowse_num());
		viewHolder.tvNumRepost.setText(entity.getForward_num());
		viewHolder.tvNumComment.setText(entity.getReview_num());

		// An empty score is shown as "0".
		viewHolder.tvScore.setText(StringUtil.isEmpty(entity.result_score) ? "0" : entity.result_score);

		// Tapping the avatar or the name runs the same check: the current user's own id opens the
		// main screen with type 4, and any other id opens that user's profile. Both listeners are
		// reset on each bind so they use this row's entity.
		viewHolder.ivUserHeader.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("login_id", entity.login_id);
				if (AppConfig.getIntance().getUserConfig().login_id.equals(entity.login_id)) {
					bundle.putInt("type", 4);
					UILauncherUtil.getIntance().launcherActivityWithExtra(mContext, MLAMainActivity.class, bundle);// 跳转主界面
					// 个人中心
				} else {
					UILauncherUtil.getIntance().launcherActivityWithExtra(mContext, UserMsgActivity.class, bundle);
				}
			}
		});
		viewHolder.tvUserName.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("login_id", entity.login_id);
				if (AppConfig.getIntance().getUserConfig().login_id.equals(entity.login_id)) {
					bundle.putInt("type", 4);
					UILauncherUtil.getIntance().launcherActivityWithExtra(mContext, MLAMainActivity.class, bundle);// 跳转主界面
					// 个人中心
				} else {
					UILauncherUtil.getIntance().launcherActivityWithExtra(mContext, UserMsgActivity.class, bundle);
				}
			}
		});
		/*
		 * 赛事单独显示排名
		 */

		if (isShowRank) {
			viewHolder.viewRank.setVisibility(View.VISIBLE);
			// Ranks 1 to 3 map to the three medal drawables; any other rank, e.g. 4 or 0, hides
			// the medal even while ranks are shown.
			switch (entity.getRank()) {
			case 1:
				viewHolder.viewRank.setBackgroundResource(R.drawable.icon_no1);
				break;
			case 2:
				viewHolder.viewRank.setBackgroundResource(R.drawable.icon_no2);
				break;
			case 3:
				viewHolder.viewRank.setBackgroundResource(R.drawable.icon_no3);
				break;

			default:
				viewHolder.viewRank.setVisibility(View.GONE);
				break;
			}
		}else{
			// With ranks off the medal is hidden, which undoes a VISIBLE state left by a recycled
			// row.
			viewHolder.viewRank.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * One instance per inflated row caches every view the bind step touches, including the type
	 * row and the medal view.
	 */
	static class ExamEssayHolder {
		GridNoScrollView gvImages;
		View llType,viewRank;
		ImageView ivUserHeader, ivType;
		TextView tvUserName, tvTitle, tvContent, tvTypeText, tvLable, tvNumCollect, tvNumRead, tvNumRepost,
				tvNumComment, tvScore, tvTime;
	}

}

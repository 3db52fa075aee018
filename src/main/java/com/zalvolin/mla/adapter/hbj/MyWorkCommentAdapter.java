/*
 * Shows a list of comments for a work, with each row drawn by a CommentLinearLayout, and turns
 * that layout's callbacks into actions. Upvote toggles go to the server through MLAppBo, and the
 * entity changes only after a successful reply. Comment clicks go to the listener set through
 * setAddCommentListener, and long clicks open a comment menu screen. Header clicks open either the
 * user's own main screen or another user's profile. The current user's login, model and category
 * ids are read from AppConfig once in the constructor and reused for every request.
 */
package com.zalvolin.mla.adapter.hbj;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalvolin.android.http.BaseResp;
import com.zalvolin.android.http.HttpCallBack;
import com.zalvolin.android.tools.UILauncherUtil;
import com.zalvolin.android.tools.view.ToastUtil;
import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.MLAMainActivity;
import com.zalvolin.mla.R;
import com.zalvolin.mla.app.activity.tabfive.UserMsgActivity;
import com.zalvolin.mla.bo.MLAppBo;
import com.zalvolin.mla.dialog.CommentLongClickActivity;
import com.zalvolin.mla.entity.ChildCommentEntity;
import com.zalvolin.mla.entity.CommentEntity;
import com.zalvolin.mla.widget.CommentLinearLayout;

import java.util.ArrayList;

public class MyWorkCommentAdapter extends BaseAdapter {

	private ArrayList<CommentEntity> datas;
	private Activity mContext;
	private String login_id, model_id, fenlei_id;
	private OnAddCommentListener mAddCommentListener;

	public MyWorkCommentAdapter(Activity context, ArrayList<CommentEntity> datas) {
		this.datas = datas;
		this.mContext = context;
		// These three values are snapshots taken at construction; model_id and fenlei_id become
		// Strings with + "" because they are passed as String arguments to getReviewGood.
		login_id = AppConfig.getIntance().getUserConfig().login_id;
		model_id = AppConfig.getIntance().getUserConfig().model_id + "";
		fenlei_id = AppConfig.getIntance().getUserConfig().fenlei_id + "";
	}

	@Override
	public int getCount() {
		// A null list yields zero rows instead of an exception.
		return datas == null ? 0 : datas.size();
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
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.item_mywork_comment1, null);
			viewHolder.commentLinearLayout = (CommentLinearLayout) convertView.findViewById(R.id.ll_comment);

			// The holder is kept in the tag so a recycled row skips findViewById.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final CommentEntity commentEntity = datas.get(position);

		viewHolder.commentLinearLayout.setComments(commentEntity, position);

		viewHolder.commentLinearLayout.setOnCommentClickListener(new CommentLinearLayout.OnCommentClickListener() {

			@Override
			public void onUpClick(final CommentEntity entity, int fatherIndex, int childIndex) {
				// Upvoting one's own comment is stopped here with a toast, before any request is
				// sent.
				if (login_id.equals(entity.login_id)) {
					ToastUtil.showShort("自己不能给自己点赞哦");
				} else {
					String review_id = entity.id + "";
					// "2" is sent when the comment is already upvoted and "1" otherwise; e.g. isUp
					// false and good_num 5 sends "1", a success reply flips isUp to true and
					// good_num to 6, then notifyDataSetChanged redraws. A failure shows the
					// server's description, and a network error changes nothing.
					String reviewGood = (entity.isUp ? "2" : "1");
					MLAppBo.newInstance(mContext).getReviewGood(new HttpCallBack<BaseResp>() {

						@Override
						public void progress(Object... msg) {
						}

						@Override
						public void call(BaseResp br) {
							if (br.isSuccess()) {
								entity.isUp = !entity.isUp;
								if (entity.isUp) {
									entity.good_num++;
								} else {
									entity.good_num--;
								}
								notifyDataSetChanged();
							} else {
								ToastUtil.showShort(br.getDesc());
							}
						}

						@Override
						public void onNetWorkError() {
						}
					}, review_id, login_id, model_id, fenlei_id, reviewGood);
				}
			}

			@Override
			public void onCommentClick(CommentEntity entity, int fatherIndex, int childIndex) {

				// With no registered listener, comment clicks are ignored; the two indices are
				// forwarded in the order received.
				if (mAddCommentListener != null) {
					mAddCommentListener.onCommentClick(entity, fatherIndex, childIndex);
				}
			}

			@Override
			public void onLongClick(CommentEntity commentEntity, int fatherIndex, int childIndex) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("commentEntity", commentEntity);
				UILauncherUtil.getIntance().launcherActivityWithExtra(mContext, CommentLongClickActivity.class, bundle);
			}

			@Override
			public void onUserHeaderClick(CommentEntity commentEntity, int type) {
				Bundle bundle = new Bundle();
				// Types 1 and 2 cast the entity to ChildCommentEntity to pick login_id1 or
				// login_id2, so those types must come with a child comment; any other type uses
				// the comment's own login_id.
				if (type == 1) {
					bundle.putString("login_id", ((ChildCommentEntity) commentEntity).login_id1);
				} else if (type == 2) {
					bundle.putString("login_id", ((ChildCommentEntity) commentEntity).login_id2);
				} else {
					bundle.putString("login_id", commentEntity.login_id);
				}
				// The check uses the login id read from AppConfig at click time, not the cached
				// field; a match opens the main screen with type 4 instead of the profile screen.
				if (AppConfig.getIntance().getUserConfig().login_id.equals(bundle.getString("login_id"))) {
					bundle.putInt("type", 4);
					UILauncherUtil.getIntance().launcherActivityWithExtra(mContext, MLAMainActivity.class, bundle);// 跳转主界面
					// 个人中心
				} else {
					UILauncherUtil.getIntance().launcherActivityWithExtra(mContext, UserMsgActivity.class, bundle);
				}
			}
		});
		return convertView;
	}

	/**
	 * Replaces any earlier listener; passing null turns forwarding off.
	 */
	public void setAddCommentListener(OnAddCommentListener listener) {
		this.mAddCommentListener = listener;
	}

	public interface OnAddCommentListener {
		void onCommentClick(CommentEntity enity, int parentOrChild, int parentPosition);
	}

	/**
	 * Holds the only view looked up per row.
	 */
	static class ViewHolder {
		CommentLinearLayout commentLinearLayout;
	}
}

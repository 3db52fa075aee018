/*
 * Shows another user's profile card and lets the viewer open that user's points, riches, works and
 * comment pages, view the avatar, add them as a friend, send a message or remove them as a friend.
 * initData reads the target "login_id" and closes the screen at once if it equals the signed-in
 * user's id. Otherwise it fires two independent requests: one for the profile data and one for
 * whether the two users are friends. The profile callback replaces the shared user field and
 * redraws through initView. The friendship callbacks switch which of the add and delete buttons is
 * shown. Click handlers read user and loginId as they are at click time, so a click before the
 * profile loads passes the initial empty UserEntity.
 */
package com.zalvolin.mla.app.activity.tabfive;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zalvolin.android.http.BaseResp;
import com.zalvolin.android.http.HttpCallBack;
import com.zalvolin.android.tools.JsonUtil;
import com.zalvolin.android.tools.StringUtil;
import com.zalvolin.android.tools.view.ToastUtil;
import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.R;
import com.zalvolin.mla.app.activity.lg.LoginActivity;
import com.zalvolin.mla.app.activity.tabone.PhotoActivity;
import com.zalvolin.mla.app.base.BaseMLAActivity;
import com.zalvolin.mla.bo.MLAppBo;
import com.zalvolin.mla.entity.UserEntity;
import com.zalvolin.mla.utils.ImageLoader;
import com.zalvolin.mla.widget.CircularImage;
import com.zalvolin.ui.tools.AlertBaseHelper;

import java.util.ArrayList;

public class UserMsgActivity extends BaseMLAActivity implements View.OnClickListener {
	private CircularImage headerIv;
	private TextView nameTv;
	private TextView pingHaoTv;
	private TextView jiaZuoTv;
	private TextView beiZanTv;
	private TextView pingYouTv;
	private ImageView levelNameIv;
	/**
	 * Starts as an empty entity, so initView and the click handlers have an object to read before
	 * or without a successful load. UserCallBack replaces it on success.
	 */
	private UserEntity user = new UserEntity();
	/**
	 * Target user's id from the launching intent. It is passed to the profile, friendship and
	 * delete requests and to the works and comment screens.
	 */
	private String loginId;
	/**
	 * Only one of this and deletFriend is normally visible, chosen by the friendship check and
	 * updated after a successful delete.
	 */
	private View addFriend;
	private View deletFriend;

	@Override
	protected void initComponents() {
		findViewById(R.id.rl_jifen).setOnClickListener(this);
		findViewById(R.id.rl_caifu).setOnClickListener(this);
		findViewById(R.id.rl_zuopin).setOnClickListener(this);
		findViewById(R.id.rl_pinglun).setOnClickListener(this);
		addFriend = findViewById(R.id.ll_add_friend);
		addFriend.setOnClickListener(this);
		deletFriend = findViewById(R.id.ll_delet_friend);
		deletFriend.setOnClickListener(this);
		findViewById(R.id.ll_send_msg).setOnClickListener(this);
		headerIv = (CircularImage) findViewById(R.id.person_header);
		nameTv = (TextView) findViewById(R.id.user_name_tv);
		pingHaoTv = (TextView) findViewById(R.id.user_id_tv);
		jiaZuoTv = (TextView) findViewById(R.id.jiazuo_tv);
		beiZanTv = (TextView) findViewById(R.id.beizan_tv);
		pingYouTv = (TextView) findViewById(R.id.pingyou_tv);
		levelNameIv = (ImageView) findViewById(R.id.level_name_iv);
		headerIv.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		loginId = getIntent().getStringExtra("login_id");
		String id = AppConfig.getIntance().getUserConfig().login_id;
		// A null current id means no one is signed in, so any profile may be shown. A matching id
		// means the viewer opened their own card, which this screen does not show.
		if (id != null) {
			if (loginId.equals(id)) {
				finish();
				return;
			}
		}
		// Only UserCallBack dismisses this dialog. The friendship request runs alongside it and
		// does not touch the dialog.
		showProgressDialog();
		MLAppBo.newInstance(mContext).getUserData(new UserCallBack(), loginId,
				AppConfig.getIntance().getUserConfig().model_id + "",
				AppConfig.getIntance().getUserConfig().fenlei_id + "");
		MLAppBo.newInstance(mContext).isFriend(new IsFriendCallBack(),
				AppConfig.getIntance().getUserConfig().login_id, loginId,
				AppConfig.getIntance().getUserConfig().model_id + "",
				AppConfig.getIntance().getUserConfig().fenlei_id + "");
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_user_msg;
	}

	/**
	 * Called after every profile response, success or failure. On failure it renders whatever user
	 * currently holds, with placeholders: default header image and "--" for an empty nickname.
	 */
	public void initView() {
		if (!StringUtil.isEmpty(user.user_header)) {
			ImageLoader imageloader = ImageLoader.getInstance();
			imageloader.SDCardCacheCLear();
			imageloader.setDefaultFailImage(R.drawable.default_header);
			imageloader.loadUrl(headerIv, user.user_header);
		} else {
			headerIv.setImageResource(R.drawable.default_header);
		}
		if (StringUtil.isEmpty(user.nick_name)) {
			nameTv.setText("--");
		} else {
			nameTv.setText(user.nick_name);
		}
		// The badge shows for any non-empty value other than "0". For example "1" shows it, while
		// "" or "0" hides it.
		if (StringUtil.isEmpty(user.is_through_auth)
				|| user.is_through_auth.equals("0")) {
			levelNameIv.setVisibility(View.GONE);
		} else {
			levelNameIv.setVisibility(View.VISIBLE);
		}

		// The four counters are concatenated directly, so a field left unset by the server is
		// shown exactly as Java converts it to text.
		pingHaoTv.setText("评号:" + user.id);
		jiaZuoTv.setText("佳作:" + user.good_work_num);
		beiZanTv.setText("被赞:" + user.good_num);
		pingYouTv.setText("评友:" + user.py_num);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.person_header:
			Intent photoIntent = new Intent(UserMsgActivity.this,
					PhotoActivity.class);
			Bundle bundle = new Bundle();
			ArrayList<String> list = new ArrayList<String>();
			// Passes a one-element list holding only the avatar URL to the photo viewer.
			list.add(user.user_header);
			bundle.putStringArrayList("images", list);
			photoIntent.putExtras(bundle);
			photoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(photoIntent);
			break;
		case R.id.rl_jifen: {
			Intent jiFenIntent = new Intent(UserMsgActivity.this,
					JiFenMainActivity.class);
			jiFenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// The points and riches screens receive the whole user entity. The works and comment
			// screens receive only loginId.
			jiFenIntent.putExtra("data_entity", user);
			startActivity(jiFenIntent);
		}
			break;
		case R.id.rl_caifu: {
			Intent richesIntent = new Intent(UserMsgActivity.this,
					RichesActivity.class);
			richesIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			richesIntent.putExtra("data_entity", user);
			startActivity(richesIntent);
		}
			break;
		case R.id.rl_zuopin: {
			Intent compositionIntent = new Intent(UserMsgActivity.this,
					MyCompositionActivity.class);
			compositionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			compositionIntent.putExtra("login_id", loginId);
			startActivity(compositionIntent);
		}
			break;
		case R.id.rl_pinglun: {
			Intent commentIntent = new Intent(UserMsgActivity.this,
					CommentListActivity.class);
			commentIntent.putExtra("login_id", loginId);
			commentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(commentIntent);
		}
			break;
		case R.id.ll_add_friend:
			// Adding a friend and sending a message both require a signed-in user. Without one,
			// the viewer is sent to login instead.
			if (StringUtil.isEmpty(AppConfig.getIntance().getUserConfig().login_id)) {
				ToastUtil.showShort("请先登录");
				Intent loginIntent = new Intent(UserMsgActivity.this,
						LoginActivity.class);
				loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(loginIntent);
			} else {
				Intent addFriendIntent = new Intent(UserMsgActivity.this,
						SendMsgOrAddFriendActivity.class);
				addFriendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// flag_type selects the mode of the shared screen: 1 here for adding a friend, 0
				// below for sending a message. Both pass the loaded user's login_id, not the
				// intent's loginId.
				addFriendIntent.putExtra("flag_type", 1);
				addFriendIntent.putExtra("login_id", user.login_id);
				startActivity(addFriendIntent);
			}
			break;
		case R.id.ll_delet_friend:
			// The delete request is sent only from the dialog's confirm listener, with the
			// viewer's id first and the target's id second.
			AlertBaseHelper.showConfirm(mActivity, "提示", "确认删除评友？",
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							showProgressDialog("好友删除中...");
							MLAppBo.newInstance(mContext).delFriend(
									new DelFriendCallBack(),
									AppConfig.getIntance().getUserConfig().login_id,
									loginId,
									AppConfig.getIntance().getUserConfig().model_id
											+ "",
									AppConfig.getIntance().getUserConfig().fenlei_id
											+ "");

						}
					});
			break;
		case R.id.ll_send_msg:
			if (StringUtil.isEmpty(AppConfig.getIntance().getUserConfig().login_id)) {
				ToastUtil.showShort("请先登录");
				Intent loginIntent = new Intent(UserMsgActivity.this,
						LoginActivity.class);
				loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(loginIntent);
			} else {
				Intent sendMsgIntent = new Intent(UserMsgActivity.this,
						SendMsgOrAddFriendActivity.class);
				sendMsgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				sendMsgIntent.putExtra("flag_type", 0);
				sendMsgIntent.putExtra("login_id", user.login_id);
				startActivity(sendMsgIntent);
			}
			break;
		default:
			break;
		}
	}

	/************************************************************************
	 * 网络访问回调处理
	 ************************************************************************/

	// 获取用户信息
	private class UserCallBack implements HttpCallBack<BaseResp> {

		public void call(BaseResp ret) {
			dismissProgressDialog();
			if (ret.isSuccess()) {
				JSONObject json = new JSONObject();
				json = JSONObject.parseObject(ret.getData());

				// Parses the data, then re-serialises it and maps it onto UserEntity. That
				// replaces the whole entity, so fields missing from the response are not kept from
				// the old one.
				user = JsonUtil.toObject(json.toString(), UserEntity.class);

			} else {
				ToastUtil.showShort(ret.getDesc());
			}

			// Runs outside the success branch, so the card is redrawn with defaults even when the
			// server reports an error.
			initView();
		}

		public void progress(Object... obj) {

		}

		@Override
		public void onNetWorkError() {
			dismissProgressDialog();
		}

	}

	// 判断是否是好友
	private class IsFriendCallBack implements HttpCallBack<BaseResp> {

		public void call(BaseResp ret) {
			if (ret.isSuccess()) {
				JSONObject json = new JSONObject();
				json = JSONObject.parseObject(ret.getData());
				// getBooleanValue yields false when the key is absent, so a missing flag shows the
				// add button.
				boolean is_friend = json.getBooleanValue("is_friend");
				if (is_friend) {
					addFriend.setVisibility(View.GONE);
					deletFriend.setVisibility(View.VISIBLE);
				} else {
					addFriend.setVisibility(View.VISIBLE);
					deletFriend.setVisibility(View.GONE);
				}

			} else {
				// On a failed check, add is made INVISIBLE, which keeps its layout space, and
				// delete is removed. Neither action is offered.
				addFriend.setVisibility(View.INVISIBLE);
				deletFriend.setVisibility(View.GONE);
			}

		}

		public void progress(Object... obj) {

		}

		/**
		 * A network error leaves both buttons in their layout-defined visibility.
		 */
		@Override
		public void onNetWorkError() {

		}

	}

	// 删除好友回调
	private class DelFriendCallBack implements HttpCallBack<BaseResp> {

		public void call(BaseResp ret) {
			dismissProgressDialog();
			if (ret.isSuccess()) {
				JSONObject json = new JSONObject();
				json = JSONObject.parseObject(ret.getData());
				// The buttons flip back to add only when the server confirms del_friend. Every
				// other outcome, including a network error, only shows a failure toast.
				boolean isDelete = json.getBooleanValue("del_friend");
				if (isDelete) {
					addFriend.setVisibility(View.VISIBLE);
					deletFriend.setVisibility(View.GONE);
					ToastUtil.showShort("删除成功");
				} else {
					ToastUtil.showShort("删除失败");
				}

			} else {
				ToastUtil.showShort("删除失败");
			}
		}

		public void progress(Object... obj) {

		}

		@Override
		public void onNetWorkError() {
			dismissProgressDialog();
			ToastUtil.showShort("删除失败");
		}

	}

}

/*
 * Drives the profile tab: it reads the stored user config, fills the header image, name, level and
 * counters from it, and routes taps on its rows to the matching activities. Two change observers,
 * registered in initData and removed in onDestroyView, both react to a refresh by re-reading the
 * stored config and requesting fresh user data. UserCallBack copies the reply into the same user
 * object, saves it back to AppConfig and redraws through initView. The user field is therefore
 * shared between the first render, the observers, the click handler and the callback.
 */
package com.zalvolin.mla.app.fragment.tabfive;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zalvolin.android.http.BaseResp;
import com.zalvolin.android.http.HttpCallBack;
import com.zalvolin.android.tools.StringUtil;
import com.zalvolin.android.tools.UILauncherUtil;
import com.zalvolin.android.tools.view.ToastUtil;
import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.R;
import com.zalvolin.mla.app.activity.lg.LoginActivity;
import com.zalvolin.mla.app.activity.lg.SelectModelActivity;
import com.zalvolin.mla.app.activity.tabfive.BiJiListActivity;
import com.zalvolin.mla.app.activity.tabfive.CommentListActivity;
import com.zalvolin.mla.app.activity.tabfive.EditUserMsgActivity;
import com.zalvolin.mla.app.activity.tabfive.JiFenMainActivity;
import com.zalvolin.mla.app.activity.tabfive.MyCollectActivity;
import com.zalvolin.mla.app.activity.tabfive.MyCompositionActivity;
import com.zalvolin.mla.app.activity.tabfive.RichesActivity;
import com.zalvolin.mla.app.activity.tabfive.setting.SetMainActivity;
import com.zalvolin.mla.app.activity.tabone.PhotoActivity;
import com.zalvolin.mla.app.base.BaseMLAFragment;
import com.zalvolin.mla.bo.MLAppBo;
import com.zalvolin.mla.datamgr.RefreshUserMsgMgr;
import com.zalvolin.mla.datamgr.RefreshUserMsgMgr2;
import com.zalvolin.mla.entity.UserEntity;
import com.zalvolin.mla.utils.ImageLoader;
import com.zalvolin.mla.widget.CircularImage;

import java.util.ArrayList;

public class FiveMainFragment extends BaseMLAFragment implements View.OnClickListener {
	private TextView loginTv;
	private CircularImage headerIv;
	private View userNameView;
	private TextView nameTv;
	private TextView pingHaoTv;
	private TextView jiaZuoTv;
	private TextView beiZanTv;
	private TextView pingYouTv;
	private TextView careTypeTv;
	private TextView levelNameTv;
	private ImageView oauthIv;

	/**
	 * Points to the config object taken from AppConfig; the observers reassign it and UserCallBack
	 * writes into it before saving, and initView draws from whichever instance it holds.
	 */
	private UserEntity user;
	/**
	 * Kept in fields so onDestroyView can unregister the very instances that initData registered.
	 */
	private DataSetObserver userMsgObserver;
	private DataSetObserver userMsgObserver2;

	@Override
	public void initComponents(View view) {
		view.findViewById(R.id.edit_msg_iv).setOnClickListener(this);
		view.findViewById(R.id.care_type_change_view).setOnClickListener(this);
		view.findViewById(R.id.rl_jifen).setOnClickListener(this);
		view.findViewById(R.id.rl_caifu).setOnClickListener(this);
		view.findViewById(R.id.rl_zuopin).setOnClickListener(this);
		view.findViewById(R.id.rl_pinglun).setOnClickListener(this);
		view.findViewById(R.id.rl_shoucang).setOnClickListener(this);
		view.findViewById(R.id.rl_biji).setOnClickListener(this);
		view.findViewById(R.id.rl_shezhi).setOnClickListener(this);
		loginTv = (TextView) view.findViewById(R.id.login_tv);
		headerIv = (CircularImage) view.findViewById(R.id.person_header);
		userNameView = view.findViewById(R.id.user_name_view);

		nameTv = (TextView) view.findViewById(R.id.user_name_tv);
		pingHaoTv = (TextView) view.findViewById(R.id.user_id_tv);
		jiaZuoTv = (TextView) view.findViewById(R.id.jiazuo_tv);
		beiZanTv = (TextView) view.findViewById(R.id.beizan_tv);
		pingYouTv = (TextView) view.findViewById(R.id.pingyou_tv);
		careTypeTv = (TextView) view.findViewById(R.id.care_type_tv);
		levelNameTv = (TextView) view.findViewById(R.id.level_name_tv);
		oauthIv = (ImageView) view.findViewById(R.id.level_name_iv);
		loginTv.setOnClickListener(this);
		headerIv.setOnClickListener(this);
	}

	@Override
	public void initData() {
		// Taken once here for the first render; later values arrive through the observers and
		// UserCallBack.
		user = AppConfig.getIntance().getUserConfig();

		// Re-reads the config before each request so that the login_id, model_id and fenlei_id
		// sent are the ones currently saved, not the ones from the first render.
		userMsgObserver = new DataSetObserver() {
			@Override
			public void onChanged() {
				user = AppConfig.getIntance().getUserConfig();
				MLAppBo.newInstance(mContext).getUserData(new UserCallBack(), user.login_id,user.model_id + "",user.fenlei_id + "");
			}
		};
		RefreshUserMsgMgr.newInstance().registerDataSetObserver(userMsgObserver);
		// Same refresh as the first observer, hooked to the second refresh manager, so a change
		// signalled through either manager reloads the profile.
		userMsgObserver2 = new DataSetObserver() {
			@Override
			public void onChanged() {
				user = AppConfig.getIntance().getUserConfig();
				MLAppBo.newInstance(mContext).getUserData(new UserCallBack(), user.login_id,user.model_id + "",user.fenlei_id + "");
			}
		};
		RefreshUserMsgMgr2.newInstance().registerDataSetObserver(userMsgObserver2);

		initView();
	}

	@Override
	public void onDestroyView() {
		// Unregistering here stops the managers from calling into this fragment, and from starting
		// requests for it, once its views are gone.
		RefreshUserMsgMgr.newInstance().unregisterDataSetObserver(userMsgObserver);
		RefreshUserMsgMgr2.newInstance().unregisterDataSetObserver(userMsgObserver2);
		super.onDestroyView();
	}

	private void initView() {

		// With no header URL the default drawable is set directly; with one, the loader is told to
		// show that same drawable if loading fails.
		if(!StringUtil.isEmpty(user.user_header)){
			ImageLoader imageLoader = ImageLoader.getInstance();
			imageLoader.SDCardCacheCLear();
			imageLoader.setDefaultFailImage(R.drawable.default_header);
			imageLoader.loadUrl(headerIv, user.user_header);
		}else{
			headerIv.setImageResource(R.drawable.default_header);
		}
		// An empty id is treated as logged out: the name block is hidden and the login text shown
		// instead, and the reverse once an id exists.
		if (StringUtil.isEmpty(user.id)) {
			userNameView.setVisibility(View.GONE);
			loginTv.setVisibility(View.VISIBLE);
		} else {
			userNameView.setVisibility(View.VISIBLE);
			loginTv.setVisibility(View.GONE);
		}
		// The module name and counters are set whether or not the user is logged in, from whatever
		// the stored config holds.
		careTypeTv.setText(user.model_name);
		pingHaoTv.setText("评号:" + user.id);
		if (StringUtil.isEmpty(user.nick_name)) {
			nameTv.setText("--");
		} else {
			nameTv.setText(user.nick_name);
		}
		// A missing or "0" is_through_auth shows the level in brackets, e.g. level "3" gives
		// "(3)", and hides the badge; any other value shows the badge and hides the level text.
		if (StringUtil.isEmpty(user.is_through_auth) || user.is_through_auth.equals("0")) {
			oauthIv.setVisibility(View.GONE);
			levelNameTv.setText("(" + user.level + ")");
			levelNameTv.setVisibility(View.VISIBLE);
		} else {
			oauthIv.setVisibility(View.VISIBLE);
			levelNameTv.setVisibility(View.GONE);
		}

		jiaZuoTv.setText("佳作:" + user.good_work_num);
		beiZanTv.setText("被赞:" + user.good_num);
		pingYouTv.setText("评友:" + user.py_num);
	}

	@Override
	public int getMainContentViewId() {
		return R.layout.fragment_five_main;
	}

	@Override
	public void onClick(View v) {
		// Shared by the cases below; each case that uses them builds them fresh, so nothing
		// carries over between taps.
		Intent i;
		Bundle b;
		switch (v.getId()) {
		// 点击了头像
		case R.id.person_header:
			// Reads the header URL from AppConfig rather than from user; PhotoActivity gets a
			// one-element list under the "images" key, and with no URL the tap does nothing.
			if (!StringUtil.isEmpty(AppConfig.getIntance().getUserConfig().user_header)) {
				Intent intent = new Intent(getActivity(), PhotoActivity.class);
				Bundle bundle = new Bundle();
				ArrayList<String> list = new ArrayList<String>();
				list.add(AppConfig.getIntance().getUserConfig().user_header);
				bundle.putStringArrayList("images", list);
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
			break;
		case R.id.rl_jifen:
			// 点击了积分
			i = new Intent(getActivity(), JiFenMainActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Both this case and rl_caifu pass the whole user object under "data_entity" instead
			// of an id.
			i.putExtra("data_entity", user);
			startActivity(i);
			break;
		case R.id.rl_caifu:
			// 点击了财富
			i = new Intent(getActivity(), RichesActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.putExtra("data_entity", user);
			startActivity(i);
			break;
		case R.id.rl_zuopin:
			// 点击了作品
			i = new Intent(getActivity(), MyCompositionActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
			break;
		case R.id.rl_pinglun:
			// 点击了评论
			i = new Intent(getActivity(), CommentListActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.putExtra("login_id", user.login_id);
			startActivity(i);
			break;
		case R.id.edit_msg_iv:
			// 点击了编辑资料
			if (StringUtil.isEmpty(user.id)) {
				ToastUtil.showShort("请先登录");
				i = new Intent(getActivity(), LoginActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);
				break;
			}
			i = new Intent(getActivity(), EditUserMsgActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
			break;
		case R.id.login_tv:
			i = new Intent(getActivity(), LoginActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
			break;
		case R.id.care_type_change_view:
			b = new Bundle();
			b.putString("open_type", "3");
			i = new Intent(getActivity(), SelectModelActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.putExtras(b);
			startActivity(i);
			break;
		case R.id.rl_shoucang:
			b = new Bundle();
			// Unlike the other rows, this goes through UILauncherUtil with an empty bundle, and no
			// NEW_TASK flag is set here.
			UILauncherUtil.getIntance().launcherActivityWithExtra(mActivity, MyCollectActivity.class, b);
			break;
		case R.id.rl_biji:
			i = new Intent(getActivity(), BiJiListActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
			break;
		case R.id.rl_shezhi:
			i = new Intent(getActivity(), SetMainActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
			break;
		default:
			break;
		}
	}

	/**
	 * Applies a fresh user-data reply; progress and network errors are ignored, so on failure the
	 * profile keeps showing the last saved values.
	 */
	private class UserCallBack implements HttpCallBack<BaseResp> {

		@Override
		public void progress(Object... params) {

		}

		@Override
		public void onNetWorkError() {

		}

		@Override
		public void call(BaseResp resp) {
			// Only status "0" is applied; any other status leaves user, the stored config and the
			// views untouched.
			if (resp.getStatus().equals("0")) {
				JSONObject json = new JSONObject();
				json = JSONObject.parseObject(resp.getData());
				// fastjson getString returns null for an absent key, so a field missing from the
				// reply overwrites the old value with null rather than keeping it.
				user.is_super_admin = json.getString("is_super_admin");
				user.user_age = json.getString("user_age");
				user.company = json.getString("company");
				user.review_nums = json.getString("review_nums");
				user.work_nums = json.getString("work_nums");
				user.address = json.getString("address");
				user.no_read_message_num = json.getString("no_read_message_num");
				user.person_sign = json.getString("person_sign");
				user.user_header = json.getString("user_header");
				// getLongValue and getIntValue give 0 when the key is missing, so an absent
				// auth_time, model_id or fenlei_id becomes 0.
				user.auth_time = json.getLongValue("auth_time");// long
				user.user_tel = json.getString("user_tel");
				user.last_modify_time = json.getLongValue("last_modify_time");// long
				user.user_sex = json.getString("user_sex");
				user.position = json.getString("position");
				user.user_score_all = json.getString("user_score_all");
				user.is_through_auth = json.getString("is_through_auth");
				user.p_note = json.getString("p_note");
				user.password = json.getString("password");
				user.effective_tel = json.getString("effective_tel");
				user.p_introduce = json.getString("p_introduce");
				user.real_name = json.getString("real_name");
				user.user_score = json.getString("user_score");
				user.auth_advice = json.getString("auth_advice");
				user.id_card_photo = json.getString("id_card_photo");
				user.nick_name = json.getString("nick_name");
				user.is_auth = json.getString("is_auth");
				user.focus_areas = json.getString("focus_areas");
				user.fenlei_name = json.getString("fenlei_name");
				// These ids feed the next refresh request, since the observers rebuild their
				// parameters from the saved config.
				user.fenlei_id = json.getIntValue("fenlei_id");// 分类id
				user.model_name = json.getString("model_name");// 业务模块名
				user.model_id = json.getIntValue("model_id");// 业务模块id
				user.points = json.getString("points");
				user.is_first = json.getString("is_first");
				user.wealth = json.getString("wealth");
				user.level = json.getString("level");
				user.wealth_work = json.getString("wealth_work");
				user.points_review = json.getString("points_review");
				user.good_num = json.getString("good_num");// 被赞
				user.good_work_num = json.getString("good_work_num");// 佳作
				user.py_num = json.getString("py_num");// 评友
				user.maxPoint = json.getIntValue("maxPoint");
				user.minPoint = json.getIntValue("minPoint");

				// Saving before initView means later reads of AppConfig, such as the header tap or
				// an observer, see this reply.
				AppConfig.getIntance().saveUserConfig(user);
				initView();
			}

		}
	}
}

/*
 * Runs the login screen, which offers a phone-and-password login and third-party OAuth logins.
 * Both paths end in a backend call whose reply goes to LoginCallBack, which saves the user,
 * registers a push alias and opens the main screen in a cleared task. Phone login first signs into
 * the Easemob chat server, seeds the contact list through initializeContacts, then calls
 * MLAppBo.userLogin on the UI thread. Third-party buttons set MyApplication.loginType and ask
 * ShareSDK for the user. paListener forwards the result as a Message to handler, and handleMessage
 * stores the oauth id, name and picture in MyApplication statics before calling otherIsFirst,
 * whose CheckCallBack either opens SelectModelActivity or does the chat login and then
 * otherAddUser.
 */
package com.zalvolin.mla.app.activity.lg;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSONObject;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.db.UserDao;
import com.easemob.chatuidemo.domain.User;
import com.umeng.analytics.MobclickAgent;
import com.zalvolin.android.http.BaseResp;
import com.zalvolin.android.http.HttpCallBack;
import com.zalvolin.android.tools.CommonUtils;
import com.zalvolin.android.tools.JsonUtil;
import com.zalvolin.android.tools.SharedPreferencesUtil;
import com.zalvolin.android.tools.StringUtil;
import com.zalvolin.android.tools.UILauncherUtil;
import com.zalvolin.android.tools.view.ToastUtil;
import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.MLAMainActivity;
import com.zalvolin.mla.MyApplication;
import com.zalvolin.mla.R;
import com.zalvolin.mla.app.base.BaseMLAActivity;
import com.zalvolin.mla.bo.MLAppBo;
import com.zalvolin.mla.datamgr.RefreshUserMsgMgr;
import com.zalvolin.mla.entity.UserEntity;
import com.zalvolin.ui.tools.TopUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/*
 * 登录界面
 */
public class LoginActivity extends BaseMLAActivity implements View.OnClickListener,
		Handler.Callback {

	/* 手机号码 */
	private EditText phoneEt;
	/* 密码 */
	private EditText pwdEt;
	/* 忘记密码 */
	private Button forgetBtn;
	/* 登录 */
	private Button loginBtn;
	/* 微信登录 */
	private ImageView weiXinIv;
	/* 微博登录 */
	private ImageView weiBoIv;
	/* QQ登录 */
	private ImageView qqIv;
	/* top_right */
	private TextView topRight;

	/**
	 * Each flag records whether its field is non-empty. Each text watcher sets its own flag and
	 * enables the login button only when the other flag is already true, so the button turns green
	 * only once both fields hold text.
	 */
	private boolean isPhone = false;
	private boolean isPwd = false;

	@Override
	protected void initComponents() {

		topRight = (TextView) findViewById(R.id.top_right_title);
		topRight.setVisibility(View.VISIBLE);
		topRight.setText("注册");

		phoneEt = (EditText) findViewById(R.id.phone_et);
		pwdEt = (EditText) findViewById(R.id.pwd_et);
		forgetBtn = (Button) findViewById(R.id.forget_btn);
		loginBtn = (Button) findViewById(R.id.login_btn);
		weiXinIv = (ImageView) findViewById(R.id.weixin_login);
		weiBoIv = (ImageView) findViewById(R.id.weibo_login);
		qqIv = (ImageView) findViewById(R.id.qq_login);

		forgetBtn.setOnClickListener(this);
		loginBtn.setOnClickListener(this);
		weiXinIv.setOnClickListener(this);
		weiBoIv.setOnClickListener(this);
		qqIv.setOnClickListener(this);
		topRight.setOnClickListener(this);

		phoneEt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// An empty phone field always disables and greys the button, whatever the password
				// holds. A non-empty one enables it only if isPwd is already true: typing into the
				// phone field while the password is empty leaves the button as it was.
				if (TextUtils.isEmpty(s)) {
					isPhone = false;
					loginBtn.setClickable(false);
					loginBtn.setBackgroundResource(R.drawable.shape_bg_corner_gray_to_classify);
				} else {
					isPhone = true;
					if (isPwd) {
						loginBtn.setClickable(true);
						loginBtn.setBackgroundResource(R.drawable.shape_bg_corner_green_to_classify);
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		pwdEt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// Mirrors the phone watcher with the flags swapped: emptying the password disables
				// the button, and filling it enables the button only when isPhone is already true.
				if (TextUtils.isEmpty(s)) {
					isPwd = false;
					loginBtn.setClickable(false);
					loginBtn.setBackgroundResource(R.drawable.shape_bg_corner_gray_to_classify);
				} else {
					isPwd = true;
					if (isPhone) {
						loginBtn.setClickable(true);
						loginBtn.setBackgroundResource(R.drawable.shape_bg_corner_green_to_classify);
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@Override
	protected void initData() {
		TopUtil.updateTitle(mActivity, R.id.top_title, "用户登录");
		// The handler dispatches to this activity's handleMessage. paListener posts to it, so it
		// must be assigned before any ShareSDK callback arrives.
		handler = new Handler(this);

		// These keys are written by LoginCallBack: app_type holds the last user's third_name, and
		// app_acount and app_pwd hold the account and password saved after a phone login.
		String type = (String) SharedPreferencesUtil.getValue(
				getApplicationContext(), "app_type");
		String acountStr = (String) SharedPreferencesUtil.getValue(
				getApplicationContext(), "app_acount");
		String passwordStr = (String) SharedPreferencesUtil.getValue(
				getApplicationContext(), "app_pwd");

		// Both outer branches run the same steps. If an account is saved but the password is
		// empty, both values go straight into the fields. Otherwise the button is marked
		// unclickable and each non-empty value is copied in. Setting the text fires the watchers
		// above, so a saved account plus a saved password re-enables the button.
		if (StringUtil.isEmpty(type)) {
			if (!StringUtil.isEmpty(acountStr)
					&& StringUtil.isEmpty(passwordStr)) {

				phoneEt.setText(acountStr);
				pwdEt.setText(passwordStr);

			} else {
				loginBtn.setClickable(false);
				if (!StringUtil.isEmpty(acountStr))
					phoneEt.setText(acountStr);
				if (!StringUtil.isEmpty(passwordStr))
					pwdEt.setText(passwordStr);
			}
		} else {
			if (!StringUtil.isEmpty(acountStr)
					&& StringUtil.isEmpty(passwordStr)) {

				phoneEt.setText(acountStr);
				pwdEt.setText(passwordStr);

			} else {
				loginBtn.setClickable(false);
				if (!StringUtil.isEmpty(acountStr))
					phoneEt.setText(acountStr);
				if (!StringUtil.isEmpty(passwordStr))
					pwdEt.setText(passwordStr);
			}
		}

	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_login;
	}

	@Override
	public void onClick(View v) {
		// Forget-password and register open their activities with an empty Bundle. The other ids
		// start a login.
		switch (v.getId()) {
		case R.id.forget_btn:
			Bundle bundle2 = new Bundle();
			UILauncherUtil.getIntance().launcherActivityWithExtra(this,
					ForgetPwdActivity.class, bundle2);
			break;
		case R.id.login_btn:
			// Input is trimmed first. The checks run in order (empty phone, phone format through
			// CommonUtils.isMobileNoValid, empty password), and the first failing check shows a
			// toast and sends nothing.
			final String phoneStr = phoneEt.getText().toString().trim();
			final String pwd = pwdEt.getText().toString().trim();

			if (StringUtil.isEmpty(phoneStr)) {
				ToastUtil.showShort("请输入手机号");
			} else if (!CommonUtils.isMobileNoValid(phoneStr)) {
				ToastUtil.showShort("手机号格式错误");
			} else if (StringUtil.isEmpty(pwd)) {
				ToastUtil.showShort("请输入密码");
			} else {

				showProgressDialog("登录中...");

				// The chat login uses the phone number as the user name and the literal shown as
				// the password. Its callbacks do all UI work and the backend call through
				// runOnUiThread.
				EMChatManager.getInstance().login(phoneStr, "111111",
						new EMCallBack() {

							@Override
							public void onSuccess() {

								// Groups and conversations are loaded and contacts seeded before
								// the backend login. Any exception logs the chat session out and
								// shows a failure toast, so userLogin is never reached.
								try {
									EMGroupManager.getInstance()
											.loadAllGroups();
									EMChatManager.getInstance()
											.loadAllConversations();

									initializeContacts();

									runOnUiThread(new Runnable() {
										public void run() {

											// This sign-in uses the typed phone number.
											// LoginCallBack signs in again with user.login_id
											// after the backend succeeds.
											MobclickAgent.onProfileSignIn(phoneStr);
											MLAppBo.newInstance(mContext)
													.userLogin(
															new LoginCallBack(),
															phoneStr, pwd);
										}
									});
								} catch (Exception e) {
									runOnUiThread(new Runnable() {
										public void run() {
											dismissProgressDialog();
											DemoApplication.getInstance_2()
													.logout(null);
											// A duration of 1 equals Toast.LENGTH_LONG. The 0 used
											// in onError equals Toast.LENGTH_SHORT.
											Toast.makeText(
													getApplicationContext(),
													R.string.login_failure_failed,
													1).show();
										}
									});
								}

							}

							@Override
							public void onProgress(int progress, String status) {
							}

							@Override
							public void onError(int code, final String message) {

								runOnUiThread(new Runnable() {
									public void run() {
										dismissProgressDialog();
										// The chat server's error message is appended to the
										// localized failure text.
										Toast.makeText(
												getApplicationContext(),
												getString(R.string.Login_failed)
														+ message, 0).show();
									}
								});
							}
						});
			}
			break;
		case R.id.weixin_login:
			// loginType is read later by handleMessage when it calls otherIsFirst. WeChat and
			// Weibo enable SSO, then showUser(null) asks the platform for the current user.
			MyApplication.loginType = "weixin";
			ShareSDK.initSDK(mContext);
			Platform wxbo = ShareSDK.getPlatform(mContext, Wechat.NAME);
			wxbo.setPlatformActionListener(paListener);
			wxbo.SSOSetting(true);
			wxbo.showUser(null);

			break;
		case R.id.weibo_login:
			MyApplication.loginType = "sina";
			ShareSDK.initSDK(mContext);
			Platform weibo = ShareSDK.getPlatform(mContext, SinaWeibo.NAME);
			weibo.setPlatformActionListener(paListener);
			weibo.SSOSetting(true);
			weibo.showUser(null);
			break;
		case R.id.qq_login:
			MyApplication.loginType = "qq";
			ShareSDK.initSDK(mContext);
			Platform qqbo = ShareSDK.getPlatform(mContext, QZone.NAME);
			// For QQ, any existing authorization is removed first, so each tap re-authorizes.
			// Unlike the other two platforms, SSOSetting is not called.
			if (qqbo.isValid()) {
				qqbo.removeAccount();
			}
			qqbo.setPlatformActionListener(paListener);
			qqbo.showUser(null);
			break;
		case R.id.top_right_title:
			Bundle bundle1 = new Bundle();
			UILauncherUtil.getIntance().launcherActivityWithExtra(this,
					RegisterStepOneActivity.class, bundle1);
			break;
		}

	}

	private static final int MSG_SMSSDK_CALLBACK = 1;

	/** 取消授权 **/
	private static final int MSG_AUTH_CANCEL = 2;

	/** 授权失败 **/
	private static final int MSG_AUTH_ERROR = 3;

	/** 完成授权 **/
	private static final int MSG_AUTH_COMPLETE = 4;

	private Handler handler;
	/**
	 * Turns ShareSDK callbacks into handler messages so that toasts and the follow-up login run in
	 * handleMessage. onComplete packs the platform name and result map as Object[]{name, res}.
	 */
	private PlatformActionListener paListener = new PlatformActionListener() {
		public void onError(Platform platform, int action, Throwable t) {
			/** 授权失败 **/
			handler.sendEmptyMessage(MSG_AUTH_ERROR);

		}

		public void onComplete(Platform platform, int action,
				HashMap<String, Object> res) {
			Message msg = new Message();
			msg.what = MSG_AUTH_COMPLETE;
			msg.obj = new Object[] { platform.getName(), res };
			handler.sendMessage(msg);
		}

		public void onCancel(Platform platform, int action) {
			/** 取消授权 **/
			handler.sendEmptyMessage(MSG_AUTH_CANCEL);

		}
	};

	@Override
	public boolean handleMessage(Message msg) {

		switch (msg.what) {
		case MSG_AUTH_CANCEL: {
			Toast.makeText(this, "取消授权", Toast.LENGTH_SHORT).show();
		}
			break;
		case MSG_AUTH_ERROR: {
			Toast.makeText(this, "请先安装或登录微信", Toast.LENGTH_SHORT).show();
		}
			break;
		case MSG_AUTH_COMPLETE: {
			Toast.makeText(this, "授权成功", Toast.LENGTH_SHORT).show();
			// 授权成功 获取用户信息
			Object[] objs = (Object[]) msg.obj;
			// The array is unpacked in the same order that onComplete packed it.
			String platform = (String) objs[0];
			HashMap<String, Object> res = (HashMap<String, Object>) objs[1];

			// The platform is looked up by name. When it is null nothing more happens and no
			// progress dialog is shown. The ids read from plat.getDb() become the MyApplication
			// statics that CheckCallBack and LoginCallBack use later.
			Platform plat = ShareSDK.getPlatform(platform);
			if (null != plat) {
				MyApplication.oauthId = plat.getDb().getUserId();
				MyApplication.oauthName = plat.getDb().getUserName();
				MyApplication.oauthPic = plat.getDb().getUserIcon();

				showProgressDialog("登录中...");
				MLAppBo.newInstance(mContext).otherIsFirst(new CheckCallBack(),
						MyApplication.oauthId, MyApplication.oauthName,
						MyApplication.loginType);
			}

		}
			break;
		}
		// Returning false lets Handler fall through to its own handleMessage after this one.
		return false;
	}

	/** 实际操作 **/
	private class LoginCallBack implements HttpCallBack<BaseResp> {

		/**
		 * Shared by the phone path (userLogin) and the third-party path (otherAddUser). A status
		 * of "0" means success.
		 */
		@Override
		public void call(BaseResp response) {
			dismissProgressDialog();
			if (response.getStatus().equals("0")) {

				JSONObject json = new JSONObject();
				json = JSONObject.parseObject(response.getData());

				// The data object is converted to a UserEntity and stored as the current user
				// config through AppConfig.
				UserEntity user = JsonUtil.toObject(json.toString(),
						UserEntity.class);
				AppConfig.getIntance().saveUserConfig(user);

				// app_type stores third_name. An empty third_name marks a phone login, so login_id
				// and password are saved for initData to prefill. Otherwise the oauth values from
				// the MyApplication statics are saved.
				SharedPreferencesUtil.setValue(mContext, "app_type",
						user.third_name);

				if (StringUtil.isEmpty(user.third_name)) {
					SharedPreferencesUtil.setValue(getApplicationContext(),
							"app_acount", user.login_id);
					SharedPreferencesUtil.setValue(getApplicationContext(),
							"app_pwd", user.password);
				} else {
					SharedPreferencesUtil.setValue(getApplicationContext(),
							"oauth_acount", MyApplication.oauthId);
					SharedPreferencesUtil.setValue(getApplicationContext(),
							"ouath_nick_name", MyApplication.oauthName);
					SharedPreferencesUtil.setValue(getApplicationContext(),
							"ouath_pic", MyApplication.oauthPic);

				}

				// Registers the push alias as login_id with no tags. mAliasCallback retries when
				// the result code is 6002.
				JPushInterface.setAliasAndTags(getApplicationContext(),
						user.login_id, null, mAliasCallback);

				RefreshUserMsgMgr.newInstance().notifyDataSetChanged();

				// NEW_TASK with CLEAR_TASK starts the main activity in a fresh task that replaces
				// this one, so Back does not return to login.
				Intent intent = new Intent(LoginActivity.this,
						MLAMainActivity.class);
				// 清空前面的所有activity
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);

				MobclickAgent.onProfileSignIn(user.login_id);

			} else {
				// Any status other than "0" shows the server's desc text.
				ToastUtil.showShort(response.getDesc());
			}
		}

		@Override
		public void progress(Object... obj) {

		}

		@Override
		public void onNetWorkError() {
			dismissProgressDialog();
			ToastUtil.showShort("登录失败");
		}

	}

	/** 判断是否是进入选择版块界面 **/
	private class CheckCallBack implements HttpCallBack<BaseResp> {

		@Override
		public void call(BaseResp response) {
			// This callback checks isSuccess() rather than comparing the status string. In the
			// data, flag true sends the user to SelectModelActivity with open_type "2" and
			// finishes this screen, and flag false continues with the chat login.
			if (response.isSuccess()) {

				JSONObject json = new JSONObject();
				json = JSONObject.parseObject(response.getData());

				boolean flag = json.getBooleanValue("flag");

				if (flag) {
					dismissProgressDialog();
					ToastUtil.showShort("您暂未选择版块跟分类");
					Bundle bundle = new Bundle();
					bundle.putString("open_type", "2");
					Intent intent = new Intent(LoginActivity.this,
							SelectModelActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtras(bundle);
					startActivity(intent);
					finish();
				} else {
					// The progress dialog stays open through the chat login. LoginCallBack or one
					// of the error paths below dismisses it.
					EMChatManager.getInstance().login(MyApplication.oauthId,
							"111111", new EMCallBack() {

								@Override
								public void onSuccess() {

									try {
										// manually load all local groups and
										// conversations
										EMGroupManager.getInstance()
												.loadAllGroups();
										EMChatManager.getInstance()
												.loadAllConversations();

										// 处理好友和群组
										initializeContacts();

										runOnUiThread(new Runnable() {
											public void run() {
												MobclickAgent
														.onProfileSignIn(MyApplication.oauthId);
												// The reply is handled by LoginCallBack exactly as a
												// phone login is, and its third_name branch decides
												// which credentials get saved.
												MLAppBo.newInstance(mContext)
														.otherAddUser(
																new LoginCallBack(),
																"", "");
											}
										});
									} catch (Exception e) {
										// 取好友或者群聊失败，不让进入主页面
										runOnUiThread(new Runnable() {
											public void run() {

												dismissProgressDialog();
												DemoApplication.getInstance_2()
														.logout(null);
												Toast.makeText(
														getApplicationContext(),
														R.string.login_failure_failed,
														1).show();
											}
										});
									}
								}

								@Override
								public void onProgress(int progress,
										String status) {

								}

								@Override
								public void onError(int code, final String message) {

									runOnUiThread(new Runnable() {
										public void run() {
											dismissProgressDialog();
											Toast.makeText(
													getApplicationContext(),
													getString(R.string.Login_failed)
															+ message, 0)
													.show();
										}
									});

								}
							});

				}
			} else {
				dismissProgressDialog();
				ToastUtil.showShort("登录失败");
			}
		}

		@Override
		public void progress(Object... obj) {

		}

		@Override
		public void onNetWorkError() {
			dismissProgressDialog();
			ToastUtil.showShort("登录失败");
		}

	}

	/**
	 * 获取好友List
	 * 
	 */
	private void initializeContacts() {
		// Builds three placeholder contacts keyed by fixed usernames (new friends, groups, robots)
		// with localized nicknames. The same entries are set as the in-memory contact list on
		// DemoApplication and saved through UserDao.
		Map<String, User> userlist = new HashMap<String, User>();
		// 添加user"申请与通知"
		User newFriends = new User();
		newFriends.setUsername("item_new_friends");
		String strChat = getResources().getString(
				R.string.Application_and_notify);
		newFriends.setNick(strChat);

		userlist.put("item_new_friends", newFriends);
		// 添加"群聊"
		User groupUser = new User();
		String strGroup = getResources().getString(R.string.group_chat);
		groupUser.setUsername("item_groups");
		groupUser.setNick(strGroup);
		groupUser.setHeader("");
		userlist.put("item_groups", groupUser);

		// 添加"Robot"
		User robotUser = new User();
		String strRobot = getResources().getString(R.string.robot_chat);
		robotUser.setUsername("item_robots");
		robotUser.setNick(strRobot);
		robotUser.setHeader("");
		userlist.put("item_robots", robotUser);

		// 存入内存
		DemoApplication.getInstance_2().setContactList(userlist);
		// 存入db
		UserDao dao = new UserDao(LoginActivity.this);
		// The map's values are copied into a list because saveContactList takes a List.
		List<User> users = new ArrayList<User>(userlist.values());
		dao.saveContactList(users);

	}

	private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

		@Override
		public void gotResult(int code, String alias, Set<String> tags) {

			// Only code 6002 is acted on, and every other result is ignored. A retry is scheduled
			// 3000 ms later on a new Handler, which needs the calling thread to have a Looper.
			switch (code) {
			case 6002:
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {

						// The retry reads login_id from the saved user config rather than from the
						// alias argument, and passes this same callback, so each further 6002
						// schedules another retry 3000 ms later.
						JPushInterface.setAliasAndTags(getApplicationContext(),
								AppConfig.getIntance().getUserConfig().login_id,
								null, mAliasCallback);
					}
				}, 3000);
				break;
			}
		}
	};

}

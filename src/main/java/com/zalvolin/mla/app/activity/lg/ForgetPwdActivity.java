/*
 * Lets a user reset a forgotten password with an SMS code and then logs them straight in. Three
 * text watchers keep the next button grey and unclickable until the phone, code and password
 * fields are all non-empty. A code request stores the phone it was sent to and the code from the
 * server, then starts a 60-second countdown on its button. Submitting checks the entered values
 * against those stored ones before calling updateUserPassword; on success PwdCallBack logs in to
 * the chat service, seeds default contacts and runs the app login, whose LoginCallBack saves the
 * user and opens the main screen.
 */
package com.zalvolin.mla.app.activity.lg;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.db.UserDao;
import com.easemob.chatuidemo.domain.User;
import com.zalvolin.android.http.BaseResp;
import com.zalvolin.android.http.HttpCallBack;
import com.zalvolin.android.tools.CommonUtils;
import com.zalvolin.android.tools.JsonUtil;
import com.zalvolin.android.tools.RegexUtils;
import com.zalvolin.android.tools.SharedPreferencesUtil;
import com.zalvolin.android.tools.StringUtil;
import com.zalvolin.android.tools.view.ToastUtil;
import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.MLAMainActivity;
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

/*
找回密码
*/
public class ForgetPwdActivity extends BaseMLAActivity{

	private EditText signEt;
	private EditText phoneEt;
	private EditText pwdEt;
	private ImageView pwdIv;
	private Button getSignBtn;
	private Button nextBtn;
	/**
	 * Number the last code was requested for; the submit check compares it with lastPhone, so a
	 * code fetched for one number is rejected if the field is later edited.
	 */
	private String phone;
	private String lastPhone;
	private TimeCount time;
	/**
	 * Code taken from the server response; it stays null until a request succeeds, so
	 * signStr.equals(regCode) fails before then.
	 */
	private String regCode=null;
	/**
	 * isPhone, isSign and isPwd record whether each field is non-empty; the next button is enabled
	 * only when all three are true.
	 */
	private boolean isPhone=false;
	private boolean isSign=false;
	private boolean isPwd=false;
	/**
	 * True while the password is shown in plain text.
	 */
	private boolean isLook=false;
	private String signStr;
	private String pwdStr;
	@Override
	protected void initComponents() {
		phoneEt=(EditText) findViewById(R.id.phone_et);
		signEt=(EditText) findViewById(R.id.sign_et);
		pwdEt=(EditText) findViewById(R.id.pwd_et);
		pwdIv=(ImageView) findViewById(R.id.pwd_iv);
		getSignBtn=(Button) findViewById(R.id.get_sign);
		nextBtn=(Button) findViewById(R.id.next_btn);
		
		// Clearing any field disables the button at once, but filling one enables it only if the
		// other two flags are already set, so the button turns green when the last of the three
		// fields gets text.
		phoneEt.addTextChangedListener(new TextWatcher() { 
            @Override 
            public void onTextChanged(CharSequence s, int start, int before, int count) { 
                if (TextUtils.isEmpty(s)) {
                	isPhone=false;
                	nextBtn.setClickable(false);
                	nextBtn.setBackgroundResource(R.drawable.shape_bg_corner_gray_to_classify);
                }else{
                	isPhone=true;
                    if(isSign&&isPwd){
                    	nextBtn.setClickable(true);
                    	nextBtn.setBackgroundResource(R.drawable.shape_bg_corner_green_to_classify);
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
		
		signEt.addTextChangedListener(new TextWatcher() { 
            @Override 
            public void onTextChanged(CharSequence s, int start, int before, int count) { 
                if (TextUtils.isEmpty(s)) {
                	isSign=false;
                	nextBtn.setClickable(false);
                	nextBtn.setBackgroundResource(R.drawable.shape_bg_corner_gray_to_classify);
                }else{
                	isSign=true;
                    if(isPhone&&isPwd){
                    	nextBtn.setClickable(true);
                    	nextBtn.setBackgroundResource(R.drawable.shape_bg_corner_green_to_classify);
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
            public void onTextChanged(CharSequence s, int start, int before, int count) { 
                if (TextUtils.isEmpty(s)) {
                	isPwd=false;
                	nextBtn.setClickable(false);
                	nextBtn.setBackgroundResource(R.drawable.shape_bg_corner_gray_to_classify);
                }else{
                	isPwd=true;
                    if(isPhone&&isSign){
                    	nextBtn.setClickable(true);
                    	nextBtn.setBackgroundResource(R.drawable.shape_bg_corner_green_to_classify);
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
		
		pwdIv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each tap swaps between two input types and the matching eye icon.
				if(isLook){
					isLook=false;
					pwdIv.setBackgroundResource(R.drawable.icon_pwd_off);
					pwdEt.setInputType(0x81);
				}else{
					isLook=true;
					pwdIv.setBackgroundResource(R.drawable.icon_pwd_on);
					pwdEt.setInputType(0x90);
				}
			}
		});
		
		getSignBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// phone is stored before the request is sent, so it keeps this number even if the
				// code request then fails.
				phone = phoneEt.getText().toString().trim();
				if(StringUtil.isEmpty(phone)){
					ToastUtil.showShort("请输入手机号");
				}else if(!CommonUtils.isMobileNoValid(phone)){
					ToastUtil.showShort("手机号码格式错误");
				}else{
					showProgressDialog("验证码获取中...");
					MLAppBo.newInstance(mContext).getCode(new CodeCallBack(), phone, "2");
				}
			}
		});
		
		nextBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				lastPhone = phoneEt.getText().toString().trim();
				pwdStr = pwdEt.getText().toString().trim();
				signStr = signEt.getText().toString().trim();
				// The checks run in order and stop at the first failure; for example "abc12" with
				// a valid code fails the length check (5 < 6) before the format check is reached.
				if(StringUtil.isEmpty(lastPhone)){
					ToastUtil.showShort("请输入手机号");
				}else if(!CommonUtils.isMobileNoValid(lastPhone)){
					ToastUtil.showShort("手机号码格式错误");
				}else if(StringUtil.isEmpty(signStr)){
					ToastUtil.showShort("请输入验证码");
				}else if(StringUtil.isEmpty(phone)){
					ToastUtil.showShort("请先获取验证码");
				}else if(!phone.equals(lastPhone)||!signStr.equals(regCode)){
					ToastUtil.showShort("验证码错误，请重新输入");
				}else if(StringUtil.isEmpty(pwdStr)){
					ToastUtil.showShort("请设置密码");
				}else if(pwdStr.length()<6){
					ToastUtil.showShort("您输入的密码不足6位，请重新输入");
				}else if(!RegexUtils.isLetter_num(pwdStr)){
					ToastUtil.showShort("密码格式错误，请重新输入");
				}else{
					showProgressDialog("密码重置中...");
					// The submitted phone and password go into PwdCallBack so the later logins use
					// exactly these values.
					MLAppBo.newInstance(mContext).updateUserPassword(new PwdCallBack(lastPhone,pwdStr), lastPhone, pwdStr);
				}
			}
		});
	}
	
	@Override
	protected void initData() {
		TopUtil.updateTitle(mActivity, R.id.top_title, "找回密码");
		// A 60000 ms countdown ticking every 1000 ms; it is created here but started only after a
		// code is sent successfully.
		time=new TimeCount(60000, 1000);
		// Starts unclickable; only the text watchers can enable it.
		nextBtn.setClickable(false);
	}
	@Override
	protected int getMainContentViewId() {
		return R.layout.act_forget_pwd;
	}
	
	/**
	 * Locks the get-code button while counting down and shows the seconds left; onFinish restores
	 * the label and makes it clickable again.
	 */
	class TimeCount extends CountDownTimer{
	    public TimeCount(long millisInFuture, long countDownInterval) {   
	            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔   
	    }   
	    @Override   
	    public void onFinish() {//计时完毕时触发   
	    	getSignBtn.setText("获取验证码");   
	    	getSignBtn.setClickable(true);  
	    }   
	    @Override   
	    public void onTick(long millisUntilFinished){//计时过程显示   
	    	getSignBtn.setClickable(false);  
	    	// Integer division truncates; for example 42500 ms left shows as "重新获取(42秒)".
	    	getSignBtn.setText("重新获取("+	millisUntilFinished /1000+"秒)");
	    }   
	}
	
	/**
	 * Builds three fixed placeholder contacts keyed by their usernames (new friends notice, group
	 * chat and robot), with nicknames from string resources. They are put in the application's
	 * in-memory contact list and saved to the database through UserDao. Called only after the chat
	 * login succeeds.
	 */
	private void initializeContacts() {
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
		UserDao dao = new UserDao(ForgetPwdActivity.this);
		List<User> users = new ArrayList<User>(userlist.values());
		dao.saveContactList(users);
	}
	
	private class CodeCallBack implements HttpCallBack<BaseResp> {

		@Override
		public void call(BaseResp response) {
			// The dialog is dismissed first so it closes whatever the status.
			dismissProgressDialog();
			// Status "0" means success in all three callbacks; any other status shows the server's
			// description.
			if (response.getStatus().equals("0")) {
				ToastUtil.showShort("验证码已下发到您的手机");
				JSONObject object = new JSONObject();
				// The response data is parsed as JSON and its "code" field becomes regCode; the
				// countdown starts only at this point.
				object = JSONObject.parseObject(response.getData());
				regCode=object.getString("code");
				time.start();
			} else {
				ToastUtil.showShort(response.getDesc());
			}
		}

		@Override
		public void progress(Object... obj) {
		}

		@Override
		public void onNetWorkError() {
			dismissProgressDialog();
			ToastUtil.showShort("网络异常，请稍后重试");
		}
	}
	
	private class PwdCallBack implements HttpCallBack<BaseResp> {

		private String phone;
		private String pwd;
		public PwdCallBack(String lastPhone, String pwdStr) {
			this.phone=lastPhone;
			this.pwd=pwdStr;
		}

		@Override
		public void call(BaseResp response) {
			dismissProgressDialog();
			if (response.getStatus().equals("0")) {
				ToastUtil.showShort("重置成功");
				showProgressDialog("登录中...");
				// The chat login runs before the app login; UI work in its callbacks is posted
				// through runOnUiThread.
				EMChatManager.getInstance().login(phone, "111111", new EMCallBack() {//回调
					@Override
					public void onSuccess() {
						// If loading groups, conversations or contacts throws, the chat session is
						// logged out, a failure toast is shown and the app login is never started.
						try {
							EMGroupManager.getInstance()
									.loadAllGroups();
							EMChatManager.getInstance()
									.loadAllConversations();
							initializeContacts();
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// The app login uses the same phone and the password just set.
									MLAppBo.newInstance(mContext).userLogin(new LoginCallBack(), phone, pwd);
								}
							});
						} catch (Exception e) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									dismissProgressDialog();
									DemoApplication.getInstance_2().logout(null);
									Toast.makeText(getApplicationContext(),
											R.string.login_failure_failed, 1).show();
								}
							});
						}
					}

					@Override
					public void onProgress(int progress, String status) {

					}

					@Override
					public void onError(int code, final String message) {
						// On chat login failure the progress dialog closes and the service's
						// message is added to the failure text; no app login is tried.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								dismissProgressDialog();
								Toast.makeText(getApplicationContext(),
										getString(R.string.Login_failed) + message,
										Toast.LENGTH_SHORT).show();
							}
						});
					}
				});
			} else {
				ToastUtil.showShort(response.getDesc());
			}
		}

		@Override
		public void progress(Object... obj) {
		}

		@Override
		public void onNetWorkError() {
			dismissProgressDialog();
			ToastUtil.showShort("网络异常，请稍后重试");
		}
	}
	
	private class LoginCallBack implements HttpCallBack<BaseResp> {

		@Override
		public void call(BaseResp response) {
			dismissProgressDialog();
			if (response.getStatus().equals("0")) {
				JSONObject object = new JSONObject();
				object = JSONObject.parseObject(response.getData());
				// The response data is mapped to a UserEntity, which is then saved to AppConfig
				// and to shared preferences.
				UserEntity user=JsonUtil.toObject(object.toString(), UserEntity.class);
				AppConfig.getIntance().saveUserConfig(user);//保存用户信息
				SharedPreferencesUtil.setValue(mContext, "app_type", user.third_name);//保存第三方登录标志
				SharedPreferencesUtil.setValue(getApplicationContext(), "app_acount", user.login_id);//保存登录手机号
				SharedPreferencesUtil.setValue(getApplicationContext(), "app_pwd", user.password);//保存登录手机密码
				// Listeners registered with RefreshUserMsgMgr are told the stored user has
				// changed.
				RefreshUserMsgMgr.newInstance().notifyDataSetChanged();//发送用户信息更新通知
				Intent intent=new Intent(ForgetPwdActivity.this,MLAMainActivity.class);
				// These flags clear the task so the main screen becomes its only activity and Back
				// cannot return to this screen.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			} else {
				// On failure the dialog is already closed and the user stays here to retry.
				ToastUtil.showShort(response.getDesc());
			}
		}

		@Override
		public void progress(Object... obj) {
		}

		@Override
		public void onNetWorkError() {
			dismissProgressDialog();
			ToastUtil.showShort("网络异常，请稍后重试");
		}
	}
}

/*
 * Collects a phone number, an SMS verification code, a password and a fourth free-text field
 * (yaoEt), then hands them to the second registration screen. Requesting a code stores the number
 * in phone and the code from the server response in regCode, and starts a 60-second timer that
 * locks the request button. The three text watchers and the agreement checkbox share the isPhone,
 * isSign, isPwd and isAgain flags, and the next button is only made clickable when all four are
 * true. Tapping next re-checks every field, passes a RegisterEntity to RegisterStepTwoActivity and
 * finishes this screen.
 */
package com.zalvolin.mla.app.activity.lg;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zalvolin.android.http.BaseResp;
import com.zalvolin.android.http.HttpCallBack;
import com.zalvolin.android.tools.CommonUtils;
import com.zalvolin.android.tools.RegexUtils;
import com.zalvolin.android.tools.StringUtil;
import com.zalvolin.android.tools.view.ToastUtil;
import com.zalvolin.mla.MyApplication;
import com.zalvolin.mla.R;
import com.zalvolin.mla.app.base.BaseMLAActivity;
import com.zalvolin.mla.bo.MLAppBo;
import com.zalvolin.mla.entity.RegisterEntity;
import com.zalvolin.ui.tools.TopUtil;

/**
 * 注册第一步
 * 
 */
public class RegisterStepOneActivity extends BaseMLAActivity {

	private EditText phoneEt;
	private EditText signEt;
	private EditText pwdEt;
	private EditText yaoEt;
	private ImageView pwdIv;
	private Button getSignBtn;
	private Button nextBtn;
	private ImageView checkIv;
	private TextView xieYiTv;
	
	/**
	 * Code returned by the server for the last successful request; next requires the typed code to
	 * equal it.
	 */
	private String regCode;
	
	/**
	 * Number the last code was requested for; it is set on every tap of getSignBtn, even when the
	 * number then fails validation.
	 */
	private String phone;
	/**
	 * Number read when next is tapped; it must equal phone, so changing the number after
	 * requesting a code rejects the old code.
	 */
	private String lastPhone;
	private String signStr;
	private String pwdStr;
	private String yaoStr;
	
	private TimeCount time;
	
	/**
	 * Non-empty flags kept by the text watchers; isAgain tracks the agreement checkbox and isLook
	 * the password visibility toggle.
	 */
	private boolean isPhone=false;
	private boolean isSign=false;
	private boolean isPwd=false;
	private boolean isAgain=false;
	private boolean isLook=false;

	@Override
	protected void initComponents() {
		phoneEt=(EditText) findViewById(R.id.phone_et);
		signEt=(EditText) findViewById(R.id.sign_et);
		pwdEt=(EditText) findViewById(R.id.pwd_et);
		yaoEt=(EditText) findViewById(R.id.yao_et);
		pwdIv=(ImageView) findViewById(R.id.pwd_iv);
		getSignBtn=(Button) findViewById(R.id.get_sign);
		nextBtn=(Button) findViewById(R.id.next_btn);
		checkIv=(ImageView) findViewById(R.id.check_iv);
		xieYiTv=(TextView) findViewById(R.id.xieyi_tv);
		
		checkIv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Unticking always disables next; ticking enables it only when the three fields
				// are already non-empty.
				if(isAgain){
					isAgain=false;
					checkIv.setBackgroundResource(R.drawable.gouxuan);
					nextBtn.setClickable(false);
					nextBtn.setBackgroundResource(R.drawable.shape_bg_corner_gray_to_classify);
				}else{
					isAgain=true;
					checkIv.setBackgroundResource(R.drawable.gouxuan_on);
					if(isPhone&&isSign&&isPwd){
						nextBtn.setClickable(true);
						nextBtn.setBackgroundResource(R.drawable.shape_bg_corner_green_to_classify);
					}
				}
			}
		});
		//格式化
		xieYiTv.setText(Html.fromHtml("我已经阅读并同意互评互学的<font color=#359ec4>《用户协议》</font>"));
		
		//手机号限制
		phoneEt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Emptiness is checked on the raw text, so spaces count as input here; the next
				// handler trims and validates again.
				if(TextUtils.isEmpty(s)){
					isPhone=false;
					nextBtn.setClickable(false);
					nextBtn.setBackgroundResource(R.drawable.shape_bg_corner_gray_to_classify);
				}else{
					isPhone=true;
					if(isSign&&isPwd&&isAgain){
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
		//验证码限制
		signEt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(TextUtils.isEmpty(s)){
					isSign=false;
					nextBtn.setClickable(false);
					nextBtn.setBackgroundResource(R.drawable.shape_bg_corner_gray_to_classify);
				}else{
					isSign=true;
					if(isPhone&&isPwd&&isAgain){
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
		//密码限制
		pwdEt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(TextUtils.isEmpty(s)){
					isPwd=false;
					nextBtn.setClickable(false);
					nextBtn.setBackgroundResource(R.drawable.shape_bg_corner_gray_to_classify);
				}else{
					isPwd=true;
					if(isPhone&&isSign&&isAgain){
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
		//密码是否可见
		pwdIv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(isLook){
					isLook=false;
					pwdIv.setBackgroundResource(R.drawable.icon_pwd_off);
					pwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				}else{
					isLook=true;
					pwdIv.setBackgroundResource(R.drawable.icon_pwd_on);
					pwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				}
			}
		});
		
		//获取验证码
		getSignBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Stored before validation, so tapping with an invalid number still replaces
				// phone, and a code requested earlier for another number then fails the match on
				// next.
				phone=phoneEt.getText().toString().trim();
				if (StringUtil.isEmpty(phone)) {
					ToastUtil.showShort("请输入手机号");
				} else if (!CommonUtils.isMobileNoValid(phone)) {
					ToastUtil.showShort("手机号码格式错误");
				} else {
					showProgressDialog("验证码获取中...");
					// CodeCallBack handles the result and is responsible for dismissing this
					// progress dialog.
					MLAppBo.newInstance(mContext).getCode(new CodeCallBack(), phone, "1");
				}
			}
		});
		
		//下一步
		nextBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				lastPhone=phoneEt.getText().toString().trim();
				pwdStr=pwdEt.getText().toString().trim();
				signStr=signEt.getText().toString().trim();
				yaoStr=yaoEt.getText().toString().trim();
				if (StringUtil.isEmpty(lastPhone)) {
					ToastUtil.showShort("请输入手机号");
				} else if (!CommonUtils.isMobileNoValid(lastPhone)) {
					ToastUtil.showShort("手机号码格式错误");
				}else if (StringUtil.isEmpty(signStr)) {
					ToastUtil.showShort("请输入验证码");
				}else if (StringUtil.isEmpty(phone)) {
					ToastUtil.showShort("请先获取验证码");
				}else if (!phone.equals(lastPhone)||!signStr.equals(regCode)) {
					ToastUtil.showShort("验证码错误，请重新输入");
				}else{
					// Password rules are checked only after the code matches: at least 6
					// characters after trimming, then RegexUtils.isLetter_num.
					if (StringUtil.isEmpty(pwdStr)) {
						ToastUtil.showShort("请设置密码");
					} else if (pwdStr.length()<6) {
						ToastUtil.showShort("您输入的密码不足6位，请重新输入");
					}else if (!RegexUtils.isLetter_num(pwdStr)) {
						ToastUtil.showShort("密码格式错误，请重新输入");
					}else{
						RegisterEntity entity=new RegisterEntity();
						entity.phone=lastPhone;
						entity.pwd=pwdStr;
						entity.yao=yaoStr;
						// finish() removes this screen from the back stack, so going back from
						// step two does not return here.
						Intent intent=new Intent(RegisterStepOneActivity.this, RegisterStepTwoActivity.class);
						intent.putExtra("register_entity", entity);
						startActivity(intent);
						finish();
					}
				}
			}
		});
		
		//用户协议
		xieYiTv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(RegisterStepOneActivity.this,UserAgreementActivity.class);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void initData() {
		
		TopUtil.updateTitle(mActivity, R.id.top_title, "手机验证");
		// 60 s total with 1 s ticks; the timer is only started by CodeCallBack after a successful
		// request.
		time = new TimeCount(60000, 1000);// 构造CountDownTimer对象
		
		// setOnClickListener in initComponents marks the button clickable, so this resets it until
		// the flags allow it.
		nextBtn.setClickable(false);
		// Runs the checkbox listener once, turning isAgain from false to true; next stays disabled
		// because the three field flags are still false.
		checkIv.performClick();//默认勾选协议
		
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_register_step_one;
	}

	@Override
	protected void onResume() {
		// Clears the avatar that RegisterStepTwoActivity stores in this shared static field, so
		// resuming here starts without a chosen picture.
		MyApplication.registerHeader=null;
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		// Cancelling stops pending ticks from updating getSignBtn after the activity is destroyed.
		if (time != null) {
			time.cancel();
		}
		super.onDestroy();
	}
	
	
	private class CodeCallBack implements HttpCallBack<BaseResp> {
		@Override
		public void call(BaseResp entity) {
			dismissProgressDialog();

			// Status "0" is the success branch: the data string is parsed as JSON and its code
			// field is kept in regCode before the countdown starts.
			if (entity.getStatus().equals("0")) {
				ToastUtil.showShort("验证码已下发到您的手机");
				JSONObject obj=new JSONObject();
				obj=JSONObject.parseObject(entity.getData());
				regCode=obj.getString("code");
				time.start();
			} else {
				ToastUtil.showShort(entity.getDesc());
			}
		}

		@Override
		public void progress(Object... obj) {
		}
		
		@Override
		public void onNetWorkError() {
			dismissProgressDialog();
			ToastUtil.showShort("网络错误，请稍后重试");
		}
	}
	/* 定义一个倒计时的内部类 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}
		@Override
		public void onFinish() {// 计时完毕时触发
			// Restores the request button once the 60 s have elapsed.
			getSignBtn.setText("获取验证码");
			getSignBtn.setBackgroundResource(R.drawable.shape_bg_strock_sign);
			getSignBtn.setTextColor(getResources().getColor(R.color.yellow_E79879));
			getSignBtn.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			getSignBtn.setClickable(false);
			getSignBtn.setBackgroundResource(R.drawable.shape_bg_trock_gray_sign);
			getSignBtn.setTextColor(getResources().getColor(R.color.gray_5b5b5b));
			// Shows whole seconds left by integer division, e.g. 59400 ms remaining displays 59.
			getSignBtn.setText(Html.fromHtml("重新获取<font color=#e79879>" + millisUntilFinished / 1000 + "</font>秒"));
		}
	}
	
	
}

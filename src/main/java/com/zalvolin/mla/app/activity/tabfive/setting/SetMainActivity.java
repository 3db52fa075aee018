/*
 * Settings screen that routes each row's click to a sub-page, a version check, a share request or
 * logout. onClick dispatches on the view id. The version check and share paths show a progress
 * dialog and hand off to CheckVersionCallBack and ShareCallBack, which dismiss it. A reported
 * update leads to UpdateVersion opening the download link, while logout clears stored credentials
 * and user data before restarting at WelcomeActivity.
 */
package com.zalvolin.mla.app.activity.tabfive.setting;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.zalvolin.android.http.BaseResp;
import com.zalvolin.android.http.HttpCallBack;
import com.zalvolin.android.tools.AppHelper;
import com.zalvolin.android.tools.SharedPreferencesUtil;
import com.zalvolin.android.tools.view.ToastUtil;
import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.R;
import com.zalvolin.mla.WelcomeActivity;
import com.zalvolin.mla.app.activity.lg.UserAgreementActivity;
import com.zalvolin.mla.app.base.BaseMLAActivity;
import com.zalvolin.mla.bo.MLAppBo;
import com.zalvolin.mla.entity.UserEntity;
import com.zalvolin.mla.utils.ShareUtils;
import com.zalvolin.ui.tools.AlertBaseHelper;
import com.zalvolin.ui.tools.TopUtil;

public class SetMainActivity extends BaseMLAActivity implements View.OnClickListener {


	@Override
	protected int getMainContentViewId() {
		return R.layout.act_set_main;
	}

	@Override
	protected void initComponents() {

		// Every row registers this activity as its listener, so each id here needs a matching case
		// in onClick to do anything.
		findViewById(R.id.rl_check_update).setOnClickListener(this);
		findViewById(R.id.rl_gnsm).setOnClickListener(this);
		findViewById(R.id.rl_yjfk).setOnClickListener(this);
		findViewById(R.id.rl_yhxy).setOnClickListener(this);
		findViewById(R.id.rl_btyqm).setOnClickListener(this);
		findViewById(R.id.rl_fxhy).setOnClickListener(this);
		findViewById(R.id.rl_kfzjy).setOnClickListener(this);
		findViewById(R.id.login_out).setOnClickListener(this);
	}

	@Override
	protected void initData() {
		TopUtil.updateTitle(mActivity, R.id.top_title, "设置");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_check_update:
			showProgressDialog("检查更新中...");
			// Sends the installed version name; the reply goes to CheckVersionCallBack.
			MLAppBo.newInstance(mContext).getNewVersion(new CheckVersionCallBack(), AppHelper.getVersionName(mContext));
			break;
		case R.id.rl_gnsm:
			Intent intent3 = new Intent(this,FunctionDeclarationActivity.class);
			startActivity(intent3);
			break;
		case R.id.rl_yhxy:
			Intent intent5 = new Intent(this,UserAgreementActivity.class);
			startActivity(intent5);
			break;
		case R.id.rl_yjfk:
			Intent intent2 = new Intent(this,RefeedActivity.class);
			startActivity(intent2);
			
			break;
		case R.id.rl_kfzjy:
			//开发者寄语
			Intent intent6 = new Intent(this,DeveloperJiYuActivity.class);
			startActivity(intent6);
			break;
		case R.id.rl_btyqm:
			Intent intent4 = new Intent(this,WelcomeCodeActivity.class);
			startActivity(intent4);
			break;
		case R.id.rl_fxhy:
			showProgressDialog("分享数据获取中...");
			MLAppBo.newInstance(mContext).getShareData(new ShareCallBack());
			
			
			break;
		case R.id.login_out:
			// Logout blanks the saved password and the three oauth values, then stores a newly
			// constructed UserEntity in place of the current user.
			SharedPreferencesUtil.setValue(getApplicationContext(), "app_pwd", "");
			SharedPreferencesUtil.setValue(getApplicationContext(), "oauth_acount", "");
			SharedPreferencesUtil.setValue(getApplicationContext(), "ouath_nick_name", "");
			SharedPreferencesUtil.setValue(getApplicationContext(), "ouath_pic", "");
			AppConfig.getIntance().saveUserConfig(new UserEntity());
			Intent intent = new Intent(this,WelcomeActivity.class);
			// CLEAR_TASK together with NEW_TASK clears the existing task, so WelcomeActivity
			// starts as the only activity and back cannot return to settings.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(mActivity);
			// The local broadcast reaches any receiver registered for "action_exit_app" in this
			// process; this activity then finishes itself.
			Intent intent1 = new Intent("action_exit_app");
			localBroadcastManager.sendBroadcast(intent1);
			finish();
			break;
		default:
			break;
		}
		
	}
	
	
	
	
	private class CheckVersionCallBack implements HttpCallBack<BaseResp>{
		
		
		@Override
		public void progress(Object... obj) {
			
		}
		
		@Override
		public void onNetWorkError() {
			dismissProgressDialog();
			ToastUtil.showShort("检查失败");
		}
		
		@Override
		public void call(BaseResp response) {
			dismissProgressDialog();
			// On status "0" the data field is parsed as a JSON object and isNew, desc and href are
			// read from it. Any other status shows the failure toast.
			if(response.getStatus().equals("0")){
				JSONObject obj = new JSONObject();
				obj = 	JSONObject.parseObject(response.getData());
				String isnew = obj.getString("isNew");
				String contentStr = obj.getString("desc");
				String href = obj.getString("href");
				
				// An isNew value of "n" opens the upgrade dialog, with desc as its message and
				// href passed to UpdateVersion. Any other value reports the app as current. The
				// cancel listener does nothing.
				if(isnew.equals("n")){
					AlertBaseHelper.showConfirm(mActivity, "版本升级", contentStr, "升级", "取消", new UpdateVersion(href),
		            	        new View.OnClickListener() {
		            	            @Override
		            	            public void onClick(View v) {

		            	            }
		            	        });
	            	}else{
	            		ToastUtil.showShort("已是最新版本");
	            	}
			}else{
				ToastUtil.showShort("检查失败");
			}
			
			
		}
	}
	
	private class UpdateVersion implements View.OnClickListener{
		
		/**
		 * Download link captured when the dialog is built and used only when the upgrade button is
		 * pressed.
		 */
		private String downLoadUrl;
		public UpdateVersion(String downLoadUrl){
			this.downLoadUrl = downLoadUrl;
		}
		@Override
		public void onClick(View v) {
			// Hands the link to whatever activity handles ACTION_VIEW for it, then closes the
			// dialog.
			Uri uri = Uri.parse(downLoadUrl);
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(it);
			AlertBaseHelper.dismissAlert(mActivity);
		}
	}
	
	
	private class ShareCallBack implements HttpCallBack<BaseResp>{
		
		
		@Override
		public void progress(Object... obj) {
			
		}
		
		@Override
		public void onNetWorkError() {
			dismissProgressDialog();
			ToastUtil.showShort("分享失败");
		}
		
		@Override
		public void call(BaseResp response) {
			dismissProgressDialog();
			// Success here is judged by isSuccess, not by the status string the version check
			// uses. A null parse result shows the share failure toast instead of calling
			// ShareUtils.
			if(response.isSuccess()){
				JSONObject obj = new JSONObject();
				obj = 	JSONObject.parseObject(response.getData());
				if(obj != null){
					String share_content = obj.getString("share_content");
					String share_url = obj.getString("share_url");
					
					ShareUtils.getIntance().showShare(share_content,share_url);
				}else{
					ToastUtil.showShort("分享失败");
				}
			}else{
				ToastUtil.showShort(response.getDesc());
			}
			
			
		}
	}
	
	
}

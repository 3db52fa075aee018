/*
 * Lets the user submit an invitation code. The submit button checks the trimmed code, shows a
 * progress dialog and sends the code with the user's login_id, model_id and fenlei_id.
 * DataCallBack dismisses the dialog and finishes the activity on success.
 */
package com.zalvolin.mla.app.activity.tabfive.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvolin.android.http.BaseResp;
import com.zalvolin.android.http.HttpCallBack;
import com.zalvolin.android.tools.StringUtil;
import com.zalvolin.android.tools.view.ToastUtil;
import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.R;
import com.zalvolin.mla.app.base.BaseMLAActivity;
import com.zalvolin.mla.bo.MLAppBo;
import com.zalvolin.ui.tools.TopUtil;

public class WelcomeCodeActivity extends BaseMLAActivity{
	
	private EditText codeEt;
	private TextView submitTv;
	
	@Override
	protected int getMainContentViewId() {
		return R.layout.act_welcome_code;
	}

	@Override
	protected void initComponents() {

		codeEt = (EditText) findViewById(R.id.et_code);
		submitTv = (TextView) findViewById(R.id.tvSubmit);
		
		submitTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String code = codeEt.getText().toString().trim();
				if(StringUtil.isEmpty(code)){
					ToastUtil.showShort("请输入邀请码");
				}else{
					showProgressDialog("提交中...");
					// model_id and fenlei_id are sent as their decimal text, so a model_id of 26
					// goes out as "26".
					MLAppBo.newInstance(mContext).insertShareCode(new DataCallBack(), code, AppConfig.getIntance().getUserConfig().login_id,
							AppConfig.getIntance().getUserConfig().model_id+"",AppConfig.getIntance().getUserConfig().fenlei_id+"");
				}
			}
		});
		
	}

	@Override
	protected void initData() {
		TopUtil.updateTitle(mActivity, R.id.top_title, "补填邀请码");
	}

	
	private class DataCallBack implements HttpCallBack<BaseResp>{
		
		@Override
		public void progress(Object... obj) {
			
		}
		
		@Override
		public void onNetWorkError() {
			dismissProgressDialog();
			ToastUtil.showShort("网络异常，请稍后重试");
			
		}
		
		@Override
		public void call(BaseResp response) {
			dismissProgressDialog();
			// Unlike the network error path, a server rejection shows the response description and
			// leaves the page open so another code can be entered.
			if(response.isSuccess()){
				ToastUtil.showShort("提交成功");
				finish();
			}else{
				ToastUtil.showShort(response.getDesc());
			}
		}
	}
	
	
}

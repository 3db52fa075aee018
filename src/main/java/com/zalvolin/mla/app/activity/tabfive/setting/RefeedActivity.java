/*
 * Collects feedback text and posts it for the current user. initComponents sets the title, wires a
 * watcher that hides the hint once text appears, and wires a submit button that starts the
 * request. DataCallBack closes the progress dialog that submit showed and finishes the activity on
 * success.
 */
package com.zalvolin.mla.app.activity.tabfive.setting;

import android.text.Editable;
import android.text.TextWatcher;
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

public class RefeedActivity extends BaseMLAActivity{
	
	private EditText etRefeed;
	private TextView tvHint;
	private TextView tvSubmit;
	@Override
	protected int getMainContentViewId() {
		return R.layout.activity_refeed;
	}

	@Override
	protected void initComponents() {
		
		TopUtil.updateTitle(mActivity, R.id.top_title, "意见反馈");
		
		etRefeed = (EditText) findViewById(R.id.etRefeed);
		tvHint = (TextView) findViewById(R.id.tvHint);
		tvSubmit = (TextView) findViewById(R.id.tvSubmit);
		etRefeed.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Empty text leaves the hint as it is; any non-empty text hides it, and nothing
				// here shows it again.
				if(s == null || s.length() == 0){
				}else{
					tvHint.setVisibility(View.GONE);
				}
			}
		});
		
		tvSubmit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The text is trimmed, so input of only spaces counts as empty and is rejected
				// before any request is sent.
				String str = etRefeed.getText().toString().trim();
				if(StringUtil.isEmpty(str)){
					ToastUtil.showShort("反馈内容不能为空");
				}else{
					showProgressDialog("意见提交中...");
					// The user id is read from the stored user config at click time. The dialog
					// shown above stays up until DataCallBack dismisses it on either a response or
					// a network error.
					MLAppBo.newInstance(mContext).insertSuggest(new DataCallBack(), AppConfig.getIntance().getUserConfig().id, str);
				}
			}
		});
		
	}

	@Override
	protected void initData() {
		
	}

	
	private class DataCallBack implements HttpCallBack<BaseResp>{
		
		@Override
		public void progress(Object... obj) {
			
		}
		
		@Override
		public void onNetWorkError() {
			dismissProgressDialog();
		}
		
		@Override
		public void call(BaseResp response) {
			
			dismissProgressDialog();
			// A status of "0" counts as success. Any other status shows the server's description
			// and keeps the page open with the typed text still in place.
			if (response.getStatus().equals("0")) {
				ToastUtil.showShort("提交成功");
				finish();
			} else {
				ToastUtil.showShort(response.getDesc());
			}
		}
	}
	
	
	
}

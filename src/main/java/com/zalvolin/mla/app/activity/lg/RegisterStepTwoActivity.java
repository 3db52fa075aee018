/*
 * Second registration screen: takes the RegisterEntity built by RegisterStepOneActivity from the
 * intent, adds a nickname and lets the user pick an avatar. The avatar comes back from
 * AlbumSelectActivity as a Bitmap and is kept in MyApplication.registerHeader rather than in the
 * entity. Next is enabled only while the name field is non-empty, and it forwards the entity with
 * open_type "1" to SelectModelActivity.
 */
package com.zalvolin.mla.app.activity.lg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zalvolin.android.tools.StringUtil;
import com.zalvolin.android.tools.UILauncherUtil;
import com.zalvolin.android.tools.view.ToastUtil;
import com.zalvolin.mla.MyApplication;
import com.zalvolin.mla.R;
import com.zalvolin.mla.app.base.BaseMLAActivity;
import com.zalvolin.mla.entity.RegisterEntity;
import com.zalvolin.mla.widget.CircularImage;
import com.zalvolin.ui.tools.TopUtil;

/**
 * 注册第二步
 * 
 */
public class RegisterStepTwoActivity extends BaseMLAActivity {

	private RegisterEntity entity;
	private CircularImage headerIv;
	private EditText nameEt;
	private Button nextBtn;
	
	private boolean isName=false;

	@Override
	protected void initComponents() {
		// Read under the same key step one writes; the next handler assigns to it directly, so
		// this screen relies on being started with that extra.
		entity=(RegisterEntity) getIntent().getSerializableExtra("register_entity");
		headerIv=(CircularImage) findViewById(R.id.header_iv);
		nameEt=(EditText) findViewById(R.id.name_et);
		nextBtn=(Button) findViewById(R.id.next_btn);
		
		//昵称限制
		nameEt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(TextUtils.isEmpty(s)){
					isName=false;
					nextBtn.setClickable(false);
					nextBtn.setBackgroundResource(R.drawable.shape_bg_corner_gray_to_classify);
				}else{
					isName=true;
					nextBtn.setClickable(true);
					nextBtn.setBackgroundResource(R.drawable.shape_bg_corner_green_to_classify);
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
		
		//修改头像
		headerIv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent head=new Intent(RegisterStepTwoActivity.this, AlbumSelectActivity.class);
				// Request code 13456 must match the one checked in onActivityResult.
				startActivityForResult(head, 13456);
			}
		});
		
		//下一步
		nextBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				String nameStr=nameEt.getText().toString().trim();
				if (StringUtil.isEmpty(nameStr)) {
					ToastUtil.showShort("名字不能为空");
				}else{
					// The trimmed name is checked again here because the watcher accepts
					// whitespace-only text.
					entity.name=nameStr;
					Bundle bundle=new Bundle();
					bundle.putString("open_type", "1");
					bundle.putSerializable("register_entity",entity);
					// Unlike step one, this screen does not finish, so going back returns here
					// with the typed name.
					UILauncherUtil.getIntance().launcherActivityWithExtra(RegisterStepTwoActivity.this, SelectModelActivity.class, bundle);
				}
			}
		});
	}

	@Override
	protected void initData() {
		TopUtil.updateTitle(mActivity, R.id.top_title, "头像名称");
		
		// Resets the clickability set by setOnClickListener, so next stays disabled until a name
		// is typed.
		nextBtn.setClickable(false);
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A pick that does not return RESULT_OK is ignored, and a null bitmap leaves the current
		// picture unchanged.
		if (requestCode==13456&&resultCode== Activity.RESULT_OK) {
			Bitmap bitmap=(Bitmap) data.getParcelableExtra("data");
			if (bitmap!=null) {
				// Kept in the static field so it outlives this activity; RegisterStepOneActivity
				// clears it in onResume.
				MyApplication.registerHeader=bitmap;
				headerIv.setImageBitmap(bitmap);
			}
		}
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_register_step_two;
	}

}

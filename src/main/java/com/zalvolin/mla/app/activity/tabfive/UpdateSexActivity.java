/*
 * Lets the user pick one of two values for sex, "男" (male) or "女" (female), by tapping one of two
 * rows, and returns the choice to the calling activity. The current value arrives in the "data"
 * extra. initData checks the matching row, falling back to "男" for any other value. The chosen
 * value goes back in the "data" extra only when the confirm button is pressed.
 */
package com.zalvolin.mla.app.activity.tabfive;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.zalvolin.mla.R;
import com.zalvolin.mla.app.base.BaseMLAActivity;

public class UpdateSexActivity extends BaseMLAActivity {
	private Button sureBtn;
	private Button cancleBtn;
	/**
	 * Holds the value that confirm returns. Each row's click handler overwrites it, so it always
	 * matches the checked row.
	 */
	private String sexStr = "";
	private View manView;
	private ImageView manIv;
	private View femanView;
	private ImageView femanIv;

	@Override
	protected void initComponents() {
		// The caller's current value. initData reads it later to decide which row starts checked.
		sexStr = getIntent().getStringExtra("data");
		sureBtn = (Button) findViewById(R.id.sure_btn);
		cancleBtn = (Button) findViewById(R.id.cancle_btn);
		manView = findViewById(R.id.man_view);
		manIv = (ImageView) findViewById(R.id.man_iv);
		femanView = findViewById(R.id.feman_view);
		femanIv = (ImageView) findViewById(R.id.feman_iv);
		manView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both icons are set on every click, so exactly one row shows the checked
				// drawable.
				sexStr = "男";
				manIv.setBackgroundResource(R.drawable.gouxuan_on);
				femanIv.setBackgroundResource(R.drawable.gouxuan);
			}
		});
		femanView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sexStr = "女";
				femanIv.setBackgroundResource(R.drawable.gouxuan_on);
				manIv.setBackgroundResource(R.drawable.gouxuan);
			}
		});
		sureBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends RESULT_OK with sexStr in "data". Cancel finishes without setting a result,
				// so the caller gets no new value.
				Intent i = new Intent();
				i.putExtra("data", sexStr);
				setResult(Activity.RESULT_OK, i);
				finish();
			}
		});
		cancleBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void initData() {
		// Uses views bound in initComponents. Any value other than the two known strings,
		// including "", is replaced with "男" so that confirm never returns an unset value.
		if (sexStr.equals("男")) {
			manIv.setBackgroundResource(R.drawable.gouxuan_on);
			femanIv.setBackgroundResource(R.drawable.gouxuan);
		} else if (sexStr.equals("女")) {
			femanIv.setBackgroundResource(R.drawable.gouxuan_on);
			manIv.setBackgroundResource(R.drawable.gouxuan);
		} else {
			sexStr = "男";
			manIv.setBackgroundResource(R.drawable.gouxuan_on);
			femanIv.setBackgroundResource(R.drawable.gouxuan);
		}
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_update_sex;
	}

}

/*
 * Shows the detail of one answer: handIntent reads a serialized WorkEntity from the intent extra
 * "work", and initComponents sets up the top bar and places either a sound fragment or an image
 * fragment in the answer container. initComponents reads mWorkEntity, so handIntent must have run
 * first. The same entity is handed to the chosen fragment as its "work" argument and to the
 * more-options popup opened from the top-right button.
 */
package com.zalvolin.mla.app.activity.tabone;

import android.os.Bundle;
import android.view.View;

import com.zalvolin.android.tools.UILauncherUtil;
import com.zalvolin.mla.R;
import com.zalvolin.mla.app.base.BaseMLAFragmentActivity;
import com.zalvolin.mla.app.fragment.tabone.AnswerImageFragment;
import com.zalvolin.mla.app.fragment.tabone.AnswerSoundFragment;
import com.zalvolin.mla.entity.WorkEntity;
import com.zalvolin.mla.popwindows.MorePopWin;
import com.zalvolin.ui.tools.TopUtil;

/**
 * 解答详情
 * 
 */
public class AnswerDetailActivity extends BaseMLAFragmentActivity implements
		View.OnClickListener {
	/**
	 * Set from the launching intent and shared by the fragment arguments and the MorePopWin; it is
	 * null if the extra is missing.
	 */
	private WorkEntity mWorkEntity;

	@Override
	protected void handIntent() {
		mWorkEntity = (WorkEntity) getIntent().getSerializableExtra("work");
	}

	@Override
	protected void initComponents() {
		TopUtil.updateTitle(mActivity, R.id.main_top_title, "解答详情");
		View rightView = findViewById(R.id.main_top_right_iv_2);
		rightView.setVisibility(View.VISIBLE);
		findView(R.id.top_left_iv).setVisibility(View.VISIBLE);
		rightView.setBackgroundResource(R.drawable.icon_more);
		TopUtil.setOnclickListener(mActivity, R.id.top_left, this);
		TopUtil.setOnclickListener(mActivity, R.id.top_right, this);

		Bundle args = new Bundle();
		args.putSerializable("work", mWorkEntity);
		// Only my_answer_type 4 selects the sound fragment; every other value, including 0, falls
		// through to the image fragment, and both get the same Bundle.
		if (mWorkEntity.my_answer_type == 4) {
			AnswerSoundFragment soundFragment = new AnswerSoundFragment();
			soundFragment.setArguments(args);
			UILauncherUtil.getIntance().replaceFlagment(soundFragment, R.id.rl_answer_container, this);
		}else{
			AnswerImageFragment imageFragment = new AnswerImageFragment();
			imageFragment.setArguments(args);
			UILauncherUtil.getIntance().replaceFlagment(imageFragment, R.id.rl_answer_container, this);
		}
	}

	@Override
	protected void initData() {
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_answer_detail;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left:
			finish();
			break;
		case R.id.top_right:
			new MorePopWin(v, mActivity, mWorkEntity).setShowAnswer(false);
			break;
		default:
			break;
		}
	}

}

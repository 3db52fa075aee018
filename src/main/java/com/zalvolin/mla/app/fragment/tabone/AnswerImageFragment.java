/*
 * Shows a submitted work's answer, either as swipeable image pages or as plain text, and keeps
 * grading locked behind a 20-second countdown. initComponents reads the WorkEntity from the "work"
 * argument, wires the views and builds the timer. initData then fills the pager from the work's
 * image URLs, so it relies on initComponents having run first. On first use a guide overlay is
 * shown, and the countdown waits until its dismiss view is tapped, which also saves a preference
 * flag. The notes and grading buttons both need a logged-in user, and grading refuses the user's
 * own work.
 */
package com.zalvolin.mla.app.fragment.tabone;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalvolin.android.tools.SharedPreferencesUtil;
import com.zalvolin.android.tools.StringUtil;
import com.zalvolin.android.tools.view.ToastUtil;
import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.R;
import com.zalvolin.mla.adapter.hbj.ShowPhotoAdapter;
import com.zalvolin.mla.app.activity.lg.LoginActivity;
import com.zalvolin.mla.app.base.BaseMLAFragment;
import com.zalvolin.mla.dialog.ReadMarkDialog;
import com.zalvolin.mla.dialog.ReadNoteDialog;
import com.zalvolin.mla.entity.UserEntity;
import com.zalvolin.mla.entity.WorkEntity;

import java.util.ArrayList;

/**
 * 作品阅读 图片
 */
public class AnswerImageFragment extends BaseMLAFragment implements View.OnClickListener {

	private ViewPager mViewPager;
	private Button mBtnNotes;
	private Button mBtnRead;
	private TextView mTvAnswer;
	private WorkEntity mWorkEntity;
	private TextView mTvAnswerTime;
	private CountDownTimer mCountDownTimer;
	private View mViewGuide;
	private View mViewKonw;
	private UserEntity mUserEntity;
	/**
	 * Backing list for the pager adapter; it is filled once in initData and handed to mAdapter as
	 * its data.
	 */
	private ArrayList<String> datas = new ArrayList<String>();
	private ShowPhotoAdapter mAdapter;

	@Override
	public void initComponents(View view) {
		mWorkEntity = (WorkEntity) getArguments().getSerializable("work");
		mUserEntity = AppConfig.getIntance().getUserConfig();
		mViewPager = (ViewPager) findView(R.id.pager_answer);
		mBtnNotes = (Button) findView(R.id.btn_answer_notes);
		mBtnRead = (Button) findView(R.id.btn_answer_read);
		mTvAnswer =  (TextView) findView(R.id.tv_answer_title);
		mTvAnswerTime =  (TextView) findView(R.id.tv_answer_time);
		mViewGuide = findView(R.id.rl_answer_detail_guide);
		// The flag defaults to true, so the guide shows until the dismiss tap in onClick stores
		// false.
		boolean isFirst = SharedPreferencesUtil.getBoolean(mActivity, "isFirstImage", true);
		if(isFirst){
			// The dismiss listener is only attached on first use, so the guide-know case in
			// onClick can only fire then.
			mViewKonw = findView(R.id.iv_answer_guide_know);
			mViewKonw.setOnClickListener(this);
			mTvAnswerTime.setVisibility(View.GONE);
		}else{
			mTvAnswerTime.setVisibility(View.VISIBLE);
			mViewGuide.setVisibility(View.GONE);
		}
		mBtnNotes.setOnClickListener(this);
		mBtnRead.setOnClickListener(this);
		mTvAnswer.setText(mWorkEntity.my_answer);
		// Type 2 selects the image pager; any other value shows my_answer as text in mTvAnswer,
		// which was already set above.
		if(mWorkEntity.my_answer_type == 2){
			mViewPager.setVisibility(View.VISIBLE);
			mTvAnswer.setVisibility(View.GONE);
		}else{
			mViewPager.setVisibility(View.GONE);
			mTvAnswer.setVisibility(View.VISIBLE);
		}
		// Grading stays disabled until the countdown's onFinish enables it.
		mBtnRead.setEnabled(false);
		// Runs 20000 ms with 1000 ms ticks; each tick shows whole seconds left, so 15400 ms
		// remaining displays 15" through integer division.
		mCountDownTimer = new CountDownTimer(20000, 1000){
			@Override
			public void onTick(long millisUntilFinished) {
				mTvAnswerTime.setText(millisUntilFinished/1000+"\"");
			}

			@Override
			public void onFinish() {
				mBtnRead.setEnabled(true);
				mTvAnswerTime.setVisibility(View.GONE);
			}
		};
		// Returning users start counting at once; first-time users start only after dismissing the
		// guide, so grading stays locked until then.
		if(!isFirst){
			mCountDownTimer.start();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling stops pending ticks, so onTick and onFinish do not update views after the
		// fragment is destroyed.
		if(mCountDownTimer != null){
			mCountDownTimer.cancel();
		}
	}

	@Override
	public void initData() {
		// A null or empty URL list leaves datas empty, and the adapter is still attached, so the
		// pager shows no pages.
		if(mWorkEntity.getImageUrls() != null && mWorkEntity.getImageUrls().size() > 0){
			datas.addAll(mWorkEntity.getImageUrls());
		}
		mAdapter = new ShowPhotoAdapter(mActivity, datas, 1);
		mViewPager.setAdapter(mAdapter);
	}

	@Override
	public int getMainContentViewId() {
		return R.layout.fragment_answer_image;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_answer_notes:
			// An empty login_id means no user is logged in; the login screen opens and no dialog
			// is shown.
			if(StringUtil.isEmpty(mUserEntity.login_id)){
				ToastUtil.showShort("请先登录");
				Intent intent = new Intent(mActivity, LoginActivity.class);
				mActivity.startActivity(intent);
				return;
			}
			ReadNoteDialog noteDialog = new ReadNoteDialog(mActivity, mWorkEntity);
			noteDialog.show();
			break;
		case R.id.btn_answer_read:
			if(StringUtil.isEmpty(mUserEntity.login_id)){
				ToastUtil.showShort("请先登录");
				Intent intent = new Intent(mActivity, LoginActivity.class);
				mActivity.startActivity(intent);
				return;
			}
			// Compares against the user config fetched at click time rather than the mUserEntity
			// cached in initComponents.
			if(AppConfig.getIntance().getUserConfig().login_id.equals(mWorkEntity.login_id)){
				ToastUtil.showShort("自己不能评阅自己你哦");
				return;
			}
			ReadMarkDialog markDialog = new ReadMarkDialog(mActivity, mWorkEntity);
			markDialog.show();
			break;
		case R.id.iv_answer_guide_know:
			// Storing false makes later openings skip the guide and start the timer directly in
			// initComponents.
			SharedPreferencesUtil.setBoolean(mActivity, "isFirstImage", false);
			mViewGuide.setVisibility(View.GONE);
			mTvAnswerTime.setVisibility(View.VISIBLE);
			mCountDownTimer.start();
			break;
		}
	}

}

/*
 * Plays a recorded answer for a work and keeps grading locked behind a 20-second countdown.
 * initComponents reads the WorkEntity from the "work" argument, shows the question title, wires
 * the buttons and builds the timer. initData starts the timer and, 50 ms later through mHandler,
 * creates a PlayerManager for my_answer with progress and completion listeners. The play button
 * switches between start and pause using isPlaying, which the completion listener resets.
 * onDestroy cancels the timer, drops pending handler posts and releases the player. Notes and
 * grading need a logged-in user, and grading refuses the user's own work.
 */
package com.zalvolin.mla.app.fragment.tabone;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalvolin.android.tools.StringUtil;
import com.zalvolin.android.tools.view.ToastUtil;
import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.R;
import com.zalvolin.mla.app.activity.lg.LoginActivity;
import com.zalvolin.mla.app.base.BaseMLAFragment;
import com.zalvolin.mla.dialog.ReadMarkDialog;
import com.zalvolin.mla.dialog.ReadNoteDialog;
import com.zalvolin.mla.entity.UserEntity;
import com.zalvolin.mla.entity.WorkEntity;
import com.zalvolin.mla.utils.PlayerManager;

/**
 * 作品阅读 声音
 */
public class AnswerSoundFragment extends BaseMLAFragment implements View.OnClickListener {
	
	private Button mBtnNotes;
	private Button mBtnRead;
	private TextView mTvAnswer;
	private WorkEntity mWorkEntity;
	private TextView mTvAnswerTime;
	private CountDownTimer mCountDownTimer;
	private UserEntity mUserEntity;
	private TextView mTvSoundTime;
	private Button mBtnPlay;
	private PlayerManager mPlayerManager;
	/**
	 * Set after each successful start from the play button, and cleared by a later pause or by
	 * playback completing.
	 */
	private boolean isPlaying = false;
	/**
	 * Delays player setup; onDestroy calls removeCallbacksAndMessages(null), which discards the
	 * post if it has not run yet.
	 */
	private final Handler mHandler = new Handler();

	@Override
	public void initComponents(View view) {
		mWorkEntity = (WorkEntity) getArguments().getSerializable("work");
		mUserEntity = AppConfig.getIntance().getUserConfig();
		mBtnNotes = (Button) findView(R.id.btn_answer_notes);
		mBtnRead = (Button) findView(R.id.btn_answer_read);
		mTvAnswer =  (TextView) findView(R.id.tv_answer_title);
		mTvAnswerTime =  (TextView) findView(R.id.tv_answer_time);
		mTvSoundTime =  (TextView) findView(R.id.tv_answer_sound_time);
		mBtnPlay =  (Button) findView(R.id.btn_play);
		mBtnNotes.setOnClickListener(this);
		mBtnPlay.setOnClickListener(this);
		mBtnRead.setOnClickListener(this);
		mBtnRead.setEnabled(false);
		mTvAnswer.setText("【题目】："+mWorkEntity.question_title);
		// 20000 ms with 1000 ms ticks; each tick shows whole seconds left, and onFinish unlocks
		// grading and hides the label.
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
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(mCountDownTimer != null){
			mCountDownTimer.cancel();
		}
		// Drops the delayed player setup if the fragment is destroyed inside the 50 ms window, so
		// no player is created afterwards.
		mHandler.removeCallbacksAndMessages(null);
		// mPlayerManager is only assigned once the delayed setup runs, and any exception from
		// release is swallowed.
		try {
			mPlayerManager.release();
		} catch (Exception e) {
		}
	}

	@Override
	public void initData() {
		// Unlike the image view, the countdown starts as soon as data is initialised, with no
		// first-use guide.
		mCountDownTimer.start();
		mHandler.postDelayed(new Runnable(){
			@Override
			public void run() {
				try {
					mPlayerManager = new PlayerManager(getActivity());
					// my_answer is the audio source here; any exception during setup ends in a
					// long toast, and no playback starts.
					mPlayerManager.setDataSource(mWorkEntity.my_answer);
					mPlayerManager.setOnPlayingListener(new PlayerManager.OnPlayingListener() {
						@Override
						public void onPlay(int current, int total) {
							// Each progress callback rewrites the current/total label through
							// setTvSoundTime.
							setTvSoundTime(current,total);
						}
					});
					mPlayerManager.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer player) {
							// Resetting the flag makes the next tap call start rather than pause.
							isPlaying = false;
							mBtnPlay.setBackgroundResource(isPlaying?R.drawable.icon_playing:R.drawable.icon_pause);
						}
					});
					// Shows 00:00 against the total duration before playback begins.
					setTvSoundTime(0, mPlayerManager.getToatalDuration());
				} catch (Exception e) {
					ToastUtil.showLong("播放失败");
				}
			}
		},50);
	}

	@Override
	public int getMainContentViewId() {
		return R.layout.fragment_answer_sound;
	}
	   
	/**
	 * Both dialogs are created on the first tap and the same instance is shown again on later
	 * taps.
	 */
	private ReadNoteDialog noteDialog;
	private ReadMarkDialog markDialog;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_answer_notes:
			if(StringUtil.isEmpty(mUserEntity.login_id)){
				ToastUtil.showShort("请先登录");
				Intent intent = new Intent(mActivity, LoginActivity.class);
				mActivity.startActivity(intent);
				return;
			}
			if(noteDialog == null){
				noteDialog = new ReadNoteDialog(mActivity, mWorkEntity);
			}
			noteDialog.show();
			break;
			case R.id.btn_answer_read:
				if(StringUtil.isEmpty(mUserEntity.login_id)){
					ToastUtil.showShort("请先登录");
					Intent intent = new Intent(mActivity, LoginActivity.class);
					mActivity.startActivity(intent);
					return;
				}
				if(AppConfig.getIntance().getUserConfig().login_id.equals(mWorkEntity.login_id)){
					ToastUtil.showShort("自己不能评阅自己你哦");
					return;
				}
				if(markDialog == null){
					markDialog = new ReadMarkDialog(mActivity, mWorkEntity);
				}
				markDialog.show();
				break;
		case R.id.btn_play:
			try {
				// start or pause runs before the flag flips, so if either throws, the flag and
				// button image stay unchanged.
				if(isPlaying){
					mPlayerManager.pause();
				}else{
					mPlayerManager.start();
				}
				isPlaying = !isPlaying;
				mBtnPlay.setBackgroundResource(isPlaying?R.drawable.icon_playing:R.drawable.icon_pause);
			} catch (Exception e) {
			}
			break;
		}
	}
	
	/**
	 * Both arguments are treated as milliseconds and written as "mm:ss/mm:ss".
	 */
	private void setTvSoundTime(int position,int total){
		mTvSoundTime.setText(long2time(position)+"/"+long2time(total));
	}
	/**
	 * Formats milliseconds as zero-padded mm:ss. For example, 75500 gives minute 1 and second 15,
	 * so "01:15". Minutes are not wrapped into hours, so 3600000 shows 60:00.
	 */
	private String long2time(int time){
		int minute =time/1000/60;
		int second =time/1000%60;
		String mm = minute < 10 ?"0"+minute:minute+"";
		String ss = second < 10 ?"0"+second:second+"";
		return mm + ":" + ss;
	}

}

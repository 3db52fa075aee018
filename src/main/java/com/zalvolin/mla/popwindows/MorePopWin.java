/*
 * Builds a focusable popup menu from pop_mywork_more and drops it below the anchor view. Which
 * entries show depends on whether the logged-in account owns the work. A click first closes the
 * menu and stops if no one is logged in. It then runs repost, collect, report, delete or edit
 * through MLAppBo or by opening another screen. Each network entry opens a loading dialog, and the
 * reply callback, or CallBack's network-error path, closes it. Collect changes the shared
 * WorkEntity's is_collect in place, and delete closes the hosting activity.
 */
package com.zalvolin.mla.popwindows;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalvolin.android.http.BaseResp;
import com.zalvolin.android.http.HttpCallBack;
import com.zalvolin.android.tools.DataUtil;
import com.zalvolin.android.tools.JsonUtil;
import com.zalvolin.android.tools.StringUtil;
import com.zalvolin.android.tools.UILauncherUtil;
import com.zalvolin.android.tools.view.ToastUtil;
import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.R;
import com.zalvolin.mla.activity.answer.AuditionAnswerActivity;
import com.zalvolin.mla.activity.answer.CompositionAnswerActivity;
import com.zalvolin.mla.activity.answer.EnglishAnswerActivity;
import com.zalvolin.mla.activity.answer.OrderlyAnswerActivity;
import com.zalvolin.mla.bo.MLAppBo;
import com.zalvolin.mla.datamgr.WorkObserverMgr;
import com.zalvolin.mla.dialog.ReportDialogActivity;
import com.zalvolin.mla.entity.QuestionEntity;
import com.zalvolin.mla.entity.UserEntity;
import com.zalvolin.mla.entity.WorkEntity;
import com.zalvolin.ui.tools.AlertBaseHelper;
import com.zalvolin.widget.LoadingDialog;

/**
 * The "more" menu of a work (edit, collect, repost, report, delete). It is shown as soon as it is
 * constructed; own works offer edit and delete, others' works report.
 */
public class MorePopWin extends PopupWindow implements View.OnClickListener {
	private Activity mActivity;
	private WorkEntity mWork;
	/**
	 * The user config is read once in the constructor; the login check in onClick uses this
	 * reference.
	 */
	private UserEntity mUser;
	private View mViewAnswer;
	private TextView mTvCollect;

	/**
	 * Holds the most recent dialog; each show call replaces it, so dismissProgressDialog closes
	 * only the latest one.
	 */
	protected LoadingDialog mProgress;

	public MorePopWin(View view, Activity mContext, WorkEntity work) {
		View popView = View.inflate(mContext, R.layout.pop_mywork_more, null);
		mActivity = mContext;
		mWork = work;
		mUser = AppConfig.getIntance().getUserConfig();
		setWidth(LayoutParams.WRAP_CONTENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new BitmapDrawable());
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(popView);

		// An empty login_id makes isOwn false, so a logged-out user sees report but neither edit
		// nor delete.
		boolean isOwn = !StringUtil.isEmpty(mUser.login_id) && mUser.login_id.equals(work.login_id);
		mViewAnswer = popView.findViewById(R.id.tv_mywork_answer);
		mTvCollect = (TextView) popView.findViewById(R.id.tv_mywork_collect);
		// Only "y" counts as collected; any other value, null included, shows the collect label.
		mTvCollect.setText("y".equals(work.is_collect) ? "取消收藏" : "收藏");
		mViewAnswer.setVisibility(isOwn ? View.VISIBLE : View.GONE);
		popView.findViewById(R.id.tv_mywork_delete).setVisibility(isOwn ? View.VISIBLE : View.GONE);
		popView.findViewById(R.id.tv_mywork_report).setVisibility(isOwn ? View.GONE : View.VISIBLE);
		mViewAnswer.setOnClickListener(this);
		mTvCollect.setOnClickListener(this);
		popView.findViewById(R.id.tv_mywork_repost).setOnClickListener(this);
		popView.findViewById(R.id.tv_mywork_report).setOnClickListener(this);
		popView.findViewById(R.id.tv_mywork_delete).setOnClickListener(this);

		// Opens below the anchor, shifted 75dp left and 2dp up.
		showAsDropDown(view, -DataUtil.convertDipToPx(mContext, 75), -DataUtil.convertDipToPx(mContext, 2));
		// update applies the settings made before showAsDropDown to the popup that is now showing.
		update();
	}

	/** Shows or hides the edit (answer again) entry of the open menu. */
	public void setShowAnswer(boolean show) {
		// Passing true does not turn the entry back on; it leaves the visibility chosen in the
		// constructor.
		if (!show) {
			mViewAnswer.setVisibility(View.GONE);
		}
		update();
	}

	@Override
	public void onClick(View v) {
		// The menu closes before the login check, so it closes even when the action is refused.
		dismiss();
		if (StringUtil.isEmpty(mUser.login_id)) {
			ToastUtil.showShort("请先登录");
			return;
		}
		switch (v.getId()) {
		case R.id.tv_mywork_answer:
			editWork();
			break;
		case R.id.tv_mywork_collect:
			collect();
			break;
		case R.id.tv_mywork_repost:
			showProgressDialog();
			// The request sends the work id, the user's login id, and the model and fenlei ids as
			// strings; a failure shows the server's desc.
			MLAppBo.newInstance(mActivity).repost(new CallBack() {
				@Override
				public void call(BaseResp response) {
					dismissProgressDialog();
					ToastUtil.showShort(response.isSuccess() ? "转发成功" : response.getDesc());
				}
			}, mWork.id, mUser.login_id, String.valueOf(mUser.model_id), String.valueOf(mUser.fenlei_id));
			break;
		case R.id.tv_mywork_report:
			Bundle bundle = new Bundle();
			// The report screen gets type 1 and the work's id.
			bundle.putInt("type", 1);
			bundle.putString("id", mWork.id);
			UILauncherUtil.getIntance().launcherActivityWithExtra(mActivity, ReportDialogActivity.class, bundle);
			break;
		case R.id.tv_mywork_delete:
			// Deletion runs only after the user confirms the dialog.
			AlertBaseHelper.showConfirm(mActivity, "提示", "删除后将无法恢复，确定吗？", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					deleteWork();
				}
			});
			break;
		default:
			break;
		}
	}

	/** type "1" collects, "2" takes the collection back. */
	private void collect() {
		// The state is captured before the request, so the callback toggles from the tap-time
		// value: "y" sends "2" and sets "n", while anything else sends "1" and sets "y".
		final boolean collected = "y".equals(mWork.is_collect);
		showProgressDialog();
		MLAppBo.newInstance(mActivity).workCollect(new CallBack() {
			@Override
			public void call(BaseResp response) {
				dismissProgressDialog();
				if (response.isSuccess()) {
					mWork.is_collect = collected ? "n" : "y";
					ToastUtil.showShort(collected ? "取消收藏成功" : "收藏成功");
					if (!collected) {
						// The broadcast goes out only when a work is newly collected, not when a
						// collection is taken back.
						mActivity.sendBroadcast(new Intent("work.action.collect"));
					}
				} else {
					ToastUtil.showShort(response.getDesc());
				}
			}
		}, mWork.id, mUser.login_id, collected ? "2" : "1");
	}

	private void deleteWork() {
		showProgressDialog("删除中...");
		MLAppBo.newInstance(mActivity).deleteWork(new CallBack() {
			@Override
			public void call(BaseResp response) {
				dismissProgressDialog();
				if (response.isSuccess()) {
					ToastUtil.showShort("删除成功");
					// Type 1: tab one drops the row and the work's page closes.
					WorkObserverMgr.getInstance().refreshData(1, mWork);
					// Closes the activity that hosts the menu, which is the deleted work's page.
					mActivity.finish();
				} else {
					ToastUtil.showShort(response.getDesc());
				}
			}
		}, mWork.id);
	}

	/** Opens the answer screen of the work's question with the work to edit (type 0). */
	private void editWork() {
		showProgressDialog();
		MLAppBo.newInstance(mActivity).getQuestion(new CallBack() {
			@Override
			public void call(BaseResp response) {
				dismissProgressDialog();
				// question stays null both when the reply fails and when its data does not parse,
				// and either way the same toast shows.
				QuestionEntity question = response.isSuccess() ? JsonUtil.toObject(response.getData(), QuestionEntity.class) : null;
				if (question == null) {
					ToastUtil.showShort("题目获取失败");
					return;
				}
				Class<?> target;
				// For example, model_id 25 opens OrderlyAnswerActivity, while any value other than
				// 24, 25 or 26 falls through to EnglishAnswerActivity.
				switch (question.getModel_id()) {
				case 24:
					target = CompositionAnswerActivity.class;
					break;
				case 25:
					target = OrderlyAnswerActivity.class;
					break;
				case 26:
					target = AuditionAnswerActivity.class;
					break;
				default:
					target = EnglishAnswerActivity.class;
					break;
				}
				Bundle bundle = new Bundle();
				// Both entities go in as Serializable extras for the answer screen.
				bundle.putSerializable("questionEntity", question);
				bundle.putSerializable("workEntity", mWork);
				bundle.putInt("type", 0);
				UILauncherUtil.getIntance().launcherActivityWithExtra(mActivity, target, bundle);
			}
		}, mWork.q_id);
	}

	public void showProgressDialog() {
		showProgressDialog("");
	}

	public void showProgressDialog(String msg) {
		// A dialog is fetched from LoadingDialog on every call; an empty message falls back to the
		// default loading text.
		mProgress = LoadingDialog.getDialog(mActivity);
		mProgress.setMessage(StringUtil.isEmpty(msg) ? "数据加载，请稍候..." : msg);
		mProgress.show();
	}

	public void dismissProgressDialog() {
		// The guard makes a dismiss with no dialog shown, or one already closed, do nothing.
		if (mProgress != null && mProgress.isShowing())
			mProgress.dismiss();
	}

	/**
	 * The shared base for this menu's requests: a network error only closes the loading dialog and
	 * shows no toast, progress is ignored, and subclasses supply just call.
	 */
	private abstract class CallBack implements HttpCallBack<BaseResp> {
		@Override
		public void onNetWorkError() {
			dismissProgressDialog();
		}

		@Override
		public void progress(Object... obj) {
		}
	}
}

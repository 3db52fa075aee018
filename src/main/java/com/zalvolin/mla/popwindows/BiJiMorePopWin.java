/*
 * Popup menu with edit and delete actions for one note, shown next to an anchor view as soon as it
 * is constructed. Edit opens the note editor for a result and passes the note id and text. Delete
 * asks for confirmation, shows a loading dialog and sends a delete request through MLAppBo. The
 * request's callback hides the dialog, then on success refreshes the note list and finishes the
 * hosting activity, and on failure shows a toast.
 */
package com.zalvolin.mla.popwindows;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.zalvolin.android.http.BaseResp;
import com.zalvolin.android.http.HttpCallBack;
import com.zalvolin.android.tools.DataUtil;
import com.zalvolin.android.tools.StringUtil;
import com.zalvolin.android.tools.view.ToastUtil;
import com.zalvolin.mla.R;
import com.zalvolin.mla.app.activity.tabfive.EditNoteActivity;
import com.zalvolin.mla.bo.MLAppBo;
import com.zalvolin.mla.datamgr.RefreshBiJiListMgr;
import com.zalvolin.ui.tools.AlertBaseHelper;
import com.zalvolin.widget.LoadingDialog;

public class BiJiMorePopWin extends PopupWindow implements View.OnClickListener {
	private Activity mActivity;
	private String noteId;
	private String note;

	protected LoadingDialog mProgress;

	/**
	 * 笔记更多操作（编辑、删除）
	 * @param view
	 * @param mContext
	 * @param noteId
	 * @param note
	 */
	public BiJiMorePopWin(View view, Activity mContext,String noteId,String note) {
		View popView = View.inflate(mContext, R.layout.pop_biji_more, null);
		mActivity = mContext;
		this.noteId=noteId;
		this.note=note;
		//pop
		setWidth(LayoutParams.WRAP_CONTENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new BitmapDrawable());
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(popView);
		int moveH = DataUtil.convertDipToPx(mContext, 75);
		int minus2H=DataUtil.convertDipToPx(mContext, 2);
		// Moves the popup 75 dp left and 2 dp up from the default drop-down position under the
		// anchor.
		showAsDropDown(view, -moveH,-minus2H );

		update();

		//编辑
		popView.findViewById(R.id.ll_pop_edit).setOnClickListener(this);
		popView.findViewById(R.id.ll_pop_mywork_delet).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.ll_pop_edit:
			//编辑笔记
			Intent intent=new Intent(mActivity, EditNoteActivity.class);
			intent.putExtra("note_id", noteId);
			intent.putExtra("note", note);
			// The editor's result goes to the host activity's onActivityResult under this request
			// code, not to this popup.
			mActivity.startActivityForResult(intent, 10101);
			dismiss();
			break;
		case R.id.ll_pop_mywork_delet:
			//删除笔记
			AlertBaseHelper.showConfirm(mActivity, "提示","删除后将无法恢复，确定吗？" ,new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showProgressDialog("删除中...");
					MLAppBo.newInstance(mActivity).delNote(new DataCallBack(), noteId);
					dismiss();
				}
			});

			break;
		default:
			break;
		}
		// This runs after every branch, so the menu closes at once on delete as well. The
		// confirmation dialog and its callback still work because they use only the mActivity and
		// noteId fields.
		dismiss();
	}
	public void showProgressDialog() {
		showProgressDialog("");
	}
	public void showProgressDialog(String msg) {
		// Each call gets a dialog from LoadingDialog.getDialog and keeps it in mProgress so
		// dismissProgressDialog can close it later.
		mProgress = LoadingDialog.getDialog(mActivity);
		// A message that StringUtil.isEmpty reports as empty is replaced by the default loading
		// text.
		msg = StringUtil.isEmpty(msg) ? "数据加载，请稍候..." : msg;
		mProgress.setMessage(msg);
		mProgress.show();
	}
	public void dismissProgressDialog() {
		if (mProgress != null && mProgress.isShowing())
			mProgress.dismiss();
	}
	//..............................数据请求................................................................

	/**
	 * 处理请求结果
	 *
	 */
	private class DataCallBack implements HttpCallBack<BaseResp> {
		@Override
		public void call(BaseResp response) {
			dismissProgressDialog();
			// Either the success flag or a status of "0" counts as a successful delete. After that
			// the host activity is finished, so the screen that opened the menu closes.
			if (response.isSuccess() || response.getStatus().equals("0")) {

				//刷新笔记列表
				RefreshBiJiListMgr.newInstance().notifyDataSetChanged();
				ToastUtil.showShort("删除成功");
				mActivity.finish();
			} else {
				// On failure the server's description is shown as the toast text.
				ToastUtil.showShort(response.getDesc());
			}
		}

		@Override
		public void onNetWorkError() {
			dismissProgressDialog();
			// A network error only hides the loading dialog and shows a failure toast; the note
			// list is not refreshed.
			ToastUtil.showShort("删除失败");
		}

		@Override
		public void progress(Object... obj) {

		}
	}
}

/*
 * Bottom-panel editor for a single note: the note id and current text arrive as intent extras, and
 * the text is shown in a field that selects all of it on focus. Saving sends the trimmed text
 * through MLAppBo.editNote. On success it notifies RefreshBiJiListMgr, returns the new text to the
 * caller with RESULT_OK and closes; on failure it stays open so the user can try again.
 */
package com.zalvolin.mla.app.activity.tabfive;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;

import com.zalvolin.android.http.BaseResp;
import com.zalvolin.android.http.HttpCallBack;
import com.zalvolin.android.tools.StringUtil;
import com.zalvolin.android.tools.view.ToastUtil;
import com.zalvolin.mla.R;
import com.zalvolin.mla.app.base.BaseMLAActivity;
import com.zalvolin.mla.bo.MLAppBo;
import com.zalvolin.mla.datamgr.RefreshBiJiListMgr;

public class EditNoteActivity extends BaseMLAActivity implements View.OnClickListener {
	private String note;
	private EditText mEtNotes;
	private String noteId;
	private Activity mContext = this;
	
	@Override
	protected void initComponents() {
		// shown as a bottom panel
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		getWindow().setGravity(Gravity.BOTTOM);
		mEtNotes = (EditText) findViewById(R.id.et_read_note);
		// Focusing the field selects the whole existing note, so typing replaces it.
		mEtNotes.setSelectAllOnFocus(true);
		findViewById(R.id.ll_pop_container).setOnClickListener(this);
		findViewById(R.id.btn_read_note_save).setOnClickListener(this);
	}
	
	@Override
	protected void initData() {
		noteId=getIntent().getStringExtra("note_id");
		note=getIntent().getStringExtra("note");
		mEtNotes.setText(note);
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_edit_note;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_read_note_save:
				// Trimming comes before the check, so input of only spaces counts as empty and
				// sends nothing.
				String notes = mEtNotes.getText().toString().trim();
				if (StringUtil.isEmpty(notes)) {
					ToastUtil.showShort("\u8f93\u5165\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
					return;
				}
				showProgressDialog("\u4fdd\u5b58\u4e2d...");
				MLAppBo.newInstance(mContext).editNote(new DataCallBack(notes),noteId,notes);
				break;
		}
	}

	private class DataCallBack implements HttpCallBack<BaseResp> {
		/**
		 * Holds the text that was sent, so the result returns exactly what the request carried
		 * even if the field changes meanwhile.
		 */
		private String notes;
		public DataCallBack(String notes) {
			this.notes=notes;
		}
		
		@Override
		public void call(BaseResp response) {
			dismissProgressDialog();
			if (response.isSuccess()) {
				ToastUtil.showShort("\u4fdd\u5b58\u6210\u529f");
				RefreshBiJiListMgr.newInstance().notifyDataSetChanged();
				Intent data=new Intent();
				data.putExtra("note", notes);
				// The result uses the same note key the screen was opened with.
				setResult(RESULT_OK,data);
				finish();
			} else {
				ToastUtil.showShort("\u4fdd\u5b58\u5931\u8d25");
			}
		}
		
		@Override
		public void progress(Object... obj) {
		}

		@Override
		public void onNetWorkError() {
			dismissProgressDialog();
			ToastUtil.showShort("\u4fdd\u5b58\u5931\u8d25");
		}

	}

}

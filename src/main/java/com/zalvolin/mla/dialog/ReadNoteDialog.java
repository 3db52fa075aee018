/*
 * Bottom-sheet dialog for writing notes on a work. The text is saved to the "ReadNotes"
 * preferences under "notes" on every change and restored when the dialog opens. The save button
 * posts the trimmed notes with the work id and the current login id through MLAppBo.saveNotes. A
 * successful save clears the stored draft and closes the dialog; a failure keeps the text.
 */
package com.zalvolin.mla.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.zalvolin.android.http.BaseResp;
import com.zalvolin.android.http.HttpCallBack;
import com.zalvolin.android.tools.SharedPreferencesUtil;
import com.zalvolin.android.tools.StringUtil;
import com.zalvolin.android.tools.view.ToastUtil;
import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.R;
import com.zalvolin.mla.bo.MLAppBo;
import com.zalvolin.mla.entity.WorkEntity;
import com.zalvolin.widget.LoadingDialog;

public class ReadNoteDialog extends Dialog implements View.OnClickListener {

    /**
     * Held as an Activity because it is passed to the preferences, LoadingDialog and MLAppBo
     * calls.
     */
    private Activity mContext;
    private EditText mEtNotes;
    private WorkEntity mWorkEntity;

    public ReadNoteDialog(Activity context, WorkEntity workEntity) {
        super(context, R.style.CustomFullDialog);
        setContentView(R.layout.pop_read_note);
        mContext = context;
        mWorkEntity = workEntity;
        Window win = this.getWindow();
        // Zero padding, full width, wrap height and bottom gravity pin the dialog to the screen
        // bottom.
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        win.setAttributes(lp);
        mEtNotes = (EditText) findViewById(R.id.et_read_note);
        // Restores any unsent draft from an earlier opening.
        String notes = SharedPreferencesUtil.getValue(mContext, "notes", "ReadNotes");
        mEtNotes.setText(notes);
        // Selecting all on focus lets new typing replace the restored draft in one step.
        mEtNotes.setSelectAllOnFocus(true);
        findViewById(R.id.ll_pop_container).setOnClickListener(this);
        findViewById(R.id.btn_read_note_save).setOnClickListener(this);

        mEtNotes.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Every change is trimmed and stored, so closing the dialog without saving keeps
                // the draft.
                String notes = arg0.toString().trim();
                SharedPreferencesUtil.setValue(mContext, "notes", notes, "ReadNotes");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_read_note_save:
                final String notes = mEtNotes.getText().toString().trim();
                // Empty or whitespace-only notes are rejected locally and never sent.
                if (StringUtil.isEmpty(notes)) {
                    ToastUtil.showShort("输入内容不能为空");
                    break;
                }
                saveNotes(notes);
                break;
        }
    }

    private void saveNotes(final String notes) {
        // The loading dialog stays up until the request calls back.
        final LoadingDialog dialog = LoadingDialog.getDialog(mContext);
        dialog.setMessage("正在保存中，请稍后...");
        dialog.show();
        MLAppBo.newInstance(mContext).saveNotes(new HttpCallBack<BaseResp>() {
            @Override
            public void progress(Object... obj) {
            }

            @Override
            public void onNetWorkError() {
                // On a network error only the loading dialog closes; the note dialog and the draft
                // remain.
                dialog.dismiss();
            }

            @Override
            public void call(BaseResp response) {
                dialog.dismiss();
                if (response.isSuccess()) {
                    // The draft is cleared only after the server accepts the notes.
                    SharedPreferencesUtil.setValue(mContext, "notes", "", "ReadNotes");
                    ToastUtil.showShort("保存成功");
                    ReadNoteDialog.this.dismiss();
                } else {
                    // After a failed save the trimmed text that was sent is stored again, so it
                    // reappears next time.
                    SharedPreferencesUtil.setValue(mContext, "notes", notes, "ReadNotes");
                    ToastUtil.showShort("保存失败");
                }
            }
        }, mWorkEntity.id, AppConfig.getIntance().getUserConfig().login_id, notes);
    }
}

/*
 * Activity that acts as a long-press menu for one comment, offering copy, report, edit and delete.
 * handIntent reads the CommentEntity extra and decides whether the logged-in user wrote it.
 * initComponents reads those results, so it depends on handIntent having run first. Report opens
 * ReportDialogActivity. Edit and a successful delete are not handled here; they are broadcast as
 * "work.action.edit" and "work.action.delete" with the comment attached, so whoever registered for
 * those actions updates its own view.
 */
package com.zalvolin.mla.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalvolin.android.http.BaseResp;
import com.zalvolin.android.http.HttpCallBack;
import com.zalvolin.android.tools.UILauncherUtil;
import com.zalvolin.android.tools.view.ToastUtil;
import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.R;
import com.zalvolin.mla.app.base.BaseMLAActivity;
import com.zalvolin.mla.bo.MLAppBo;
import com.zalvolin.mla.entity.CommentEntity;
import com.zalvolin.mla.utils.TextUtil;

public class CommentLongClickActivity extends BaseMLAActivity implements View.OnClickListener {

    private boolean isSelf = false;
    private CommentEntity mCommentEntity;

    @Override
    protected void handIntent() {
        // getSerializableExtra returns null when "commentEntity" is absent, and the next line then
        // throws on mCommentEntity.login_id, so the caller must supply the extra.
        mCommentEntity = (CommentEntity) getIntent().getSerializableExtra("commentEntity");
        // The comment is the user's own when the configured login_id equals the comment's
        // login_id; the configured id is the receiver, so it must be non-null.
        isSelf = AppConfig.getIntance().getUserConfig().login_id.equals(mCommentEntity.login_id);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.act_comment_dialog;
    }

    @Override
    protected Class<?> getResouceClass() {
        return null;
    }

    @Override
    protected void initComponents() {
        findView(R.id.tv_comment_copy).setOnClickListener(this);
        findView(R.id.tv_comment_delete).setOnClickListener(this);
        findView(R.id.tv_comment_edit).setOnClickListener(this);
        findView(R.id.tv_comment_report).setOnClickListener(this);
        // A comment already flagged "y" gets a grey, disabled report item, so no second report is
        // sent from this menu.
        if (mCommentEntity.is_report.equals("y")) {
            findViewById(R.id.tv_comment_report).setBackgroundColor(getResources().getColor(R.color.gray_a4a4a4));
            findView(R.id.tv_comment_report).setEnabled(false);
        }
        // The user's own comments hide report and show the ll_comment_self group instead; other
        // people's comments hide that group.
        if (isSelf) {
            findView(R.id.tv_comment_report).setVisibility(View.GONE);
            findView(R.id.ll_comment_self).setVisibility(View.VISIBLE);
        } else {
            findView(R.id.ll_comment_self).setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_comment_copy:
                ToastUtil.showShort("复制成功");
                // Content is trimmed before it goes to the clipboard, so copied text has no
                // leading or trailing whitespace.
                TextUtil.copy(mCommentEntity.content.trim(), mActivity);
                finish();
                break;
            case R.id.tv_comment_report:
                Bundle bundle = new Bundle();
                // ReportDialogActivity receives type 2 and the comment id as the "type" and "id"
                // extras.
                bundle.putInt("type", 2);
                bundle.putString("id", mCommentEntity.id);
                UILauncherUtil.getIntance().launcherActivityWithExtra(mActivity, ReportDialogActivity.class, bundle);
                finish();
                break;
            case R.id.tv_comment_edit:
                // Editing happens in the receiver of this broadcast; the menu only hands over the
                // comment and closes.
                Intent intent = new Intent("work.action.edit");
                intent.putExtra("comment", mCommentEntity);
                sendBroadcast(intent);
                finish();
                break;
            case R.id.tv_comment_delete:
                // Unlike the other items, delete does not finish here; the callback closes the
                // activity once the request ends.
                deleteComment();
                break;
        }
    }

    private void deleteComment() {
        showProgressDialog();
        MLAppBo.newInstance(mActivity).deleteComment(new HttpCallBack<BaseResp>() {
            @Override
            public void progress(Object... obj) {

            }

            @Override
            public void onNetWorkError() {
                // On a network error the user sees a failure toast and the menu closes without a
                // broadcast.
                ToastUtil.showShort("删除失败");
                finish();
            }

            @Override
            public void call(BaseResp response) {
                // Only a successful delete is broadcast, so listeners never drop a comment the
                // server kept.
                if (response.isSuccess()) {
                    ToastUtil.showShort("删除成功");
                    Intent intent = new Intent("work.action.delete");
                    intent.putExtra("comment", mCommentEntity);
                    sendBroadcast(intent);
                } else {
                    ToastUtil.showShort("删除失败");
                }
                // The menu closes after both success and failure.
                finish();
            }
        }, mCommentEntity.id);
    }
}

/*
 * Activity styled as a message box: it shows the "message" intent extra in content_tv and closes
 * when the confirm text or the close icon is tapped.
 */
package com.zalvolin.mla.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zalvolin.android.base.BaseActivity;
import com.zalvolin.android.tools.StringUtil;
import com.zalvolin.mla.R;

public class MessageDialogActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTvContent;

    @Override
    protected void initComponents() {
        findView(R.id.sure_tv).setOnClickListener(this);
        findView(R.id.delet_iv).setOnClickListener(this);
        mTvContent = (TextView) findView(R.id.content_tv);
    }

    @Override
    protected void initData() {
        String message = getIntent().getStringExtra("message");
        // A missing or empty extra leaves the layout's own text and gravity unchanged; only a
        // supplied message is shown, and it is centred.
        if (!StringUtil.isEmpty(message)) {
            mTvContent.setText(message);
            mTvContent.setGravity(Gravity.CENTER);
        }
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.act_message_dialog;
    }

    @Override
    protected Class<?> getResouceClass() {
        return null;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sure_tv:
            // Both ids fall through to the same finish, so confirm and close behave the same.
            case R.id.delet_iv:
                finish();
                break;

            default:
                break;
        }
    }
}

/*
 * Shows a welcome pop-up whose title, body and icon depend on the open_type intent extra, and
 * closes from either the close icon or the confirm text before handing off to the main screen.
 */
package com.zalvolin.mla.dialog;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvolin.mla.MLAMainActivity;
import com.zalvolin.mla.R;
import com.zalvolin.mla.app.base.BaseMLAActivity;

/**
 * 欢迎窗
 */
public class WelComeDialogActivity extends BaseMLAActivity {
    private ImageView deletIv;
    private TextView titleTv;
    private TextView contentTv;
    private ImageView caiWuIv;
    private TextView sureTv;
    private String openType;
    private View iconView;

    /**
     * Reads open_type before binding views; initData calls equals on it, so the extra must be
     * present.
     */
    @Override
    protected void initComponents() {
        openType = getIntent().getStringExtra("open_type");
        deletIv = (ImageView) findViewById(R.id.delet_iv);
        titleTv = (TextView) findViewById(R.id.title_tv);
        contentTv = (TextView) findViewById(R.id.content_tv);
        caiWuIv = (ImageView) findViewById(R.id.caiwu_iv);
        sureTv = (TextView) findViewById(R.id.sure_tv);
        iconView = (View) findViewById(R.id.caiwu_rl);
        deletIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // "0" hides the icon block and replaces both title and content; "1" and "2" change only
        // the title, keeping the layout's content and icon; any other value leaves the layout's
        // text as it is.
        if (openType.equals("0")) {
            iconView.setVisibility(View.GONE);
            contentTv.setText("互评互学等你好久了，\n注册更有惊喜哦");
            titleTv.setText("欢迎");
        } else if (openType.equals("1")) {
            titleTv.setText("注册成功");
        } else if (openType.equals("2")) {
            titleTv.setText("首次登录");
        }
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.act_welcome_dialog;
    }

    /**
     * Every exit path, including close, confirm and back, ends here and reopens the main screen
     * with the task cleared; a rotation, which recreates the dialog, does not.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isChangingConfigurations()) return;
        Intent intent = new Intent(this, MLAMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}

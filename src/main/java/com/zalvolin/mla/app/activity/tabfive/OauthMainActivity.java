/*
 * Shows a consent screen that must be accepted before teacher verification. A checkbox image
 * toggles whether the proceed button is enabled. Tapping the agreement text opens
 * RealOauthAgreementActivity, and the button opens OauthActivity and closes this screen. The
 * isAgain flag is the one piece of state shared between the checkbox handler and the button's look
 * and clickability.
 */
package com.zalvolin.mla.app.activity.tabfive;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvolin.mla.R;
import com.zalvolin.mla.app.base.BaseMLAActivity;
import com.zalvolin.ui.tools.TopUtil;

/**
 * 实名认证的描述
 */
public class OauthMainActivity extends BaseMLAActivity{
    private Button oauthBtn;
    private ImageView checkIv;
    /**
     * True while the agreement box is checked; the checkIv handler flips it and keeps the button
     * background, clickability and check icon in step with it.
     */
    private boolean isAgain=false;
    private TextView xieYiTv;

    @Override
    protected int getMainContentViewId() {
        return R.layout.act_oauth_main;
    }

    @Override
    protected void initComponents() {
        oauthBtn=(Button)findViewById(R.id.oauth_btn);
        checkIv=(ImageView)findViewById(R.id.check_iv);
        xieYiTv=(TextView)findViewById(R.id.xieyi_tv);

    }

    @Override
    protected void initData() {
        TopUtil.updateTitle(mActivity, R.id.top_title, "教师认证");

        // No tap has happened yet, so the flag is still false here and the button starts gray and
        // unclickable.
        if(!isAgain) {
            oauthBtn.setBackgroundResource(R.drawable.shape_bg_corner_gray_to_classify);
            oauthBtn.setClickable(false);
        }

        checkIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the state: checked to unchecked turns the button gray and
                // disables it, unchecked to checked turns it green and enables it.
                if(isAgain) {
                    isAgain=false;
                    oauthBtn.setBackgroundResource(R.drawable.shape_bg_corner_gray_to_classify);
                    oauthBtn.setClickable(false);
                    checkIv.setBackgroundResource(R.drawable.gouxuan);

                }else{
                    isAgain=true;
                    oauthBtn.setBackgroundResource(R.drawable.shape_bg_corner_green);
                    oauthBtn.setClickable(true);
                    checkIv.setBackgroundResource(R.drawable.gouxuan_on);
                }
            }
        });

        //这里有颜色设置了
        xieYiTv.setText(Html.fromHtml("我已经阅读并同意互评互学的<font color=#359ec4>实名认证服务协议</font>"));
        //协议
        xieYiTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(OauthMainActivity.this,RealOauthAgreementActivity.class);
                startActivity(intent);
            }
        });

        oauthBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(OauthMainActivity.this,OauthActivity.class);
                startActivity(intent);
                // Finishing removes this consent screen, so going back from OauthActivity does not
                // land here again.
                finish();
            }
        });

        // Simulates one tap while isAgain is still false, so the screen opens in the checked state
        // with a green, clickable button.
        checkIv.performClick();
    }



}

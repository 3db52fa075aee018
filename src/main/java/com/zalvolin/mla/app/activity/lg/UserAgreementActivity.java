/*
 * Shows the user agreement screen from a fixed layout, titled 用户协议, with no view lookups or data
 * loading.
 */
package com.zalvolin.mla.app.activity.lg;

import com.zalvolin.mla.R;
import com.zalvolin.mla.app.base.BaseMLAActivity;
import com.zalvolin.ui.tools.TopUtil;

public class UserAgreementActivity extends BaseMLAActivity {

    @Override
    protected void initComponents() {

    }

    @Override
    protected void initData() {
        TopUtil.updateTitle(mActivity, R.id.top_title, "用户协议");
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.act_user_agreement;
    }
}

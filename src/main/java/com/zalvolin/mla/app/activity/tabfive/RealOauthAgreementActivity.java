/*
 * Shows the real-name verification service agreement as a static layout; initData only sets the
 * title, and OauthMainActivity opens it when its agreement text is tapped.
 */
package com.zalvolin.mla.app.activity.tabfive;

import com.zalvolin.mla.R;
import com.zalvolin.mla.app.base.BaseMLAActivity;
import com.zalvolin.ui.tools.TopUtil;

/**实名认证服务协议
 *
 */
public class RealOauthAgreementActivity extends BaseMLAActivity{
    @Override
    protected int getMainContentViewId() {
        return R.layout.act_real_oauth_agreement;
    }

    @Override
    protected void initComponents() {

    }

    @Override
    protected void initData() {
        TopUtil.updateTitle(mActivity, R.id.top_title, "实名认证服务协议");
    }
}

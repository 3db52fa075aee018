/*
 * Shows a static help screen from the act_public_question layout; initData only sets the top
 * title, and there are no components to bind.
 */
package com.zalvolin.mla.app.activity.tabfive;

import com.zalvolin.mla.R;
import com.zalvolin.mla.app.base.BaseMLAActivity;
import com.zalvolin.ui.tools.TopUtil;

/**
 * 常见问题的主页面
 */
public class PublicQuestionActivity extends BaseMLAActivity{
    @Override
    protected int getMainContentViewId() {
        return R.layout.act_public_question;
    }

    @Override
    protected void initComponents() {

    }

    @Override
    protected void initData() {
        TopUtil.updateTitle(mActivity, R.id.top_title, "常见问题");
    }
}

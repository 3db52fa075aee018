/*
 * Static page that only loads its layout and sets the top bar title; it binds no views and loads
 * no data.
 */
package com.zalvolin.mla.app.activity.tabfive.setting;

import com.zalvolin.mla.R;
import com.zalvolin.mla.app.base.BaseMLAActivity;
import com.zalvolin.ui.tools.TopUtil;

public class FunctionDeclarationActivity extends BaseMLAActivity{

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_function_declaration;
	}

	@Override
	protected void initComponents() {
		
		
		
	}

	@Override
	protected void initData() {
		TopUtil.updateTitle(mActivity, R.id.top_title, "功能说明");
	}

}

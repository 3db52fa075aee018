/*
 * Hosts FiveMainFragment, which the act_my_msg layout declares under frag_my, and makes the
 * fragment's view visible in initComponents. initData then sets the title. The fragment must
 * already be attached when initComponents runs, because its view is dereferenced there.
 */
package com.zalvolin.mla.app.activity.tabfive;

import android.view.View;

import com.zalvolin.mla.R;
import com.zalvolin.mla.app.base.BaseMLAFragmentActivity;
import com.zalvolin.mla.app.fragment.tabfive.FiveMainFragment;
import com.zalvolin.ui.tools.TopUtil;

public class MyMsgActivity extends BaseMLAFragmentActivity {
	FiveMainFragment frag;

	@Override
	protected void initComponents() {
		frag = (FiveMainFragment) getSupportFragmentManager()
				.findFragmentById(R.id.frag_my);
		frag.getView().setVisibility(View.VISIBLE);
	}

	@Override
	protected void initData() {
		TopUtil.updateTitle(mActivity, R.id.top_title, "省吾身");
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_my_msg;
	}
}

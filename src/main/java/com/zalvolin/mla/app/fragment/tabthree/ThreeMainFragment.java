/*
 * Supplies the fragment_three_main layout to BaseMLAFragment and leaves the component and data
 * setup hooks empty, so the fragment adds no behaviour of its own.
 */
package com.zalvolin.mla.app.fragment.tabthree;

import android.view.View;

import com.zalvolin.mla.R;
import com.zalvolin.mla.app.base.BaseMLAFragment;

public class ThreeMainFragment extends BaseMLAFragment {
	@Override
	public void initComponents(View rootview) {
	
	}
	@Override
	public void initData() {
		
	}
	@Override
	public int getMainContentViewId() {
		return R.layout.fragment_three_main;
	}
}

/*
 * Empty fragment that only supplies the fragment_composition_main layout to its base class, with
 * no view wiring or data loading.
 */
package com.zalvolin.mla.app.fragment.tabone;

import android.view.View;

import com.zalvolin.mla.R;
import com.zalvolin.mla.app.base.BaseMLAFragment;

/**
 * 美文诵读
 */
public class CompositionMainFragment extends BaseMLAFragment {

	@Override
	public void initComponents(View view) {
	}

	@Override
	public void initData() {
	}

	@Override
	public int getMainContentViewId() {
		return R.layout.fragment_composition_main;
	}

}

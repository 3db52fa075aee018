package com.zalvolin.mla.adapter.czj;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 名师/高分/好评 pages: one page per fragment, in list order.
 */
public class CzjPagerAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments;

	public CzjPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}

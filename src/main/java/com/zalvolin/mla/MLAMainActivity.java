package com.zalvolin.mla;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;

import com.zalvolin.mla.app.base.BaseMLAFragmentActivity;
import com.zalvolin.mla.app.fragment.BBHBottomFragment;
import com.zalvolin.mla.app.fragment.tabfive.FiveMainFragment;
import com.zalvolin.mla.app.fragment.tabfour.FourMainFragment;
import com.zalvolin.mla.app.fragment.tabone.OneMainFragment;
import com.zalvolin.mla.app.fragment.tabtwo.TwoMainFragment;
import com.zalvolin.mla.interfaces.TabChangeListener;

/**
 * 主界面: the bottom bar and the page of the current tab above it. A page is made on its first
 * visit and then kept, hidden while another tab shows; tab five's page exists from the start, since
 * the bar tells it to refresh just before switching to it.
 */
public class MLAMainActivity extends BaseMLAFragmentActivity implements TabChangeListener {

	private BBHBottomFragment bottomFragment;
	/* Pages by tab index 0..4; the centre (2) publishes and has no page */
	private Fragment[] tabs = new Fragment[5];
	private int curTab = -1;
	/* Tab the caller asked for, switched to once the bottom bar is up */
	private int startTab;
	/* Logging out (设置) sends "action_exit_app"; the main screen closes on it */
	private BroadcastReceiver exitReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_mla_main;
	}

	@Override
	protected void initComponents() {
		bottomFragment = new BBHBottomFragment();
		getSupportFragmentManager().beginTransaction()
				.add(R.id.main_bottom_bar, bottomFragment).commit();
		LocalBroadcastManager.getInstance(this).registerReceiver(exitReceiver, new IntentFilter("action_exit_app"));
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(exitReceiver);
		super.onDestroy();
	}

	@Override
	protected void initData() {
		// "type" 4 opens tab five (own profile); the flag set by JifenErrorActivity asks for
		// the work list of tab one.
		startTab = getIntent().getIntExtra("type", 0);
		if (MyApplication.B_goWorkList) {
			MyApplication.B_goWorkList = false;
			startTab = 0;
		}
		tabs[4] = new FiveMainFragment();
		getSupportFragmentManager().beginTransaction().add(R.id.main_tab_content, tabs[4]).hide(tabs[4]).commit();
		showTab(0);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The bar's views exist from here; switchTabTo checks the login like a tap does.
		if (startTab != 0) {
			bottomFragment.switchTabTo(startTab);
			startTab = 0;
		}
	}

	/**
	 * @param position the id of the tapped tab view (see BBHBottomFragment)
	 */
	@Override
	public void onTabChange(int position) {
		switch (position) {
		case R.id.tab_bottom_one_btn:
			showTab(0);
			break;
		case R.id.tab_bottom_two_btn:
			showTab(1);
			break;
		case R.id.tab_bottom_four_btn:
			showTab(3);
			break;
		case R.id.tab_bottom_five_btn:
			showTab(4);
			break;
		}
	}

	private void showTab(int index) {
		if (index == curTab) {
			return;
		}
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		if (curTab >= 0) {
			ft.hide(tabs[curTab]);
		}
		if (tabs[index] == null) {
			tabs[index] = newTab(index);
			ft.add(R.id.main_tab_content, tabs[index]);
		} else {
			ft.show(tabs[index]);
		}
		ft.commit();
		curTab = index;
	}

	private Fragment newTab(int index) {
		switch (index) {
		case 0:
			return new OneMainFragment();
		case 1:
			return new TwoMainFragment();
		case 3:
			return new FourMainFragment();
		default:
			return new FiveMainFragment();
		}
	}
}

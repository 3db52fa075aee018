/*
 * Receiver for wifi radio broadcasts; any action other than the state change is ignored.
 */
package com.zalvolin.android.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

/**
 * Posts the wifi radio's new state (WifiManager.WIFI_STATE_*) to NetListenerCenter.
 */
public class WifiStateChangedReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) return;
		// A broadcast without the extra is reported as WIFI_STATE_UNKNOWN instead of failing.
		int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
		NetListenerCenter.getInstance().postWifiPhysicalStateChangedMessage(wifiState);
	}
}

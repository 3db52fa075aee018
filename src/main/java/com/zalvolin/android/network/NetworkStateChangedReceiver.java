/*
 * Handles only connectivity broadcasts. It reads the wifi, mobile and active network infos and
 * posts each as CONNECTED or DISCONNECTED to the shared NetListenerCenter, in wifi, mobile,
 * overall order.
 */
package com.zalvolin.android.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * On each connectivity change, posts the wifi, mobile and overall connection state to
 * NetListenerCenter.
 */
public class NetworkStateChangedReceiver extends BroadcastReceiver {

	public enum State {
		CONNECTED, DISCONNECTED
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onReceive(Context context, Intent intent) {
		if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) return;
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// Null when no network is active; stateOf turns that into DISCONNECTED.
		NetworkInfo active = cm.getActiveNetworkInfo();

		NetListenerCenter center = NetListenerCenter.getInstance();
		center.postWifiStateChangedMessage(stateOf(wifi));
		center.postGprsStateChangedMessage(stateOf(mobile));
		center.postNetworkStateChangedMessage(stateOf(active));
	}

	@SuppressWarnings("deprecation")
	private static State stateOf(NetworkInfo info) {
		// A null info, as for a network type the device lacks, and an info that is not yet
		// connected both count as DISCONNECTED.
		return info != null && info.isConnected() ? State.CONNECTED : State.DISCONNECTED;
	}
}

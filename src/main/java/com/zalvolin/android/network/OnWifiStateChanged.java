package com.zalvolin.android.network;

/**
 * Wifi observer: the radio's state (WifiManager.WIFI_STATE_*) and the wifi connection's state.
 */
public interface OnWifiStateChanged {

	public void onWifiPhysicalStateChanged(int wifiState);

	public void onWifiConnectedStateChanged(NetworkStateChangedReceiver.State state);
}

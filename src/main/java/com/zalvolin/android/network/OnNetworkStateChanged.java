package com.zalvolin.android.network;

/**
 * Observer of whether any network is connected.
 */
public interface OnNetworkStateChanged {

	public void onNetworkConnectedStateChanged(NetworkStateChangedReceiver.State state);
}

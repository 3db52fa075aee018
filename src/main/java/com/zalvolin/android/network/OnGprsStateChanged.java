package com.zalvolin.android.network;

/**
 * Mobile data connection observer.
 */
public interface OnGprsStateChanged {

	public void onGpsConnectedStateChanged(NetworkStateChangedReceiver.State state);
}

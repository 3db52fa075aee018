/*
 * Singleton that registers and unregisters, on the application context, broadcast receivers for
 * connectivity changes and for Wi-Fi on/off changes. It registers itself as an exit listener, so
 * both receivers are unregistered when the app exits. getInstance creates the instance lazily and
 * keeps it after exit.
 */
package com.zalvolin.android.network;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.zalvolin.android.app.BaseApplication;
import com.zalvolin.android.exit.ExitListenerCenter;
import com.zalvolin.android.exit.OnExitListener;

/**
 *  网络状态改变工具类
 */
public class NetStateReceiverUtils implements OnExitListener {


    private static NetStateReceiverUtils instance;
    private NetworkStateChangedReceiver networkChangedReceiver;
    private WifiStateChangedReceiver wifiStateChangedReceiver;

    private NetStateReceiverUtils() {
        super();
        ExitListenerCenter.getInstance().addOnExitObserver(this);
    }

    public static NetStateReceiverUtils getInstance() {
        if (instance == null) instance = new NetStateReceiverUtils();
        return instance;
    }

    public void registerNetworkStateChangedReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Each call creates and registers a new receiver and overwrites the field, so only the
        // latest one can be unregistered later.
        networkChangedReceiver = new NetworkStateChangedReceiver();
        BaseApplication.getInstance().registerReceiver(networkChangedReceiver, filter);
    }

    public void unregisterNetworkStateChangedReceiver() {
        // Does nothing if registration never happened.
        if (networkChangedReceiver != null)
            BaseApplication.getInstance().unregisterReceiver(networkChangedReceiver);
    }

    public void registerWifiStateChangedReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        wifiStateChangedReceiver = new WifiStateChangedReceiver();
        BaseApplication.getInstance().registerReceiver(wifiStateChangedReceiver, filter);
    }

    public void unregisterWifiStateChangedReceiver() {
        if (wifiStateChangedReceiver != null) {
            BaseApplication.getInstance().unregisterReceiver(wifiStateChangedReceiver);
            // Cleared so a repeated unregister, such as the one from onExit, is skipped.
            wifiStateChangedReceiver = null;
        }
    }

    @Override
    public void onExit() {
        unregisterNetworkStateChangedReceiver();
        unregisterWifiStateChangedReceiver();
    }
}

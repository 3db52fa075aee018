/*
 * Lazily created singleton that fans network events out to three observer lists: Wi-Fi, mobile
 * data and general connectivity. Each post method copies its list and notifies the copy, so an
 * observer may add or remove observers during its callback. The instance registers itself for app
 * exit, and onExit empties and drops the lists and the instance, so the next getInstance builds a
 * fresh one.
 */
package com.zalvolin.android.network;

import com.zalvolin.android.exit.ExitListenerCenter;
import com.zalvolin.android.exit.OnExitListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NetListenerCenter implements OnExitListener {

    private List<OnWifiStateChanged> wifiStateObservers;
    private List<OnGprsStateChanged> gprsStateObservers;
    private List<OnNetworkStateChanged> networkStateObservers;

    private static NetListenerCenter instance;

    private NetListenerCenter() {
        super();
        ExitListenerCenter.getInstance().addOnExitObserver(this);
        // The synchronized wrappers lock each single add, remove or size call but not iteration,
        // hence the copies in the post methods.
        wifiStateObservers = Collections.synchronizedList(new ArrayList<OnWifiStateChanged>());
        gprsStateObservers = Collections.synchronizedList(new ArrayList<OnGprsStateChanged>());
        networkStateObservers = Collections.synchronizedList(new ArrayList<OnNetworkStateChanged>());
    }

    public static NetListenerCenter getInstance() {
        // Creates a new instance on first use and again after onExit has cleared it.
        if (instance == null) instance = new NetListenerCenter();
        return instance;
    }

    public void postWifiPhysicalStateChangedMessage(int wifiState) {
        // An empty list returns early and skips the copy.
        if (wifiStateObservers.size() == 0) return;
        for (OnWifiStateChanged observer : new ArrayList<OnWifiStateChanged>(wifiStateObservers)) {
            observer.onWifiPhysicalStateChanged(wifiState);
        }
    }

    public void postWifiStateChangedMessage(NetworkStateChangedReceiver.State state) {
        if (wifiStateObservers.size() == 0) return;
        for (OnWifiStateChanged observer : new ArrayList<OnWifiStateChanged>(wifiStateObservers)) {
            observer.onWifiConnectedStateChanged(state);
        }
    }

    public void postGprsStateChangedMessage(NetworkStateChangedReceiver.State state) {
        if (gprsStateObservers.size() == 0) return;
        for (OnGprsStateChanged observer : new ArrayList<OnGprsStateChanged>(gprsStateObservers)) {
            // Mobile data events reach observers through onGpsConnectedStateChanged.
            observer.onGpsConnectedStateChanged(state);
        }
    }

    public void postNetworkStateChangedMessage(NetworkStateChangedReceiver.State state) {
        if (networkStateObservers.size() == 0) return;
        for (OnNetworkStateChanged observer : new ArrayList<OnNetworkStateChanged>(networkStateObservers)) {
            observer.onNetworkConnectedStateChanged(state);
        }
    }

    /**
     * There is no duplicate check: adding the same observer twice makes it notified twice per
     * post.
     */
    public void addWifiStateObserver(OnWifiStateChanged observer) {
        wifiStateObservers.add(observer);
    }

    public void addGprsStateObserver(OnGprsStateChanged observer) {
        gprsStateObservers.add(observer);
    }

    public void addNetworkStateObserver(OnNetworkStateChanged observer) {
        networkStateObservers.add(observer);
    }

    public void removeWifiStateChangedObserver(OnWifiStateChanged observer) {
        // Null is ignored; removing an observer that is not in the list changes nothing.
        if (observer == null) return;
        wifiStateObservers.remove(observer);
    }

    public void removeGprsStateChangedObserver(OnGprsStateChanged observer) {
        if (observer == null) return;
        gprsStateObservers.remove(observer);
    }

    public void removeNetworkStateChangedObserver(OnNetworkStateChanged observer) {
        if (observer == null) return;
        networkStateObservers.remove(observer);
    }

    @Override
    public void onExit() {
        wifiStateObservers.clear();
        gprsStateObservers.clear();
        networkStateObservers.clear();

        // The lists are set to null, so this instance must not be used after exit; getInstance
        // returns a fresh one.
        wifiStateObservers = null;
        gprsStateObservers = null;
        networkStateObservers = null;

        instance = null;
    }
}

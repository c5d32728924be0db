/*
 * Watches connectivity changes and passes the resulting NetworkState to registered listeners
 * through reflection. getInstance hands out one shared instance, and init must be given an
 * Application, because registration needs it. Depending on permission and API level, init
 * registers either a ConnectivityManager.NetworkCallback or a CONNECTIVITY_ACTION broadcast
 * receiver. Both paths end in getNetworkState followed by notifyListeners over the receivers map.
 * Every method first asks PatchProxy whether a patch handles the call, and if so returns the
 * patch's result instead of running its own body.
 */
package com.dallaren.android.netmonitor;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dallaren.android.log.LogDelegator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络使用监听类
 */

public class NetworkMonitorManager {
    /**
     * Passed to each PatchProxy.proxy call in this class; when that call reports isSupported, the
     * method returns early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created lazily under the class lock in getInstance.
     */
    private static NetworkMonitorManager instance;
    private Application application;
    /**
     * Listeners keyed by an arbitrary object; notifyListeners walks every entry on each network
     * event.
     */
    private Map<Object, NetworkStateCallback> receivers = new HashMap<>();

    public static NetworkMonitorManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12890);
        if (result.isSupported) {
            return (NetworkMonitorManager) result.result;
        }
        // Every call takes the class lock, so two first callers cannot both create an instance.
        synchronized (NetworkMonitorManager.class) {
            if (instance == null) {
                instance = new NetworkMonitorManager();
            }
        }
        return instance;
    }

    public void init(Application application) {
        if (PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 12891).isSupported) {
            return;
        }
        // A null application is only logged, not rejected; it is still stored, and
        // registerNetworkCallbacks then returns without registering anything.
        if (application == null) {
            LogDelegator.INSTANCE.w("NetworkMonitorManager", "application can not be null");
        }
        this.application = application;
        registerNetworkCallbacks();
    }

    private void registerNetworkCallbacks() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12892).isSupported) {
            return;
        }
        if (application == null) {
            return;
        }
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Without ACCESS_NETWORK_STATE, the broadcast receiver is used instead of the callback
            // APIs, and the return keeps both from being registered.
            if (ActivityCompat.checkSelfPermission(application, Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                application.registerReceiver(connectivityReceiver, intentFilter);
                return;
            }
            // 启动网络监听
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From API 24, only the system's default network is tracked.
                connectivityManager.registerDefaultNetworkCallback(networkCallback);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On API 21 to 23, a request built with no extra settings is used, so onAvailable
                // and onLost can fire once per matching network and listeners may get the same
                // state several times.
                connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), networkCallback);
            } else {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                application.registerReceiver(connectivityReceiver, intentFilter);
            }
        } catch (Exception e) {
            LogDelegator.INSTANCE.w("NetworkMonitorManager", e.toString());
        }
    }

    /**
     * Only onAvailable and onLost notify listeners; the other overrides pass the patch check and
     * then just call super.
     */
    private ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onAvailable(Network network) {
            if (PatchProxy.proxy(new Object[]{network}, this, changeQuickRedirect, false, 12903).isSupported) {
                return;
            }
            super.onAvailable(network);
            // 去通知注册的页面
            NetworkState state = getNetworkState(application);
            notifyListeners(state);
        }

        @Override
        public void onLost(Network network) {
            if (PatchProxy.proxy(new Object[]{network}, this, changeQuickRedirect, false, 12904).isSupported) {
                return;
            }
            super.onLost(network);
            // 去通知注册的页面
            notifyListeners(getNetworkState(application));
        }

        @Override
        public void onLosing(Network network, int maxMsToLive) {
            if (PatchProxy.proxy(new Object[]{network, new Integer(maxMsToLive)}, this, changeQuickRedirect, false, 12905).isSupported) {
                return;
            }
            super.onLosing(network, maxMsToLive);
        }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
            if (PatchProxy.proxy(new Object[]{network, networkCapabilities}, this, changeQuickRedirect, false, 12906).isSupported) {
                return;
            }
            super.onCapabilitiesChanged(network, networkCapabilities);
        }

        @Override
        public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
            if (PatchProxy.proxy(new Object[]{network, linkProperties}, this, changeQuickRedirect, false, 12907).isSupported) {
                return;
            }
            super.onLinkPropertiesChanged(network, linkProperties);
        }

        @Override
        public void onUnavailable() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12908).isSupported) {
                return;
            }
            super.onUnavailable();
        }
    };

    /**
     * Used below API 21 or when the network-state permission is missing.
     */
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 12902).isSupported) {
                return;
            }
            // With the constant on the left, a null action gives false instead of a
            // NullPointerException.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equalsIgnoreCase(intent.getAction())) {
                NetworkState state = getNetworkState(context);
                notifyListeners(state);
            }
        }
    };

    private void notifyListeners(NetworkState state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 12896).isSupported) {
            return;
        }
        // Null values are tolerated because notifyListener skips them.
        for (Object key : receivers.keySet()) {
            NetworkStateCallback callback = receivers.get(key);
            notifyListener(callback, state);
        }
    }

    /**
     * Calls the listener's method only when its states array holds this exact state. For example,
     * with the default states {NONE, GPRS, WIFI} and state WIFI, the third entry matches and the
     * method is invoked once with WIFI.
     */
    private void notifyListener(NetworkStateCallback callback, NetworkState state) {
        if (PatchProxy.proxy(new Object[]{callback, state}, this, changeQuickRedirect, false, 12897).isSupported) {
            return;
        }
        if (callback == null) {
            return;
        }
        try {
            NetworkState[] states = callback.getStates();
            for (NetworkState s : states) {
                if (s == state) {
                    Method method = callback.getMethod();
                    method.invoke(callback.getTarget(), state);
                    // break stops a state listed twice from invoking the method twice.
                    break;
                }
            }
        } catch (IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns NONE for a null context, a SecurityException, or no active or unavailable network.
     * Otherwise it returns WIFI for a Wi-Fi network and GPRS for any other type, such as mobile or
     * ethernet.
     */
    private NetworkState getNetworkState(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 12899);
        if (result.isSupported) {
            return (NetworkState) result.result;
        }
        NetworkState netType = NetworkState.NONE;
        if (context == null) {
            return netType;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo;
        try {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (SecurityException e) {
            LogDelegator.INSTANCE.w("NetworkMonitorManager", e.toString());
            return netType;
        }
        if (networkInfo != null && networkInfo.isAvailable()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                netType = NetworkState.WIFI;
            } else {
                netType = NetworkState.GPRS;
            }
        }
        return netType;

    }
}

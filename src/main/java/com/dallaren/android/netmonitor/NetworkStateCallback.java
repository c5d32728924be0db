/*
 * Holds one listener for NetworkMonitorManager: the method to invoke, the object to invoke it on,
 * and the states it wants.
 */
package com.dallaren.android.netmonitor;

import java.lang.reflect.Method;

public class NetworkStateCallback {

    private NetworkState[] states;
    private Method method;
    private Object target;

    /**
     * By default it matches NONE, GPRS and WIFI, so the manager calls it on every reported change.
     */
    NetworkStateCallback() {
        states = new NetworkState[]{
                NetworkState.NONE,
                NetworkState.GPRS,
                NetworkState.WIFI
        };
    }

    Method getMethod() {
        return method;
    }

    Object getTarget() {
        return target;
    }

    NetworkState[] getStates() {
        return states;
    }
}

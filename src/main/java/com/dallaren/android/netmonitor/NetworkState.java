package com.dallaren.android.netmonitor;

/** The connection the device has: none, mobile data or Wi-Fi. */
public enum NetworkState {
    NONE,
    GPRS,
    WIFI
}

/*
 * Keeps one lazily created holder for the device ID read from TelephonyManager; the value stays ""
 * until loadDeviceId succeeds, and MonitorConfig reads it through getDeviceId.
 */
package com.bytedance.minddance.android.common.thirdsdk.helper.monitor;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.dallaren.android.appcontext.AppConfigDelegate;

public final class DeviceIdHolder {

    private volatile static DeviceIdHolder instance;

    private String deviceId = "";

    private DeviceIdHolder() {
    }

    /**
     * Double-checked locking on the volatile field creates a single instance even when several
     * threads call at once.
     */
    public static DeviceIdHolder getInstance() {
        if (instance == null) {
            synchronized (DeviceIdHolder.class) {
                if (instance == null) {
                    instance = new DeviceIdHolder();
                }
            }
        }
        return instance;
    }

    /**
     * Any exception, such as a missing permission, is swallowed, and a null ID keeps the earlier
     * value.
     */
    public void loadDeviceId() {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) AppConfigDelegate.INSTANCE.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = telephonyManager.getDeviceId();
            if (deviceId != null) {
                this.deviceId = deviceId;
            }
        } catch (Exception ignored) {
        }
    }

    public String getDeviceId() {
        return deviceId;
    }
}

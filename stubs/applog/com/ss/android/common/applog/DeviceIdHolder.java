// Stand-in for the AppLog SDK: the server device id.
package com.ss.android.common.applog;

public final class DeviceIdHolder {
    private DeviceIdHolder() {
    }

    public static String getServerDeviceId() {
        return AppLog.k();
    }
}

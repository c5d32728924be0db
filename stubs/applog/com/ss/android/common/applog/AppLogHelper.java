// Stand-in for the AppLog SDK: the device and install ids.
package com.ss.android.common.applog;

public final class AppLogHelper {
    private AppLogHelper() {
    }

    public static String getDeviceId() {
        return AppLog.k();
    }

    public static String getInstallId() {
        return AppLog.g();
    }
}

// Stand-in for the AppLog SDK: whether a device id is unusable (empty, zero or not a number).
package com.ss.android.common.applog;

public final class AppLogUtils {
    private AppLogUtils() {
    }

    public static boolean isBadDeviceId(String did) {
        if (did == null || did.isEmpty() || "0".equals(did)) {
            return true;
        }
        for (int n = 0; n < did.length(); n++) {
            if (!Character.isDigit(did.charAt(n))) {
                return true;
            }
        }
        return false;
    }
}

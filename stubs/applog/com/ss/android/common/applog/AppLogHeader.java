// Stand-in for the AppLog SDK: custom fields of the log header.
package com.ss.android.common.applog;

public final class AppLogHeader {
    private AppLogHeader() {
    }

    public static void putCustomField(String key, Object value) {
        if (key != null && value != null) {
            AppLog.header.put(key, value);
        }
    }
}

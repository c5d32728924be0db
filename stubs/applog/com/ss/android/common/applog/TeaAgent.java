// Stand-in for the AppLog SDK: the install id.
package com.ss.android.common.applog;

public final class TeaAgent {
    private TeaAgent() {
    }

    public static String getInstallId() {
        return AppLog.g();
    }
}

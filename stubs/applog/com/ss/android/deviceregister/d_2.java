// Stand-in for the deviceregister SDK: the obfuscated form (d() = device id, a = registration callback).
package com.ss.android.deviceregister;

import com.ss.android.common.applog.AppLog;

public final class d_2 {
    public interface a {
        void a(boolean success, boolean noPreviousDid);

        void a(boolean success);

        void a(String did, String iid);
    }

    private d_2() {
    }

    public static String d() {
        return AppLog.k();
    }
}

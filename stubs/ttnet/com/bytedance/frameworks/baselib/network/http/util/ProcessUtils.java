// Stand-in for the in-house network stack (not served): process checks (one process here).
package com.bytedance.frameworks.baselib.network.http.util;

import android.content.Context;

public final class ProcessUtils {
    private ProcessUtils() {
    }

    public static boolean isMainProcess(Context context) {
        return true;
    }
}

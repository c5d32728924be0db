// Stand-in for the crash-reporting SDK (npth): a throwable's stack as text.
package com.bytedance.crash.util;

import android.util.Log;

public final class s {
    private s() {
    }

    public static String a(Throwable t) {
        return Log.getStackTraceString(t);
    }
}

// Stand-in for the mira plugin framework (not served): process checks.
package com.bytedance.mira.util;

public final class MiraUtils {
    /** whether the keep-alive service runs in the foreground; off here */
    public static boolean shouldStartInnerService() {
        return false;
    }
}

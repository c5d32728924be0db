// Stand-in for the BdTuring captcha SDK (not served): debug switch and error print.
package com.bytedance.bdturing;

import android.util.Log;

public final class BdTuringUtils {
    private static boolean debugMode;

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void printError(Throwable t) {
        Log.e("BdTuring", "error", t);
    }
}

// Stand-in for the Flutter vessel container SDK (not served): its log switch and log lines.
package com.bytedance.flutter.vessel.utils.log;

import android.util.Log;

public final class VesselLog {
    private static boolean open;

    public static void openLog(boolean isOpen) {
        open = isOpen;
    }

    public static void d(String tag, String msg) {
        if (open) {
            Log.d(tag, msg);
        }
    }
}

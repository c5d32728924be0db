// Stand-in for the Flutter vessel container SDK (not served): page timing: created and first-frame times by page, written to the log.
package com.bytedance.flutter.vessel.monitor;

import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class VesselMonitor {
    private static final VesselMonitor INSTANCE = new VesselMonitor();
    private final Map<String, Long> createdAt = new HashMap<>();

    public static VesselMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void notifyOnPageCreated(String page) {
        createdAt.put(page, SystemClock.uptimeMillis());
    }

    public synchronized void sendPageFpEvent(String page) {
        Long start = createdAt.get(page);
        Log.i("VesselMonitor", "first frame of " + page + (start == null ? "" : " after " + (SystemClock.uptimeMillis() - start) + " ms"));
    }
}

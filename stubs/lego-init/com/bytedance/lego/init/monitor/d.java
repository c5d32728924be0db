// Stand-in for the lego-init SDK: the start-up monitor; records when the app process started.
package com.bytedance.lego.init.monitor;

import android.os.SystemClock;

public final class d {
    private static long startTime;

    public static void a() {
        startTime = SystemClock.uptimeMillis();
    }

    public static long b() {
        return startTime;
    }
}

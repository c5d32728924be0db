// Stand-in for the Flutter vessel container SDK (not served): main-thread posting.
package com.bytedance.flutter.vessel.utils;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void asyncMain(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}

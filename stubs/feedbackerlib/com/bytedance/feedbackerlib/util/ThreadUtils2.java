// Stand-in for the feedbacker SDK (not served): main-thread and worker-thread posting.
package com.bytedance.feedbackerlib.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadUtils2 {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService WORKER = Executors.newCachedThreadPool();

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void runOnMainThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    public static void runOnWorkerThread(Runnable r) {
        WORKER.execute(r);
    }
}

/*
 * Lets callers run work on the Android main thread: runOnMainThread executes the runnable at once
 * when isMainThread reports the current thread is the main one, and otherwise passes it to
 * MainThreadScheduler. Both methods first give PatchProxy a chance to handle the call.
 */
package com.bytedance.minddance.android.common.component;

import android.annotation.TargetApi;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.atomic.AtomicInteger;

public class MainThreadHelper {
    public static ChangeQuickRedirect patchRedirect;
    private static AtomicInteger counter = new AtomicInteger(0);

    @TargetApi(3)
    public static boolean isMainThread() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 408);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Both the looper and its thread must match, so a thread without a looper, where myLooper
        // returns null, counts as not main.
        return Looper.getMainLooper() == Looper
                .myLooper() && Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static void runOnMainThread(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, null, patchRedirect, true, 409).isSupported) {
            return;
        }
        if (isMainThread()) {
            // Runs synchronously, so the caller waits until the runnable returns, and any
            // exception it throws reaches the caller.
            runnable.run();
        } else {
            MainThreadScheduler.INSTANCE.schedule(runnable);
        }
    }
}

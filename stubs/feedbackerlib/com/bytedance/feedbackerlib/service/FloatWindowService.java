// Stand-in for the feedbacker SDK (not served): the float window service; there is no window to show, so it reports started at once.
package com.bytedance.feedbackerlib.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class FloatWindowService {
    public interface OnStartedCallback {
        void onStarted();
    }

    public static void start(Context context, final OnStartedCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onStarted();
                }
            });
        }
    }
}

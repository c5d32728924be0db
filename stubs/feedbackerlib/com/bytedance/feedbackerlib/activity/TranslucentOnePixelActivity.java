// Stand-in for the feedbacker SDK (not served): the screen-capture permission request; this host grants none, so the result is cancelled.
package com.bytedance.feedbackerlib.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public final class TranslucentOnePixelActivity {
    public interface OnResultCallback {
        void onResult(int resultCode, Intent data);
    }

    public static void start(Context context, final OnResultCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(Activity.RESULT_CANCELED, null);
            }
        });
    }
}

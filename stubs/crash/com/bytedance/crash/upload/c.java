// Stand-in for the crash-reporting SDK (npth): the uploader; no crash server here, so the event is logged.
package com.bytedance.crash.upload;

import android.util.Log;

import com.bytedance.crash.f.b;

public final class c {
    private c() {
    }

    public static void a(b body) {
        Log.w("npth", "crash event: " + body.h());
    }
}

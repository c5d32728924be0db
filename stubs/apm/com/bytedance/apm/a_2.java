// Stand-in for the APM SDK: the monitor's entry a_2 (init, then start); there is no monitor backend,
// so start tells the start listener it has started and is ready, and checks memory once.
package com.bytedance.apm;

import android.content.Context;
import android.util.Log;

import com.bytedance.apm.config.b;
import com.bytedance.apm.config.d;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    private a_2() {
    }

    public static a_2 a() {
        return INSTANCE;
    }

    public void a(Context context, b initConfig) {
        Log.i("Apm", "init debug=" + initConfig.debug);
    }

    public void a(d startConfig) {
        if (startConfig.startListener != null) {
            startConfig.startListener.a();
            startConfig.startListener.b();
        }
        if (startConfig.memoryWidget != null && startConfig.memoryTopListener != null
                && startConfig.memoryWidget.check()) {
            startConfig.memoryTopListener.a("");
        }
    }
}

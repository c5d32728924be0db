// Stand-in for the Frankie hot-fix SDK (not served): Robust patches are not supported here, so a patch check asks nothing and applies nothing; it reports an empty patch list.
package com.bytedance.frankie;

import android.app.Application;

public final class c {
    private static final c INSTANCE = new c();
    private e host;
    private d callbacks;

    public static c a() {
        return INSTANCE;
    }

    /** the process name the SDK keys patches by */
    public static String a(Application application) {
        return application == null ? null : application.getPackageName();
    }

    public void a(e host, d callbacks) {
        this.host = host;
        this.callbacks = callbacks;
    }

    /** checks for patches: none to apply */
    public void b() {
        if (callbacks != null) {
            callbacks.b("[]");
        }
    }
}

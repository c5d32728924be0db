// Stand-in for the AppLog SDK's tool class: h.a(context) tells whether this is the app's main process.
package com.ss.android.common.util;

import android.content.Context;

public final class h {
    private h() {
    }

    public static boolean a(Context context) {
        String name = com.bytedance.apm.util.r.a(context);
        return name == null || name.equals(context.getPackageName());
    }
}

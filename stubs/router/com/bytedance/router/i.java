// Stand-in for the SmartRouter SDK: the obfuscated entry points i.a(context, url), i.a(url), i.a(intent).
package com.bytedance.router;

import android.content.Context;
import android.content.Intent;

public final class i {
    private i() {
    }

    public static h a(Context context, String url) {
        return SmartRouter.buildRoute(context, url);
    }

    /** Whether an activity answers the url. */
    public static boolean a(String url) {
        return SmartRouter.canOpen(url);
    }

    /** The intent a routed activity reads its extras from (never null). */
    public static Intent a(Intent intent) {
        return intent == null ? new Intent() : intent;
    }
}

// Stand-in for the SmartRouter SDK: j.a(context, url), another obfuscated form of SmartRouter.buildRoute.
package com.bytedance.router;

import android.content.Context;

public final class j {
    private j() {
    }

    public static h a(Context context, String url) {
        return SmartRouter.buildRoute(context, url);
    }
}

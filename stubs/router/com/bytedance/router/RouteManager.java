// Stand-in for the SmartRouter SDK: RouteManager.buildRoute, another entry to SmartRouter.buildRoute.
package com.bytedance.router;

import android.content.Context;

public final class RouteManager {
    private RouteManager() {
    }

    public static h buildRoute(Context context, String url) {
        return SmartRouter.buildRoute(context, url);
    }
}

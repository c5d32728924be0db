// Stand-in for the SmartRouter SDK: entry points that build a route and register interceptors.
package com.bytedance.router;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class SmartRouter {
    private SmartRouter() {
    }

    public static void init(Context context) {
        RouteTable.routes();
    }

    public static void addInterceptor(com.bytedance.router.a.a interceptor) {
        if (!RouteTable.interceptors.contains(interceptor)) {
            RouteTable.interceptors.add(interceptor);
        }
    }

    public static h buildRoute(Context context, String url) {
        return new h(context, url);
    }

    public static boolean canOpen(String url) {
        return RouteTable.activityFor(url) != null;
    }

    public static SmartBundle smartBundle(Bundle bundle) {
        return new SmartBundle(bundle);
    }

    public static SmartBundle smartBundle(Intent intent) {
        return new SmartBundle(intent == null ? null : intent.getExtras());
    }
}

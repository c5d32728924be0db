// Stand-in for the SmartRouter SDK: WebRouter.buildRoute, another entry to SmartRouter.buildRoute.
package com.bytedance.router;

import android.content.Context;

public final class WebRouter {
    private WebRouter() {
    }

    public static h buildRoute(Context context, String url) {
        return SmartRouter.buildRoute(context, url);
    }
}

// Stand-in for the SmartRouter SDK: the Router entry points (buildRoute/build/action) and intent helpers.
package com.bytedance.router;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class Router {
    private static final String WRAPPED = "smart_router_wrapped";

    private Router() {
    }

    public static h buildRoute(Context context, String url) {
        return SmartRouter.buildRoute(context, url);
    }

    public static h build(Context context, String url) {
        return SmartRouter.buildRoute(context, url);
    }

    public static h action(Context context, String url) {
        return SmartRouter.buildRoute(context, url);
    }

    public static boolean isWrapped(Intent intent) {
        return intent != null && intent.getBooleanExtra(WRAPPED, false);
    }

    /** The intent with the query of its data uri copied into its extras. */
    public static Intent wrap(Intent intent) {
        Intent wrapped = new Intent(intent);
        if (intent.getData() != null) {
            String url = intent.getData().toString();
            for (java.util.Map.Entry<String, String> param : RouteTable.query(url).entrySet()) {
                if (!wrapped.hasExtra(param.getKey())) {
                    wrapped.putExtra(param.getKey(), param.getValue());
                }
            }
        }
        wrapped.putExtra(WRAPPED, true);
        return wrapped;
    }

    public static Bundle parseExtras(Bundle extras) {
        return extras == null ? new Bundle() : new Bundle(extras);
    }
}

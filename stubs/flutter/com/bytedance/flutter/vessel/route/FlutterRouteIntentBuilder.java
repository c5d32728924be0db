// Stand-in for the Flutter vessel container SDK (not served): the intent that opens a Flutter container page (route, params, view token).
package com.bytedance.flutter.vessel.route;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.Map;

public class FlutterRouteIntentBuilder {
    private final Intent intent;

    public FlutterRouteIntentBuilder(Context context, Class<?> activityClass) {
        intent = new Intent(context, activityClass);
    }

    public FlutterRouteIntentBuilder setRoute(String route) {
        intent.putExtra("route", route);
        return this;
    }

    public FlutterRouteIntentBuilder setParams(Map<String, Object> params) {
        if (params != null) {
            intent.putExtra("params", params instanceof Serializable ? (Serializable) params : new java.util.HashMap<>(params));
        }
        return this;
    }

    public FlutterRouteIntentBuilder setViewToken(String viewToken) {
        intent.putExtra("viewToken", viewToken);
        return this;
    }

    public Intent build() {
        return intent;
    }
}

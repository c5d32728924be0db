// Stand-in for the Flutter vessel container SDK (not served): opens a native page the Flutter side asks for.
package com.bytedance.flutter.vessel.route;

import android.content.Context;

import java.util.Map;

public interface INativeRouteHandler {
    void handleNativeRoute(Context context, String openUrl, Map<String, Object> extraArgs);
}

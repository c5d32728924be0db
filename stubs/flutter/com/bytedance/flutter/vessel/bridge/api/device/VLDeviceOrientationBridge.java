// Stand-in for the Flutter vessel container SDK (not served): "Orientation.setDeviceOrientation": sets the orientation of the page's activity.
package com.bytedance.flutter.vessel.bridge.api.device;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.bytedance.channel.MethodCall2;
import com.bytedance.channel.MethodChannel2;
import com.bytedance.flutter.vessel.route.AppLifecycleManager;
import com.bytedance.transbridge.core.IBridgeMethod;

public class VLDeviceOrientationBridge implements IBridgeMethod {
    @Override
    public void call(MethodCall2 call, MethodChannel2.Result result) {
        Activity activity = AppLifecycleManager.getTopActivity();
        Object args = call.arguments();
        String orientation = args instanceof java.util.Map ? String.valueOf(((java.util.Map<?, ?>) args).get("orientation")) : String.valueOf(args);
        if (activity != null) {
            activity.setRequestedOrientation(orientation.contains("landscape")
                    ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        result.success(activity != null);
    }
}

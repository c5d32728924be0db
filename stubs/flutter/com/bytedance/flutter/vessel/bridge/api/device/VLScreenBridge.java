// Stand-in for the Flutter vessel container SDK (not served): bridge group "Screen": getScreenInfo answers the display size and density.
package com.bytedance.flutter.vessel.bridge.api.device;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.bytedance.channel.MethodCall2;
import com.bytedance.channel.MethodChannel2;
import com.bytedance.transbridgefluimpl.models.BridgeMethods;

import java.util.HashMap;
import java.util.Map;

public class VLScreenBridge extends BridgeMethods.ComposeMethod {
    @Override
    protected void handle(String method, MethodCall2 call, MethodChannel2.Result result) {
        if ("getScreenInfo".equals(method)) {
            DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
            Map<String, Object> info = new HashMap<>();
            info.put("width", dm.widthPixels);
            info.put("height", dm.heightPixels);
            info.put("density", (double) dm.density);
            result.success(info);
        } else {
            result.notImplemented();
        }
    }
}

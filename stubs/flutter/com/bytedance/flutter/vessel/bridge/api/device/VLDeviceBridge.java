// Stand-in for the Flutter vessel container SDK (not served): bridge group "Device": getDeviceInfo answers the OS and model.
package com.bytedance.flutter.vessel.bridge.api.device;

import android.os.Build;

import com.bytedance.channel.MethodCall2;
import com.bytedance.channel.MethodChannel2;
import com.bytedance.transbridgefluimpl.models.BridgeMethods;

import java.util.HashMap;
import java.util.Map;

public class VLDeviceBridge extends BridgeMethods.ComposeMethod {
    @Override
    protected void handle(String method, MethodCall2 call, MethodChannel2.Result result) {
        if ("getDeviceInfo".equals(method)) {
            Map<String, Object> info = new HashMap<>();
            info.put("platform", "android");
            info.put("osVersion", Build.VERSION.RELEASE);
            info.put("model", Build.MODEL);
            result.success(info);
        } else {
            result.notImplemented();
        }
    }
}

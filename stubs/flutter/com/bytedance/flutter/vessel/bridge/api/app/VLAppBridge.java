// Stand-in for the Flutter vessel container SDK (not served): bridge group "App": getAppInfo answers the common app info.
package com.bytedance.flutter.vessel.bridge.api.app;

import com.bytedance.channel.MethodCall2;
import com.bytedance.channel.MethodChannel2;
import com.bytedance.flutter.vessel.VesselEnvironment;
import com.bytedance.transbridgefluimpl.models.BridgeMethods;

import java.util.HashMap;

public class VLAppBridge extends BridgeMethods.ComposeMethod {
    @Override
    protected void handle(String method, MethodCall2 call, MethodChannel2.Result result) {
        if ("getAppInfo".equals(method)) {
            result.success(new HashMap<>(VesselEnvironment.getCommonAppInfo()));
        } else {
            result.notImplemented();
        }
    }
}

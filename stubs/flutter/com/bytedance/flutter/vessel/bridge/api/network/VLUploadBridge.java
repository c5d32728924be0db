// Stand-in for the Flutter vessel container SDK (not served): "UploadTaskController.cancel": no upload tasks run here, so nothing to cancel.
package com.bytedance.flutter.vessel.bridge.api.network;

import com.bytedance.channel.MethodCall2;
import com.bytedance.channel.MethodChannel2;
import com.bytedance.transbridge.core.IBridgeMethod;

public class VLUploadBridge implements IBridgeMethod {
    @Override
    public void call(MethodCall2 call, MethodChannel2.Result result) {
        result.success(false);
    }
}

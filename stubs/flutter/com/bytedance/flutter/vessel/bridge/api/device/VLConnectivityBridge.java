// Stand-in for the Flutter vessel container SDK (not served): bridge group "Connectivity": connectivity for a Flutter page; no method here.
package com.bytedance.flutter.vessel.bridge.api.device;

import com.bytedance.transbridgefluimpl.models.BridgeMethods;

public class VLConnectivityBridge extends BridgeMethods.ComposeMethod {
}

// Stand-in for the Flutter vessel container SDK (not served): bridge group "Monitor": monitor events from a Flutter page; no method here.
package com.bytedance.flutter.vessel.bridge.api.monitor;

import com.bytedance.transbridgefluimpl.models.BridgeMethods;

public class VLMonitorBridge extends BridgeMethods.ComposeMethod {
}

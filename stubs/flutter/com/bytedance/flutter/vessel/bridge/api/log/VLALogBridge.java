// Stand-in for the Flutter vessel container SDK (not served): bridge group "Alog": log lines from a Flutter page; no method here.
package com.bytedance.flutter.vessel.bridge.api.log;

import com.bytedance.transbridgefluimpl.models.BridgeMethods;

public class VLALogBridge extends BridgeMethods.ComposeMethod {
}

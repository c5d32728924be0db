// Stand-in for the Flutter vessel container SDK (not served): bridge group "Track": tracking events from a Flutter page; no method here.
package com.bytedance.flutter.vessel.bridge.api.monitor;

import com.bytedance.transbridgefluimpl.models.BridgeMethods;

public class VLTrackBridge extends BridgeMethods.ComposeMethod {
}

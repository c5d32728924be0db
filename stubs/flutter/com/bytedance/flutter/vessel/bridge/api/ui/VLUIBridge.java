// Stand-in for the Flutter vessel container SDK (not served): bridge group "UI": UI requests of a Flutter page; no method here.
package com.bytedance.flutter.vessel.bridge.api.ui;

import com.bytedance.transbridgefluimpl.models.BridgeMethods;

public class VLUIBridge extends BridgeMethods.ComposeMethod {
}

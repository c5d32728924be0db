// Stand-in for the Flutter vessel container SDK (not served): bridge group "Share": share from a Flutter page; no method here.
package com.bytedance.flutter.vessel.bridge.api.business;

import com.bytedance.transbridgefluimpl.models.BridgeMethods;

public class VLShareBridge extends BridgeMethods.ComposeMethod {
}

// Stand-in for the Flutter vessel container SDK (not served): bridge group "User": user info for a Flutter page; no method here.
package com.bytedance.flutter.vessel.bridge.api.business;

import com.bytedance.transbridgefluimpl.models.BridgeMethods;

public class VLUserBridge extends BridgeMethods.ComposeMethod {
}

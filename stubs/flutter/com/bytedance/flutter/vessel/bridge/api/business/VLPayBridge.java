// Stand-in for the Flutter vessel container SDK (not served): bridge group "Pay": pay from a Flutter page; pay goes through the app's own ChannelBridge, so no method here.
package com.bytedance.flutter.vessel.bridge.api.business;

import com.bytedance.transbridgefluimpl.models.BridgeMethods;

public class VLPayBridge extends BridgeMethods.ComposeMethod {
}

// Stand-in for the Flutter vessel container SDK (not served): bridge group "Network": network requests of a Flutter page; they go through the rpc plugin, so no method here.
package com.bytedance.flutter.vessel.bridge.api.network;

import com.bytedance.transbridgefluimpl.models.BridgeMethods;

public class VLNetworkBridge extends BridgeMethods.ComposeMethod {
}

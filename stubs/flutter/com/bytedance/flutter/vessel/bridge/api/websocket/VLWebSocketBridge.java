// Stand-in for the Flutter vessel container SDK (not served): bridge group "WebSocket": web sockets of a Flutter page; no method here.
package com.bytedance.flutter.vessel.bridge.api.websocket;

import com.bytedance.transbridgefluimpl.models.BridgeMethods;

public class VLWebSocketBridge extends BridgeMethods.ComposeMethod {
}

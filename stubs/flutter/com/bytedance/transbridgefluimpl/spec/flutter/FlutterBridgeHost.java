// Stand-in for the transbridge JS/Flutter bridge SDK (not served): a Flutter page that bridge events are sent to.
package com.bytedance.transbridgefluimpl.spec.flutter;

import com.bytedance.transbridge.core.IBridgeHost;
import com.google.gson.JsonElement;

public interface FlutterBridgeHost extends IBridgeHost {
    void sendEvent(String eventId, JsonElement eventData, EventCodec<Object> codec);
}

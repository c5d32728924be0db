// Stand-in for the Flutter vessel container SDK (not served): web socket service the host provides.
package com.bytedance.flutter.vessel.host.api.websocket;

public interface IHostWebSocketService {
}

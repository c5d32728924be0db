// Stand-in for the Flutter vessel container SDK (not served): web socket service.
package com.bytedance.flutter.vessel.impl.wschannel;

import com.bytedance.flutter.vessel.host.api.websocket.IHostWebSocketService;

public class HostWsChannelImpl implements IHostWebSocketService {
}

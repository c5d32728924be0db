// Stand-in for the in-house long-connection (wschannel) SDK (not served): receives messages and connection events.
package com.bytedance.common.wschannel.app;

import com.bytedance.common.wschannel.model.WsChannelMsg;

import org.json.JSONObject;

public interface a {
    void onReceiveMsg(WsChannelMsg msg);

    void onReceiveConnectEvent(com.bytedance.common.wschannel.event.a event, JSONObject json);
}

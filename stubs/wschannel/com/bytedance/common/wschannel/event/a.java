// Stand-in for the in-house long-connection (wschannel) SDK (not served): a connection event (a channel id, b state).
package com.bytedance.common.wschannel.event;

public class a {
    public final int a;
    public final ConnectionState b;

    public a(int channelId, ConnectionState state) {
        this.a = channelId;
        this.b = state;
    }

    @Override
    public String toString() {
        return "ConnectEvent{channel=" + a + ", state=" + b + "}";
    }
}

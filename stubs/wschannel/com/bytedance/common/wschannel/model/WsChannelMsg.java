// Stand-in for the in-house long-connection (wschannel) SDK (not served): one pushed message
// (c() service id, d() method id, f() channel id).
package com.bytedance.common.wschannel.model;

public class WsChannelMsg {
    private final int channelId;
    private final int service;
    private final int method;
    private final long logId;
    private final byte[] payload;

    public WsChannelMsg(int channelId, int service, int method, long logId, byte[] payload) {
        this.channelId = channelId;
        this.service = service;
        this.method = method;
        this.logId = logId;
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }

    public long a() {
        return logId;
    }

    public int c() {
        return service;
    }

    public int d() {
        return method;
    }

    public int f() {
        return channelId;
    }
}

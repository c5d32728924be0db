// Stand-in for the in-house TTNet SDK (not served): the request info of a TTNet request.
package com.bytedance.ttnet.c;

import com.bytedance.frameworks.baselib.network.http.BaseHttpRequestInfo;

public class b extends BaseHttpRequestInfo {
    /** The request's context (a c.e when TTNet retried it). */
    public Object reqContext;
    public boolean downloadFile;
    public long responseBack;
    public long completeReadResponse;
    public int recycleCount;
    /** 0 for the Cronet client, which alone fills the timing fields below. */
    public int httpClientType;
    public long dnsTime;
    public long connectTime;
    public long sslTime;
    public long sendTime;
    public long ttfbMs;
    public long receiveTime;
    public long totalTime;
    public boolean isSocketReused;
    public long sentByteCount;
    public long receivedByteCount;
    public String requestLog;
    public org.json.JSONObject extraInfo;
}

// Stand-in for the in-house network stack (not served): what the monitor hooks learn about one request.
package com.bytedance.frameworks.baselib.network.http;

public class BaseHttpRequestInfo {
    public long requestStart;
    public long requestEnd;
    public String remoteIp;
}

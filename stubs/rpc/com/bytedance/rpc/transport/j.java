// Stand-in for the in-house RPC SDK (not served): the transport's result (a() the decoded body, b() the headers).
package com.bytedance.rpc.transport;

import java.util.Map;

public class j {
    private final Object result;
    private final Map<String, String> headers;
    private final int status;

    public j(int status, Object result, Map<String, String> headers) {
        this.status = status;
        this.result = result;
        this.headers = headers;
    }

    public Object a() {
        return result;
    }

    public Map<String, String> b() {
        return headers;
    }

    public int c() {
        return status;
    }
}

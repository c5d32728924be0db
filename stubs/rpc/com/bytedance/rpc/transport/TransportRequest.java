// Stand-in for the in-house RPC SDK (not served): the HTTP request an RPC sends.
package com.bytedance.rpc.transport;

import java.util.Map;

public class TransportRequest {
    private final String method;
    private final String url;
    private final Map<String, String> headers;
    private final byte[] body;

    public TransportRequest(String method, String url, Map<String, String> headers, byte[] body) {
        this.method = method;
        this.url = url;
        this.headers = headers;
        this.body = body;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public byte[] getBody() {
        return body;
    }

    @Override
    public String toString() {
        return method + " " + url;
    }
}

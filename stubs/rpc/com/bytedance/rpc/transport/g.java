// Stand-in for the in-house RPC SDK (not served): TransportRequest under its obfuscated name.
package com.bytedance.rpc.transport;

import java.util.Map;

public class g extends TransportRequest {
    public g(String method, String url, Map<String, String> headers, byte[] body) {
        super(method, url, headers, body);
    }
}

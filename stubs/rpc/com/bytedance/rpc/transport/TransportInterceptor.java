// Stand-in for the in-house RPC SDK (not served): may rewrite a transport request before it is sent.
package com.bytedance.rpc.transport;

public interface TransportInterceptor {
    TransportRequest intercept(TransportRequest request);
}

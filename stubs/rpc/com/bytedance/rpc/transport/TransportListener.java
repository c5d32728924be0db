// Stand-in for the in-house RPC SDK (not served): told when a transport request starts.
package com.bytedance.rpc.transport;

public interface TransportListener {
    void onRequestStart(TransportRequest request, TransportContext context);
}

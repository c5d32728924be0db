// Stand-in for the in-house RPC SDK (not served): told of each transport result (an RPC listener too).
package com.bytedance.rpc.transport;

public interface k extends com.bytedance.rpc.a.b {
    void a(j result, g request);
}

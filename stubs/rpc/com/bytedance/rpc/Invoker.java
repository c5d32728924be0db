// Stand-in for the in-house RPC SDK (not served): runs an RpcRequest and returns what the service method returns.
package com.bytedance.rpc;

public interface Invoker {
    Object execute(RpcRequest request);
}

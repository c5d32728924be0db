// Stand-in for the in-house RPC SDK (not served): RpcListener as the callback package names it.
package com.bytedance.rpc.callback;

public interface RpcListener extends com.bytedance.rpc.api.RpcListener {
}

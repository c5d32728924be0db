// Stand-in for the in-house RPC SDK (not served): RpcCallback under its obfuscated name.
package com.bytedance.rpc.a;

import com.bytedance.rpc.callback.RpcCallback;

public interface a<T> extends RpcCallback<T> {
}

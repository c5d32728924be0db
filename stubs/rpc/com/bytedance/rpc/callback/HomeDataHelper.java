// Stand-in for the in-house RPC SDK (not served): RpcCallback under the name the Flutter rpc plugin imports.
package com.bytedance.rpc.callback;

public interface HomeDataHelper<T> extends RpcCallback<T> {
}

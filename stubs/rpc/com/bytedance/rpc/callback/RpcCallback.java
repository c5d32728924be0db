// Stand-in for the in-house RPC SDK (not served): result of an asynchronous RPC.
package com.bytedance.rpc.callback;

import com.bytedance.rpc.RpcException;

public interface RpcCallback<T> {
    void onSuccess(T result);

    void onFailure(RpcException exception);
}

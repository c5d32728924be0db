/*
 * An interceptor receives a request together with a Chain, whose proceed passes a request onward
 * and returns the result.
 */
package com.bytedance.rpc;

public interface Interceptor {
    public interface Chain {
        Object proceed(RpcRequest request);
    }

    Object intercept(Chain chain, RpcRequest request);
}

// Stand-in for the in-house RPC SDK (not served): listener told before and after each RPC.
package com.bytedance.rpc.api;

import com.bytedance.rpc.RequestParams;
import com.bytedance.rpc.RpcException;

import java.lang.reflect.Method;
import java.util.Map;

public interface RpcListener {
    boolean onRequest(Class<?> serviceClass, Method method, Object[] args, RequestParams params, String operationType);

    boolean onResponse(Class<?> serviceClass, Method method, Object result, ThreadLocal<?> resultReset, Map<String, String> headers, String operationType);

    void onFailure(Class<?> serviceClass, Method method, RpcException exception, String operationType);
}

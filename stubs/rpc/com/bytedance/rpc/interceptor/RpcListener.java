// Stand-in for the in-house RPC SDK (not served): RpcListener as the interceptor package names it; implement either
// onRequest/onResponse/onFailure or preHandle/postHandle/onException.
package com.bytedance.rpc.interceptor;

import com.bytedance.rpc.RequestParams;
import com.bytedance.rpc.RpcException;

import java.lang.reflect.Method;
import java.util.Map;

public interface RpcListener extends com.bytedance.rpc.api.RpcListener {
    default boolean preHandle(Class<?> serviceClass, Method method, Object[] args, RequestParams params, String operationType) {
        return true;
    }

    default boolean postHandle(Class<?> serviceClass, Method method, Object result, ThreadLocal<?> resultReset, Map<String, String> headers, String operationType) {
        return true;
    }

    default void onException(Class<?> serviceClass, Method method, RpcException exception, String operationType) {
    }

    @Override
    default boolean onRequest(Class<?> serviceClass, Method method, Object[] args, RequestParams params, String operationType) {
        return preHandle(serviceClass, method, args, params, operationType);
    }

    @Override
    default boolean onResponse(Class<?> serviceClass, Method method, Object result, ThreadLocal<?> resultReset, Map<String, String> headers, String operationType) {
        return postHandle(serviceClass, method, result, resultReset, headers, operationType);
    }

    @Override
    default void onFailure(Class<?> serviceClass, Method method, RpcException exception, String operationType) {
        onException(serviceClass, method, exception, operationType);
    }
}

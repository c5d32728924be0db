// Stand-in for the in-house RPC SDK (not served): an RPC listener under its obfuscated names (before, after, failure).
package com.bytedance.rpc.a;

import com.bytedance.rpc.RpcException;
import com.bytedance.rpc.l;

import java.lang.reflect.Method;
import java.util.Map;

public interface b {
    default boolean a(Class<?> serviceClass, Method method, Object[] parameters, l modifier, String operationType) {
        return true;
    }

    default boolean a(Class<?> serviceClass, Method method, Object result, ThreadLocal<?> resultReset, Map<String, String> headers, String operationType) {
        return true;
    }

    default void a(Class<?> serviceClass, Method method, RpcException error, String operationType) {
    }
}

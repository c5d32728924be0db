// Stand-in for the in-house RPC SDK (not served): one call of a service method.
package com.bytedance.rpc;

import com.bytedance.rpc.callback.RpcCallback;

import java.lang.reflect.Method;

public class RpcRequest {
    final ServiceMethod serviceMethod;
    final Object[] args;
    final Object body;
    final RequestBuilder builder;
    final RpcCallback<?> callback;

    RpcRequest(ServiceMethod serviceMethod, Object[] args, Object body, RequestBuilder builder, RpcCallback<?> callback) {
        this.serviceMethod = serviceMethod;
        this.args = args == null ? new Object[0] : args;
        this.body = body;
        this.builder = builder;
        this.callback = callback;
    }

    public Class<?> getServiceClass() {
        return serviceMethod.serviceClass;
    }

    public Method getMethod() {
        return serviceMethod.method;
    }

    public String getOperationType() {
        return serviceMethod.operationType;
    }

    public String getPath() {
        return serviceMethod.path;
    }

    public Object getBody() {
        return body;
    }

    @Override
    public String toString() {
        return serviceMethod.operationType;
    }
}

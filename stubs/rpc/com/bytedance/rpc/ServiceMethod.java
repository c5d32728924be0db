// Stand-in for the in-house RPC SDK (not served): a service method's "$METHOD /path" and how its arguments are used.
package com.bytedance.rpc;

import com.bytedance.rpc.annotation.RpcOperation;
import com.bytedance.rpc.annotation.RpcParams;
import com.bytedance.rpc.callback.RpcCallback;

import java.lang.reflect.Method;

public class ServiceMethod {
    final Class<?> serviceClass;
    final Method method;
    final String operationType;
    final String httpMethod;
    final String path;
    final boolean commonParams;

    public ServiceMethod(Class<?> serviceClass, Method method) {
        this.serviceClass = serviceClass;
        this.method = method;
        RpcOperation op = method.getAnnotation(RpcOperation.class);
        String type = op == null ? "" : (op.a().isEmpty() ? op.value() : op.a());
        this.operationType = type;
        String[] parts = type.trim().split("\\s+", 2);
        if (parts.length == 2) {
            httpMethod = parts[0].replaceAll("^[^A-Za-z]", "").toUpperCase();
            path = parts[1];
        } else {
            httpMethod = "POST";
            path = type;
        }
        RpcParams params = method.getAnnotation(RpcParams.class);
        commonParams = params == null || params.a();
    }

    public RpcRequest toRequest(RpcOptions options, Object[] args) {
        Object body = null;
        RequestBuilder builder = null;
        RpcCallback<?> callback = null;
        if (args != null) {
            for (Object arg : args) {
                if (arg instanceof RequestBuilder) {
                    builder = (RequestBuilder) arg;
                } else if (arg instanceof RpcCallback) {
                    callback = (RpcCallback<?>) arg;
                } else if (arg != null && body == null) {
                    body = arg;
                }
            }
        }
        return new RpcRequest(this, args, body, builder, callback);
    }
}

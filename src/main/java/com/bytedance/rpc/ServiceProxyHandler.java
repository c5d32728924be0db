/*
 * Acts as the reflection proxy handler for a service interface. Each call on the proxy becomes an
 * RpcRequest built by a ServiceMethod for that Method and is handed to the Invoker, and the
 * Invoker's return value becomes the result of the proxy call. ServiceMethods are created once per
 * Method and then reused.
 */
package com.bytedance.rpc;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

public class ServiceProxyHandler implements InvocationHandler {

    private RpcOptions options;
    private Class<?> serviceClass;
    private Invoker invoker;
    private final Map<Method, ServiceMethod> methodCache = new LinkedHashMap<>();

    public ServiceProxyHandler(Class<?> serviceClass, Invoker invoker, RpcOptions options) {
        this.serviceClass = serviceClass;
        this.invoker = invoker;
        this.options = options;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        RpcRequest request = createRequest(options, method, args);
        return invoker.execute(request);
    }

    public RpcOptions getOptions() {
        return options;
    }

    private RpcRequest createRequest(RpcOptions options, Method method, Object[] args) {
        ServiceMethod methodInvoker = getMethodInvoker(method);
        return methodInvoker.toRequest(options, args);
    }

    /**
     * The lookup and the insert happen under one lock on methodCache, so concurrent first calls
     * for the same Method create a single ServiceMethod.
     */
    private ServiceMethod getMethodInvoker(Method method) {
        synchronized (methodCache) {
            ServiceMethod invoker = methodCache.get(method);
            if (invoker == null) {
                invoker = new ServiceMethod(serviceClass, method);
                methodCache.put(method, invoker);
            }
            return invoker;
        }
    }
}

// Stand-in for the in-house RPC SDK (not served): what a transport listener learns about the call.
package com.bytedance.rpc.transport;

import java.lang.reflect.Method;

public class TransportContext {
    private final Class<?> serviceClass;
    private final Method method;

    public TransportContext(Class<?> serviceClass, Method method) {
        this.serviceClass = serviceClass;
        this.method = method;
    }

    public Class<?> getServiceClass() {
        return serviceClass;
    }

    public Method getMethod() {
        return method;
    }
}

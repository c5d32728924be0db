// Stand-in for the in-house RPC SDK (not served): options of one service proxy.
package com.bytedance.rpc;

public class RpcOptions {
    private final Class<?> serviceClass;

    public RpcOptions(Class<?> serviceClass) {
        this.serviceClass = serviceClass;
    }

    public Class<?> getServiceClass() {
        return serviceClass;
    }
}

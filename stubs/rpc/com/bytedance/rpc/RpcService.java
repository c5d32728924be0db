// Stand-in for the in-house RPC SDK (not served): service proxies by their clear name.
package com.bytedance.rpc;

public final class RpcService {
    private RpcService() {
    }

    public static <T> T getProxy(Class<T> serviceClass) {
        return Rpc.getService(serviceClass);
    }
}

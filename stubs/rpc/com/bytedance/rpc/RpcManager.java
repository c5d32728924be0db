// Stand-in for the in-house RPC SDK (not served): listener registration by its clear name.
package com.bytedance.rpc;

import com.bytedance.rpc.api.RpcListener;

public final class RpcManager {
    private RpcManager() {
    }

    /** classes: the services the listener hears of (all when empty). */
    public static void addRpcListener(RpcListener listener, Class<?>[] classes) {
        Rpc.addListener(listener);
    }

    public static void removeRpcListener(RpcListener listener) {
        Rpc.removeListener(listener);
    }
}

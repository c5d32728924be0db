// Stand-in for the in-house RPC SDK (not served): Rpc under its obfuscated names.
package com.bytedance.rpc;

import android.app.Application;

import com.bytedance.rpc.log.LogLevel;
import com.bytedance.rpc.transport.k;

public final class m {
    private m() {
    }

    /** setLogLevel */
    public static void a(LogLevel level) {
        Rpc.setLogLevel(level);
    }

    /** newConfigBuilder */
    public static RpcConfig.Builder d() {
        return Rpc.newConfigBuilder();
    }

    /** init */
    public static void a(Application application, RpcConfig config) {
        Rpc.init(application, config);
    }

    /** add an RPC listener */
    public static void a(com.bytedance.rpc.a.b listener) {
        Rpc.addListener(listener);
    }

    public static void a(com.bytedance.rpc.api.RpcListener listener) {
        Rpc.addListener(listener);
    }

    /** add a transport result listener */
    public static void a(k listener) {
        Rpc.addResultListener(listener);
    }

    /** getService */
    public static <T> T a(Class<T> serviceClass) {
        return Rpc.getService(serviceClass);
    }

    /** The common parameters every request carries; a(name, value) adds a header. */
    public static Headers e() {
        return Headers.INSTANCE;
    }

    public static final class Headers {
        static final Headers INSTANCE = new Headers();

        public void a(String name, String value) {
            Rpc.getCommonParams().addHeader(name, value);
        }
    }
}

// Stand-in for the in-house RPC SDK (not served): the ttnet transport; a(x) adds a Retrofit interceptor to RPC requests.
package com.bytedance.rpc.transport.ttnet;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class a {
    private static final List<Object> INTERCEPTORS = new CopyOnWriteArrayList<>();

    private a() {
    }

    public static void a(com.bytedance.retrofit2.intercept.a interceptor) {
        add(interceptor);
    }

    public static void a(com.bytedance.retrofit2.intercept.Interceptor interceptor) {
        add(interceptor);
    }

    private static void add(Object interceptor) {
        if (interceptor != null && !INTERCEPTORS.contains(interceptor)) {
            INTERCEPTORS.add(interceptor);
        }
    }

    public static List<Object> interceptors() {
        return INTERCEPTORS;
    }
}

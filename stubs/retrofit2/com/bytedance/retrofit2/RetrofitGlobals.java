// Stand-in for the in-house Retrofit fork (not served): interceptors added for every Retrofit (RetrofitUtils.addInterceptor).
package com.bytedance.retrofit2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RetrofitGlobals {
    private static final List<Object> INTERCEPTORS = new CopyOnWriteArrayList<>();

    private RetrofitGlobals() {
    }

    public static void addInterceptor(Object interceptor) {
        if (interceptor != null && !INTERCEPTORS.contains(interceptor)) {
            INTERCEPTORS.add(interceptor);
        }
    }

    public static void removeInterceptor(Object interceptor) {
        INTERCEPTORS.remove(interceptor);
    }

    public static List<Object> interceptors() {
        return new ArrayList<>(INTERCEPTORS);
    }
}

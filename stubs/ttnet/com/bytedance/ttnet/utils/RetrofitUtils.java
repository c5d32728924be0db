// Stand-in for the in-house TTNet SDK (not served): builds Retrofit clients (s) on the shared interceptor chain.
package com.bytedance.ttnet.utils;

import com.bytedance.frameworks.baselib.network.http.retrofit.converter.gson.GsonConverterFactory;
import com.bytedance.retrofit2.CallAdapter;
import com.bytedance.retrofit2.RetrofitGlobals;
import com.bytedance.retrofit2.f;
import com.bytedance.retrofit2.rxjava2.adapter.g;
import com.bytedance.retrofit2.s;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RetrofitUtils {
    private static final Map<String, s> DEFAULT_RETROFITS = new ConcurrentHashMap<>();

    private RetrofitUtils() {
    }

    public static s createSsRetrofit(String baseUrl, List<?> interceptors, f.a converterFactory, CallAdapter.Factory adapterFactory) {
        List<f.a> converters = new ArrayList<>();
        if (converterFactory != null) {
            converters.add(converterFactory);
        }
        List<CallAdapter.Factory> adapters = new ArrayList<>();
        if (adapterFactory != null) {
            adapters.add(adapterFactory);
        }
        return new s(baseUrl, interceptors, converters, adapters);
    }

    /** A service on baseUrl with Gson bodies and both Call and RxJava returns. */
    public static <S> S createSsService(String baseUrl, Class<S> service) {
        s retrofit = DEFAULT_RETROFITS.computeIfAbsent(baseUrl, url -> createSsRetrofit(url, Collections.emptyList(),
                GsonConverterFactory.create(), g.a()));
        return retrofit.a(service);
    }

    /** Adds an interceptor (Interceptor, intercept.a or BaseSsInterceptor) to every Retrofit client. */
    public static void addInterceptor(Object interceptor) {
        RetrofitGlobals.addInterceptor(interceptor);
    }
}

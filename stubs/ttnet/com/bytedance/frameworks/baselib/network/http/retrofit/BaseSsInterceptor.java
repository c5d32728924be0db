// Stand-in for the in-house network stack (not served): an interceptor that only rewrites the request.
package com.bytedance.frameworks.baselib.network.http.retrofit;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.b.c;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.intercept.Interceptor;

public abstract class BaseSsInterceptor implements Interceptor {
    @Override
    public SsResponse<?> intercept(Chain chain) throws Exception {
        Request request = chain.request();
        c rewritten = intercept(request instanceof c ? (c) request : request.newBuilder().build());
        return chain.proceed(rewritten == null ? request : rewritten);
    }

    public c intercept(c request) {
        return request;
    }
}

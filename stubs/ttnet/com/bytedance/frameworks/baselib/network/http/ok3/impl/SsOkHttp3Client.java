// Stand-in for the in-house network stack (not served): the IHttpClient on OkHttp 3. Requests to the app's
// placeholder hosts go to the backend named by the "minddance.backend" setting (BackendAddress).
package com.bytedance.frameworks.baselib.network.http.ok3.impl;

import android.content.Context;

import com.bytedance.frameworks.baselib.network.http.IHttpClient;
import com.bytedance.retrofit2.client.ClientCall;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.client.Response;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.bytedance.retrofit2.mime.TypedOutput;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

public class SsOkHttp3Client implements IHttpClient {
    private static volatile SsOkHttp3Client instance;
    private static int fallbackReason;
    private Object tncBridge;

    public static SsOkHttp3Client inst(Context context) {
        if (instance == null) {
            synchronized (SsOkHttp3Client.class) {
                if (instance == null) {
                    instance = new SsOkHttp3Client();
                }
            }
        }
        return instance;
    }

    public static void setFallbackReason(int reason) {
        fallbackReason = reason;
    }

    public static int getFallbackReason() {
        return fallbackReason;
    }

    public void setOk3TncBridge(Object bridge) {
        this.tncBridge = bridge;
    }

    private static OkHttpClient client(int timeoutMillis) {
        long timeout = timeoutMillis > 0 ? timeoutMillis : BackendAddress.timeoutMillis();
        return new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                .build();
    }

    @Override
    public ClientCall newSsCall(Request request) throws IOException {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(BackendAddress.map(request.getUrl()));
        for (Header h : request.getHeaders()) {
            if (h.getName() != null && h.getValue() != null) {
                builder.addHeader(h.getName(), h.getValue());
            }
        }
        RequestBody body = null;
        TypedOutput out = request.getBody();
        if (out != null) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            out.writeTo(bytes);
            body = RequestBody.create(MediaType.parse(out.mimeType()), bytes.toByteArray());
        } else if ("POST".equals(request.getMethod())) {
            body = RequestBody.create(null, new byte[0]);
        }
        builder.method(request.getMethod(), body);
        final okhttp3.Call call = client(request.getTimeoutMillis()).newCall(builder.build());
        return new ClientCall() {
            @Override
            public Response execute() throws IOException {
                try (okhttp3.Response r = call.execute()) {
                    List<Header> headers = new ArrayList<>();
                    for (int i = 0; i < r.headers().size(); i++) {
                        headers.add(new Header(r.headers().name(i), r.headers().value(i)));
                    }
                    MediaType type = r.body() == null ? null : r.body().contentType();
                    byte[] bytes = r.body() == null ? new byte[0] : r.body().bytes();
                    return new Response(request.getUrl(), r.code(), r.message(), headers,
                            new TypedByteArray(type == null ? null : type.toString(), bytes));
                }
            }

            @Override
            public void cancel() {
                call.cancel();
            }
        };
    }
}

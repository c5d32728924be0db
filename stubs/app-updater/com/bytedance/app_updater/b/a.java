// Stand-in for the app-updater SDK (not served): the default checker: GETs the check URL with its parameters through the app's network stand-in and returns the body.
package com.bytedance.app_updater.b;

import com.bytedance.frameworks.baselib.network.http.ok3.impl.BackendAddress;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class a {
    public String a(String url, Map<String, String> params) throws Exception {
        HttpUrl parsed = HttpUrl.parse(BackendAddress.map(url));
        if (parsed == null) throw new IllegalArgumentException("bad check url " + url);
        HttpUrl.Builder b = parsed.newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) b.addQueryParameter(e.getKey(), e.getValue());
        OkHttpClient client = new OkHttpClient.Builder().callTimeout(BackendAddress.timeoutMillis(), TimeUnit.MILLISECONDS).build();
        try (Response r = client.newCall(new Request.Builder().url(b.build()).build()).execute()) {
            if (!r.isSuccessful() || r.body() == null) throw new IllegalStateException("HTTP " + r.code());
            return r.body().string();
        }
    }
}

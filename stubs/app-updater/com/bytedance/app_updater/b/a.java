// Stand-in for the app updater SDK (not served): the version check: GET on the data source url with its parameters, placeholder hosts sent to the backend stand-in.
package com.bytedance.app_updater.b;

import com.bytedance.frameworks.baselib.network.http.ok3.impl.BackendAddress;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class a {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public String check(com.bytedance.app_updater.c.a source) throws Exception {
        HttpUrl parsed = HttpUrl.parse(BackendAddress.map(source.getUrl()));
        if (parsed == null) {
            throw new IllegalArgumentException("bad check url " + source.getUrl());
        }
        HttpUrl.Builder url = parsed.newBuilder();
        for (Map.Entry<String, String> e : source.getParams().entrySet()) {
            url.addQueryParameter(e.getKey(), e.getValue());
        }
        try (Response response = CLIENT.newCall(new Request.Builder().url(url.build()).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IllegalStateException("HTTP " + response.code());
            }
            return response.body().string();
        }
    }
}

// Stand-in for common.utility: the network client the SDKs send through (GET, form POST, body POST); the app
// installs its own with k.a(client).
package com.bytedance.common.utility;

import android.util.Pair;

import java.util.List;
import java.util.Map;

public abstract class k {
    private static volatile k client;

    /** Request options. a: retry always. */
    public static class a {
        public boolean a;
    }

    public static void a(k networkClient) {
        client = networkClient;
    }

    public static k a() {
        return client;
    }

    public abstract String a(String url, Map<String, String> params, a options) throws Exception;

    public abstract String a(String url, List<Pair<String, String>> formParameters, Map<String, String> headers,
                             a options) throws CommonHttpException;

    public abstract String a(String url, byte[] data, Map<String, String> headers, a options)
            throws CommonHttpException;
}

// Stand-in for the feedbacker SDK (not served): one shared OkHttp client.
package com.bytedance.feedbackerlib.util;

import okhttp3.OkHttpClient;

public final class HttpClientProvider {
    private static OkHttpClient client;

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}

// Stand-in for the in-house network stack (not served): Cronet is not available here; calls go to OkHttp.
package com.bytedance.frameworks.baselib.network.http.cronet.impl;

import android.content.Context;

import com.bytedance.frameworks.baselib.network.http.IHttpClient;
import com.bytedance.frameworks.baselib.network.http.ok3.impl.SsOkHttp3Client;
import com.bytedance.retrofit2.client.ClientCall;
import com.bytedance.retrofit2.client.Request;

import java.io.IOException;

public class SsCronetHttpClient implements IHttpClient {
    private final Context context;

    private SsCronetHttpClient(Context context) {
        this.context = context;
    }

    public static SsCronetHttpClient inst(Context context) {
        return new SsCronetHttpClient(context);
    }

    @Override
    public ClientCall newSsCall(Request request) throws IOException {
        return SsOkHttp3Client.inst(context).newSsCall(request);
    }
}

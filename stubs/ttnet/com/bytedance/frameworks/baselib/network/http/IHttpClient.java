// Stand-in for the in-house network stack (not served): an HTTP client creating one call per request.
package com.bytedance.frameworks.baselib.network.http;

import com.bytedance.retrofit2.client.ClientCall;
import com.bytedance.retrofit2.client.Request;

import java.io.IOException;

public interface IHttpClient {
    ClientCall newSsCall(Request request) throws IOException;
}

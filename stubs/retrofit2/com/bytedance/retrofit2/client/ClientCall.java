// Stand-in for the in-house Retrofit fork (not served): one HTTP exchange of an IHttpClient.
package com.bytedance.retrofit2.client;

import java.io.IOException;

public interface ClientCall {
    Response execute() throws IOException;

    void cancel();
}

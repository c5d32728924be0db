// Stand-in for the in-house Retrofit fork (not served): SsResponse under its obfuscated names.
package com.bytedance.retrofit2;

import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Response;
import com.bytedance.retrofit2.mime.TypedInput;

import java.util.List;

public class x<T> {
    protected final Response raw;
    protected final T body;
    protected final TypedInput errorBody;

    protected x(Response raw, T body, TypedInput errorBody) {
        this.raw = raw;
        this.body = body;
        this.errorBody = errorBody;
    }

    /** raw response */
    public Response a() {
        return raw;
    }

    /** status code */
    public int b() {
        return raw.getStatus();
    }

    /** headers, as the fork's header type (b.b) */
    public List<com.bytedance.retrofit2.b.b> c() {
        List<com.bytedance.retrofit2.b.b> headers = new java.util.ArrayList<>();
        for (Header h : raw.getHeaders()) {
            headers.add(h instanceof com.bytedance.retrofit2.b.b ? (com.bytedance.retrofit2.b.b) h
                    : new com.bytedance.retrofit2.b.b(h.getName(), h.getValue()));
        }
        return headers;
    }

    /** is successful (2xx) */
    public boolean d() {
        return raw.getStatus() >= 200 && raw.getStatus() < 300;
    }

    /** body */
    public T e() {
        return body;
    }

    /** error body */
    public TypedInput f() {
        return errorBody;
    }

    @Override
    public String toString() {
        return "SsResponse{" + raw.getStatus() + " " + raw.getUrl() + "}";
    }
}

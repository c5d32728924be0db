// Stand-in for the in-house Retrofit fork (not served): a converted HTTP response.
package com.bytedance.retrofit2;

import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Response;
import com.bytedance.retrofit2.mime.TypedInput;

import java.util.List;

public class SsResponse<T> extends x<T> {
    private SsResponse(Response raw, T body, TypedInput errorBody) {
        super(raw, body, errorBody);
    }

    public static <T> SsResponse<T> success(T body, Response raw) {
        return new SsResponse<>(raw, body, null);
    }

    public static <T> SsResponse<T> error(TypedInput body, Response raw) {
        return new SsResponse<>(raw, null, body);
    }

    public Response raw() {
        return raw;
    }

    public int code() {
        return b();
    }

    public List<Header> headers() {
        return raw.getHeaders();
    }

    public boolean isSuccessful() {
        return d();
    }

    public T body() {
        return body;
    }

    public TypedInput errorBody() {
        return errorBody;
    }
}

// Stand-in for the in-house Retrofit fork (not served): result of an enqueued call.
package com.bytedance.retrofit2;

public interface Callback<T> {
    void onResponse(RetrofitCall<T> call, SsResponse<T> response);

    void onFailure(RetrofitCall<T> call, Throwable throwable);
}

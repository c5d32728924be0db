// Stand-in for the in-house Retrofit fork (not served): one call of a service method.
package com.bytedance.retrofit2;

public interface Call<T> extends Cloneable {
    SsResponse<T> execute() throws Exception;

    void enqueue(Callback<T> callback);

    void cancel();

    boolean isCanceled();

    Call<T> clone();

    /** execute, under its obfuscated name */
    default SsResponse<T> a() throws Exception {
        return execute();
    }
}

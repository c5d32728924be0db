// Stand-in for the in-house Retrofit fork (not served): Call as the callbacks name it.
package com.bytedance.retrofit2;

public interface RetrofitCall<T> extends Call<T> {
}

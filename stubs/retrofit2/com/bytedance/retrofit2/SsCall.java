// Stand-in for the in-house Retrofit fork (not served): Call as the ttnet services return it.
package com.bytedance.retrofit2;

public interface SsCall<T> extends RetrofitCall<T> {
}

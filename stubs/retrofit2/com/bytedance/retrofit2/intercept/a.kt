// Stand-in for the in-house Retrofit fork (not served): Interceptor and its Chain under their obfuscated names.
package com.bytedance.retrofit2.intercept

import com.bytedance.retrofit2.SsResponse
import com.bytedance.retrofit2.b.c

interface a {
    @Throws(Exception::class)
    fun intercept(chain: a): SsResponse<*>

    interface a {
        fun request(): c

        @Throws(Exception::class)
        fun proceed(request: c): SsResponse<*>
    }
}

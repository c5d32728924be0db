// Stand-in for the in-house Retrofit fork (not served): runs the interceptors in order, then the IHttpClient
// that HttpClientProvider picks; the body of the returned SsResponse is the raw TypedInput.
package com.bytedance.retrofit2

import com.bytedance.retrofit2.b.c
import com.bytedance.retrofit2.client.Request
import com.bytedance.retrofit2.intercept.Interceptor
import com.bytedance.retrofit2.intercept.a
import com.bytedance.ttnet.HttpClientProvider

class SsInterceptorChain(
    private val interceptors: List<Any>,
    private val index: Int,
    private val request: c,
) : Interceptor.Chain, a.a {
    override fun request(): c = request

    override fun proceed(request: Request): SsResponse<*> =
        proceed(request as? c ?: request.newBuilder().build())

    override fun proceed(request: c): SsResponse<*> {
        if (index >= interceptors.size) {
            val raw = HttpClientProvider.createHttpClient(request.url).newSsCall(request).execute()
            return if (raw.status in 200..299) SsResponse.success(raw.body, raw) else SsResponse.error<Any>(raw.body, raw)
        }
        val next = SsInterceptorChain(interceptors, index + 1, request)
        return when (val interceptor = interceptors[index]) {
            is Interceptor -> interceptor.intercept(next)
            is a -> interceptor.intercept(next)
            else -> next.proceed(request)
        }
    }
}

/*
 * Rewrites the host of outgoing requests whose path starts with one of a fixed list of prefixes,
 * adds a user-token header when one is set, and passes every request on through the chain. Only
 * the first matching prefix is used, and requests that match none go on unchanged. The host comes
 * from useBoe, while the switch from https to http reads the admin flag again on each request. The
 * token is shared state set through setUserToken.
 */
package com.bytedance.minddance.android.init.tasks

import android.net.Uri
import com.bytedance.retrofit2.SsResponse
import com.bytedance.retrofit2.client.Header
import com.bytedance.retrofit2.client.Request
import com.bytedance.retrofit2.intercept.Interceptor
import com.melbelor.android.edu.env.api.EnvManagerDelegator

/**
 * 对某些 Retrofit 请求, 按需要改写请求的域名到新地址.
 */
object RoomRequestInterceptor : Interceptor {

    /**
     * Matching is by prefix, not by exact path, so "/api/roomlist" also matches "/api/room".
     */
    private val roomPaths =
            arrayListOf(
                    "/api/room",
                    "/api/chat",
                    "/api/channel",
                    "/api/report",
                    "/exkid/tool/recourse/question_list",
                    "/exkid/tool/recourse/commit",
                    "/exkid/tool/recourse/search",
                    "/exkid/tool/class_media_brow"
            )

    /**
     * Read once when the object is first used, and not assigned anywhere else in this object, so
     * the host getter returns the same host for the rest of the process.
     */
    private var useBoe = EnvManagerDelegator.getAdminUseBoe()
    private var userToken: String? = null

    /**
     * Null stops the header from being added to requests rewritten after this call.
     */
    fun setUserToken(token: String?) {
        userToken = token
    }

    override fun intercept(chain: Interceptor.Chain): SsResponse<*> {
        var request = chain.request()
        val url = request.path
        for (path in roomPaths) {
            if (url.startsWith(path)) {
                // 改写域名
                val newUrl = Uri.parse(request.url).buildUpon().authority(host).toString()
                val url = if (EnvManagerDelegator.getAdminUseBoe() && newUrl.startsWith("https")) {
                    // replaceFirst changes only the scheme, the leading "https" of the URL.
                    newUrl.replaceFirst("https", "http")
                } else {
                    newUrl
                }
                val builder = request.newBuilder()
                // Only requests whose host is rewritten get the token; the header list must be set
                // on the builder before build.
                attachUserToken(request, builder)
                request = builder.url(url).build()
                break
            }
        }
        return chain.proceed(request)
    }

    /**
     * A getter, so the host is worked out again from useBoe on each access.
     */
    private val host: String
        get() = if (useBoe) {
            "boe-classroom.example"
        } else {
            "room.example"
        }

    /**
     * Copies the existing headers and appends one more, so an X-User-Token header already on the
     * request is kept next to the new one rather than replaced.
     */
    private fun attachUserToken(request: Request, builder: Request.Builder) {
        userToken?.let { token ->
            val newHeaders = ArrayList(request.headers)
            newHeaders.add(Header("X-User-Token", token))
            builder.headers(newHeaders)
        }
    }
}

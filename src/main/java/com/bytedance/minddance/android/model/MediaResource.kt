/*
 * Models one media file from JSON, with a file name, pixel width and height, a type string, and
 * both a uri and a url. toString, equals and hashCode each try a Robust patch first and otherwise
 * work from all six properties. Two instances are therefore equal, and hash alike, when every
 * field matches.
 */
package com.bytedance.minddance.android.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * All parameters have defaults, so Gson can use the generated no-argument constructor, and absent
 * keys stay null or 0.
 */
class MediaResource(
    @SerializedName("file_name")
    val fileName: String? = null,

    @SerializedName("width")
    private val width: Int = 0,

    @SerializedName("height")
    private val height: Int = 0,

    @SerializedName("type")
    private val type: String? = null,

    @SerializedName("uri")
    val uri: String? = null,

    @SerializedName("url")
    private val url: String? = null
) {
    override fun toString(): String {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            patchRedirect,
            false,
            161
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }
        return Gson().toJson(this)
    }

    override fun equals(other: Any?): Boolean {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(other),
            this,
            patchRedirect,
            false,
            165
        )
        if (proxyResult.isSupported) return proxyResult.result as Boolean
        if (this === other)
            return true
        return other is MediaResource && fileName == other.fileName && width == other.width && height == other.height && type == other.type && uri == other.uri && url == other.url
    }

    override fun hashCode(): Int {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            patchRedirect,
            false,
            164
        )
        if (proxyResult.isSupported) return proxyResult.result as Int
        // The first three fields are folded in nested form, and the rest by repeated 31 * result +
        // term, with each null adding 0. A default instance hashes to 0, and a fileName of hash h
        // with everything else default gives h * 31^5.
        var result =
            31 * (((fileName?.hashCode() ?: 0) * 31 + width.hashCode()) * 31 + height.hashCode()) + (type?.hashCode() ?: 0)
        result = 31 * result + (uri?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }

    companion object {
        // Robust hotfix redirect, consulted before each proxied method body runs.
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * Holds the single url string that Gson fills from the url key. equals, hashCode and toString
 * depend only on url, and each first gives a Robust patch the chance to supply the result.
 */
package com.bytedance.minddance.android.er.platform.impl.model

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class UrlInfo(
    @SerializedName("url")
    val url: String? = null
) {
    override fun equals(other: Any?): Boolean {

        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 5162)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this === other) return true

        if (other !is UrlInfo) return false

        // Two instances whose url is null compare equal.
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 5161)
        if (result.isSupported) {
            return result.result as Int
        }
        // A null url hashes to 0, so hashing stays consistent with equals.
        return url?.hashCode() ?: 0
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 5160)
        if (result.isSupported) {
            return result.result as String
        }
        return "UrlInfo(url=$url)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

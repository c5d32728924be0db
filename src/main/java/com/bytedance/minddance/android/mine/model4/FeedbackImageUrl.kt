/*
 * Wraps a single image URL from the url_list array of an upload response. Equality, hashing and
 * the text form all rest on that one field, and each can be redirected through the Robust patch
 * proxy.
 */
package com.bytedance.minddance.android.mine.model4

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class FeedbackImageUrl(
    @SerializedName("url")
    val url: String? = null
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun hashCode(): Int {
        val patchProxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 8621)
        if (patchProxy.isSupported) {
            return patchProxy.result as Int
        }
        // A null url hashes to 0, so two instances without a url are equal and share the same
        // hash.
        return url?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        val patchProxy = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 8622)
        if (patchProxy.isSupported) {
            return patchProxy.result as Boolean
        }
        if (this === other) return true
        if (other !is FeedbackImageUrl) return false

        if (url != other.url) return false

        return true
    }

    override fun toString(): String {
        val patchProxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 8620)
        if (patchProxy.isSupported) {
            return patchProxy.result as String
        }
        // Prints FeedbackImageUrl(url=null) when the key was absent from the JSON.
        return "FeedbackImageUrl(" +
            "url=$url)"
    }
}

/*
 * Pairs a content string with a timestamp read from JSON; both are nullable. The object prints
 * itself as Gson JSON. Each override checks the Robust patch proxy first and uses its result when
 * the proxy reports support; otherwise it compares, hashes or serializes both fields.
 */
package com.bytedance.minddance.android.mine.model4

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class TimedContent(
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("timestamp")
    val timestamp: Long? = null
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun toString(): String {
        val patchProxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 8598)
        if (patchProxy.isSupported) {
            return patchProxy.result as String
        }
        // Gson drops null fields by default, so TimedContent(content = "x") prints
        // {"content":"x"}.
        return Gson().toJson(this)
    }

    override fun equals(other: Any?): Boolean {
        val patchProxy = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 8602)
        if (patchProxy.isSupported) {
            return patchProxy.result as Boolean
        }
        if (this === other) return true
        if (other !is TimedContent) return false

        if (content != other.content) return false
        if (timestamp != other.timestamp) return false

        return true
    }

    override fun hashCode(): Int {
        val patchProxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 8601)
        if (patchProxy.isSupported) {
            return patchProxy.result as Int
        }
        var result = content?.hashCode() ?: 0
        // A null timestamp adds 0, so with content also null the hash is 0.
        result = 31 * result + (timestamp?.hashCode() ?: 0)
        return result
    }
}

/*
 * Holds one page of delivery orders read from JSON under the Gson field names, with the order list
 * and the page info both nullable because either key may be absent. Each override first asks the
 * Robust PatchProxy with its own id and returns the patched result when the proxy reports support;
 * otherwise it runs its own body.
 */
package com.bytedance.minddance.android.mine.model4

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class DeliveryPageResult(
    @SerializedName("deliveries")
    val deliveries: List<DeliveryOrder>? = null,
    @SerializedName("page")
    val page: PageInfo? = null
) {
    companion object {
        /**
         * Shared by all instances; every override in this class passes it to PatchProxy.proxy.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun toString(): String {
        val patchProxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 8593)
        if (patchProxy.isSupported) {
            return patchProxy.result as String
        }
        // Gson leaves out null fields by default, so a result with both fields null prints as {}.
        return Gson().toJson(this)
    }

    override fun equals(other: Any?): Boolean {
        val patchProxy = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 8597)
        if (patchProxy.isSupported) {
            return patchProxy.result as Boolean
        }
        if (this === other) return true
        if (other !is DeliveryPageResult) return false

        if (deliveries != other.deliveries) return false
        if (page != other.page) return false

        return true
    }

    override fun hashCode(): Int {
        val patchProxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 8596)
        if (patchProxy.isSupported) {
            return patchProxy.result as Int
        }
        var result = deliveries?.hashCode() ?: 0
        // Each null field counts as 0 and the running value is multiplied by 31 before the next
        // field is added, so with both fields null the hash is 0.
        result = 31 * result + (page?.hashCode() ?: 0)
        return result
    }
}

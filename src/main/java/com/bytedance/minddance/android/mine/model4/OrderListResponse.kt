/*
 * Holds one page of trade orders parsed by Gson from the "orders" and "page" keys; a missing key
 * leaves that field null. Each override first offers the call to PatchProxy through the shared
 * patchRedirect and returns the proxy's result when isSupported is true. Otherwise it falls back
 * to its own logic below.
 */
package com.bytedance.minddance.android.mine.model4

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

data class OrderListResponse(

    @SerializedName("orders")
    val orders: List<TradeOrder>? = null,
    @SerializedName("page")
    val page: PageInfo? = null
) {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun toString(): String {
        val patchProxy: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            patchRedirect,
            false,
            8703
        )
        if (patchProxy.isSupported) {
            return patchProxy.result as String
        }
        // The fallback serializes this object as JSON, so the text shows the payload keys, e.g.
        // {"orders":[...],"page":{...}}; a default Gson omits null fields.
        return Gson().toJson(this)
    }

    override fun equals(other: Any?): Boolean {
        val patchProxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf(other),
            this,
            patchRedirect,
            false,
            8707
        )
        if (patchProxy.isSupported) {
            return patchProxy.result as Boolean
        }
        if (this === other) return true
        if (other !is OrderListResponse) return false

        if (orders != other.orders) return false
        if (page != other.page) return false

        return true
    }

    override fun hashCode(): Int {
        val patchProxy: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            patchRedirect,
            false,
            8706
        )
        if (patchProxy.isSupported) {
            return patchProxy.result as Int
        }
        // Null fields hash as 0, so a response with both fields null hashes to 0 and equals any
        // other all-null response.
        var result = orders?.hashCode() ?: 0
        result = 31 * result + (page?.hashCode() ?: 0)
        return result
    }
}

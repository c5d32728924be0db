/*
 * Carries one order id and turns it into a one-entry map under the key order_id. The map,
 * equality, hashing and text form each first let PatchProxy answer through the static
 * patchRedirect, and run their own body only when the proxy reports no support.
 */
package com.bytedance.minddance.android.mine.model3

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

data class CancelOrderBean(
    private val mOrderId: String
){
    fun toMap():HashMap<String,Any>{
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 8245)
        if(result.isSupported){
            return result.result as HashMap<String,Any>
        }
        // Returns a new HashMap on each call, so a caller may add entries without touching this
        // object; for the id "42" the map is {order_id=42}.
        return hashMapOf<String,Any>(
            "order_id" to mOrderId
        )
    }

    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(other), this, patchRedirect, false, 8250)
        if(result.isSupported){
            return result.result as Boolean
        }
        // Equality and hashing both use only mOrderId, which cannot be null here, so the pair
        // stays consistent.
        return this === other || (other is CancelOrderBean && mOrderId == other.mOrderId)
    }

    override fun hashCode(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 8249)
        if(result.isSupported){
            return result.result as Int
        }
        return mOrderId.hashCode();
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 8248)
        if(result.isSupported){
            return result.result as String
        }
        return "CancelOrderBean(mOrderId=$mOrderId)"
    }
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

    }
}

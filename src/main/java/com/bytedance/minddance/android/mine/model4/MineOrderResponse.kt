/*
 * Wraps a single TradeOrder from the JSON key "data" on top of BaseResponse, with equality and
 * hashing driven only by that order. Each override tries PatchProxy first and returns the proxied
 * result whenever it is supported.
 */
package com.bytedance.minddance.android.mine.model4

import com.bytedance.minddance.android.service.common.response.BaseResponse
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MineOrderResponse(@SerializedName("data") val data: TradeOrder? = null): BaseResponse() {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
    override fun toString(): String {
        val patchRedirect= PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 8683)
	    if (patchRedirect.isSupported) return patchRedirect.result as String
	    // A new Gson serializes the whole object, so the order appears under its JSON key names,
	    // private fields included.
	    return Gson().toJson(this)
    }

    override fun equals(other: Any?): Boolean {
        val patchRedirect= PatchProxy.proxy(arrayOf<Any?>(other), this, quickRedirect, false, 8687)
	    if (patchRedirect.isSupported) return patchRedirect.result as Boolean
	    return when {
        	this === other -> true
        	other is MineOrderResponse -> this.data == other.data
        	else -> false
        }
    }

    override fun hashCode(): Int {
        val patchRedirect= PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 8686)
	    if (patchRedirect.isSupported) return patchRedirect.result as Int
	    // Delegates to TradeOrder.hashCode, so two responses with equal orders get equal hashes,
	    // and a null order gives 0.
	    return data.hashCode()
    }

}

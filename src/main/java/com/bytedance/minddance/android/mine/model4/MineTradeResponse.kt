/*
 * Wraps an OrderListResponse under the JSON key "data" on top of BaseResponse and compares
 * instances by that payload alone. Before running its own body, each method asks PatchProxy
 * whether the call is redirected and, if so, returns the redirected result.
 */
package com.bytedance.minddance.android.mine.model4

import com.bytedance.minddance.android.service.common.response.BaseResponse
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MineTradeResponse(@SerializedName("data") val data: OrderListResponse? = null): BaseResponse() {
    /**
     * A single static redirect field, null until set, is shared by all instances and read by every
     * method below.
     */
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
    override fun toString(): String {
        val patchRedirect= PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 8688)
	    if (patchRedirect.isSupported) return patchRedirect.result as String
	    return Gson().toJson(this)
    }

    override fun equals(other: Any?): Boolean {
        val patchRedirect= PatchProxy.proxy(arrayOf<Any?>(other), this, quickRedirect, false, 8692)
	    if (patchRedirect.isSupported) return patchRedirect.result as Boolean
	    return when {
        	this === other -> true
        	// The identity check runs first, and any object of a different class, including null,
        	// yields false.
        	other is MineTradeResponse -> this.data == other.data
        	else -> false
        }
    }

    override fun hashCode(): Int {
        val patchRedirect= PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 8691)
	    if (patchRedirect.isSupported) return patchRedirect.result as Int
	    return data.hashCode()
    }

}

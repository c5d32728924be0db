/*
 * Carries a DeliveryPageResult read from the JSON key "data" on top of BaseResponse, and gives it
 * value semantics based on that payload alone. Each method first hands its arguments to PatchProxy
 * with the shared quickRedirect. When the proxy reports the call as supported, its result is
 * returned; otherwise the plain body runs.
 */
package com.bytedance.minddance.android.mine.model4

import com.bytedance.minddance.android.service.common.response.BaseResponse
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MineDetailResponse(@SerializedName("data") val data: DeliveryPageResult? = null): BaseResponse() {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
    override fun toString(): String {
        val patchRedirect= PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 8662)
	    if (patchRedirect.isSupported) return patchRedirect.result as String
	    return Gson().toJson(this)
    }

    override fun equals(other: Any?): Boolean {
        val patchRedirect= PatchProxy.proxy(arrayOf<Any?>(other), this, quickRedirect, false, 8666)
	    if (patchRedirect.isSupported) return patchRedirect.result as Boolean
	    // Only data is compared, so fields inherited from BaseResponse do not affect equality, and
	    // hashCode follows the same rule.
	    return when {
        	this === other -> true
        	other is MineDetailResponse -> this.data == other.data
        	else -> false
        }
    }

    override fun hashCode(): Int {
        val patchRedirect= PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 8665)
	    if (patchRedirect.isSupported) return patchRedirect.result as Int
	    // A null data hashes to 0 through Kotlin's nullable hashCode.
	    return data.hashCode()
    }

}

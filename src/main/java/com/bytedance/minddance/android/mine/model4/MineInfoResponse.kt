/*
 * Wraps a Logistics payload from the JSON key "data" on top of BaseResponse. toString, equals and
 * hashCode each check PatchProxy first and return its result when it reports support. Otherwise
 * they fall back to Gson output or to comparing data.
 */
package com.bytedance.minddance.android.mine.model4

import com.bytedance.minddance.android.service.common.response.BaseResponse
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MineInfoResponse(@SerializedName("data") val data: Logistics? = null): BaseResponse() {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
    override fun toString(): String {
        val patchRedirect= PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 8657)
	    if (patchRedirect.isSupported) return patchRedirect.result as String
	    return Gson().toJson(this)
    }

    override fun equals(other: Any?): Boolean {
        val patchRedirect= PatchProxy.proxy(arrayOf<Any?>(other), this, quickRedirect, false, 8661)
	    if (patchRedirect.isSupported) return patchRedirect.result as Boolean
	    return when {
        	this === other -> true
        	// Any other MineInfoResponse with an equal data matches, whatever values the
        	// BaseResponse fields it inherits hold.
        	other is MineInfoResponse -> this.data == other.data
        	else -> false
        }
    }

    override fun hashCode(): Int {
        val patchRedirect= PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 8660)
	    if (patchRedirect.isSupported) return patchRedirect.result as Int
	    // Kotlin's nullable hashCode gives 0 for a null payload, which is consistent with equals
	    // treating two nulls as equal.
	    return data.hashCode()
    }

}

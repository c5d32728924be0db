/*
 * Models the upload endpoint's reply: BaseResponse plus a data object that Gson fills from the
 * data key. Equality and hashing look only at data, so anything inherited from BaseResponse plays
 * no part in them. toString serialises the object to JSON.
 */
package com.bytedance.minddance.android.er.platform.impl.model

import com.bytedance.minddance.android.service.common.response.BaseResponse
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class UploadResult(
    @SerializedName("data")
    val data: UrlInfo? = null
) : BaseResponse() {
    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 5153)
        if (result.isSupported) {
            return result.result as String
        }

        // Creates a new Gson on every call.
        return Gson().toJson(this)
    }

    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 5157)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this === other) return true

        if (other !is UploadResult) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 5156)
        if (result.isSupported) {
            return result.result as Int
        }
        // A null data hashes to 0, which keeps it consistent with equals treating two null data
        // values as equal.
        return data?.hashCode() ?: 0
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * Wraps a single UrlInfo under the data key on top of BaseResponse, so a caller reaches the URL
 * through getData() and then getUrl(), and must handle null at both steps. Each override first
 * offers the call to PatchProxy through patchRedirect11.
 */
package com.bytedance.minddance.android.mine.model3

import com.bytedance.minddance.android.service.common.response.BaseResponse
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

data class UrlResponse(
    @SerializedName("data")
    private var data :UrlInfo? = null
):BaseResponse() {
    fun getData(): UrlInfo? {
        return data
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, patchRedirect11, false, 8270)
        if(result.isSupported){
            return result.result as String
        }
        // Serializes the whole object with a new Gson instance, so the nested UrlInfo appears
        // under its serialized name data.
        return Gson().toJson(this)
    }

    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(other), this, patchRedirect11, false, 8274)
        if(result.isSupported){
            return result.result as Boolean
        }
        // Equality delegates to UrlInfo.equals, which compares only the url string.
        return this === other || (other is UrlResponse && data == other.data)
    }

    override fun hashCode(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, patchRedirect11, false, 8273)
        if(result.isSupported){
            return result.result as Int
        }
        return data.hashCode()
    }
    companion object {
        @JvmField
        var patchRedirect11: ChangeQuickRedirect? = null

    }
}

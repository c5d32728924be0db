/*
 * Holds the error fields that Gson fills from the err_msg and err_no JSON keys; the setters are
 * private, so only deserialization or a subclass writing through reflection changes them.
 */
package com.bytedance.minddance.android.service.common.response

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

open class BaseResponse {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    @SerializedName("err_msg")
    var errorMsg: String = ""
        private set

    /**
     * Defaults to -1 when the JSON omits err_no, so ResponseUtils.isSuccess reports failure for
     * such a response.
     */
    @SerializedName("err_no")
    var errorNo = -1
        private set


    override fun toString(): String {
        val patchProxy = PatchProxy.proxy(
            arrayOf(),
            this,
            patchRedirect,
            false,
            10213
        )
        return if (patchProxy.isSupported) {
            patchProxy.result as String
        } else "BaseResponse{" +
                "errorMsg=" + errorMsg +
                " errorNo=" + errorNo +
                '}'
    }
}

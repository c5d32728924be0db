package com.bytedance.minddance.android.game.report.response

import com.google.gson.annotations.SerializedName

/**
 * Base for response bodies: Gson fills err_msg and err_no, and errorNo stays -1 when err_no is
 * absent from the JSON.
 */
open class BaseResponse {

    @SerializedName("err_msg")
    private var errorMsg: String = ""

    @SerializedName("err_no")
    private var errorNo: Int = -1

    override fun toString(): String {
        return "BaseResponse{errorMsg=$errorMsg errorNo=$errorNo}"
    }

    companion object
}

/*
 * Body of the upload call: Gson maps its data object onto UrlInfo, and the error fields come from
 * BaseResponse.
 */
package com.bytedance.minddance.android.game.report.response

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 *    desc   : 上传文件接口响应结果
 */

data class UploadResponse(@SerializedName("data") val data: UrlInfo? = null) :
    BaseResponse() {

    /**
     * Equality and hashing consider only data, so two responses with different inherited error
     * fields still compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UploadResponse) return false
        if (data != other.data) return false
        return true
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        // Gson also serializes the inherited private error fields.
        return Gson().toJson(this)
    }


}

/*
 * Carries a response whose data list holds untyped elements, on top of BaseResponse; with data
 * private and no getter, the list is seen only through toString, equals and hashCode.
 */
package com.bytedance.minddance.android.common.reward

import com.bytedance.minddance.android.service.common.response.BaseResponse
import com.google.gson.annotations.SerializedName

data class ObjectList(@SerializedName("data") private val data: List<Any>? = null) : BaseResponse() {
    override fun toString(): String {
        return "{parentInfo:$data, ${super.toString()}}"
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ObjectList) return false

        return data == other.data
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }
}

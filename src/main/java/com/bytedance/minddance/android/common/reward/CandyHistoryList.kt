/*
 * Wraps a response body's candy history entries on top of BaseResponse; getData returns the list,
 * which is null when the key is absent.
 */
package com.bytedance.minddance.android.common.reward

import com.bytedance.minddance.android.service.common.response.BaseResponse
import com.google.gson.annotations.SerializedName

data class CandyHistoryList(
    @SerializedName("data")
    private val data: List<CandyHistory>? = null
) : BaseResponse() {
    fun getData() = data

    override fun toString(): String {
        return "{parentInfo:$data, ${super.toString()}}"
    }


    /**
     * Compares only the entry list, so BaseResponse state is ignored, and list equality then
     * relies on the id-only equals of CandyHistory.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CandyHistoryList) return false

        return data == other.data
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }
}

/*
 * Wraps the parent-detail payload found under the JSON key "data" on top of BaseResponse. Equality
 * and hashing look at that payload alone, and a missing payload hashes to 0.
 */
package com.bytedance.minddance.android.userinfo

import com.bytedance.minddance.android.service.common.response.BaseResponse
import com.bytedance.minddance.android.user.ParentInfo
import com.google.gson.annotations.SerializedName

class ParentInfoResponse(
    @SerializedName("data")
    val data: ParentInfo? = null
) : BaseResponse() {

    override fun toString(): String {
        // Puts the parsed parent first, followed by the base class's own toString output.
        return "{parentInfo:${data}, ${super.toString()}}"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParentInfoResponse) return false
        // Compares data only, so two responses holding equal parents compare equal whatever else
        // differs.
        return data == other.data
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }
}

/*
 * Wraps the student profile found under the JSON key "data" on top of BaseResponse. Equality and
 * hashing use only that UserInfo, so they follow its hand-written rules.
 */
package com.bytedance.minddance.android.userinfo

import com.bytedance.minddance.android.service.common.response.BaseResponse
import com.bytedance.minddance.android.user.UserInfo
import com.google.gson.annotations.SerializedName

class StudentInfoResponse(
    @SerializedName("data")
    val data: UserInfo? = null
) : BaseResponse() {

    override fun toString(): String {
        // Puts the profile first, as the JSON that UserInfo.toString returns, followed by the base
        // class's output.
        return "{userInfo:${data}, ${super.toString()}}"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StudentInfoResponse) return false
        // Compares data only, which delegates to UserInfo.equals and so ignores uid and mallCount.
        return data == other.data
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }
}

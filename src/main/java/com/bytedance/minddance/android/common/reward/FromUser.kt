/*
 * Holds the sending user's id, nickname and avatar URL as read by Gson from a history entry,
 * compared and hashed field by field.
 */
package com.bytedance.minddance.android.common.reward

import com.google.gson.annotations.SerializedName

data class FromUser(
    @SerializedName("id")
    private val id: String? = null,
    @SerializedName("nickname")
    private val nickName: String? = null,
    @SerializedName("avatar_url")
    private val avatarUrl: String? = null
) {
    override fun toString(): String {
        return "FromUser(id=$id, nickName=$nickName, avatarUrl=$avatarUrl)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FromUser) return false

        if (id != other.id) return false
        if (nickName != other.nickName) return false
        if (avatarUrl != other.avatarUrl) return false

        return true
    }

    /**
     * Hashes in declared order with multiplier 31 and null as 0, so an all-null user such as
     * FromUser() hashes to 0.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (nickName?.hashCode() ?: 0)
        result = 31 * result + (avatarUrl?.hashCode() ?: 0)
        return result
    }

}

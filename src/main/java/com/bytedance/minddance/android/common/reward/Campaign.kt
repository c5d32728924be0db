/*
 * Holds one campaign record read by Gson under each field's serialized name; absent keys stay
 * null, and with all fields private the values surface only through toString, equals and hashCode.
 */
package com.bytedance.minddance.android.common.reward

import com.google.gson.annotations.SerializedName

data class Campaign(
    @SerializedName("id")
    private val id: String? = null,
    @SerializedName("compaign_type")
    private val campaignType: String? = null,
    @SerializedName("title")
    private val title: String? = null,
    @SerializedName("begin_time")
    private val beginTime: Number? = null
) {
    override fun toString(): String {
        return "Campaign(id=$id, campaignType=$campaignType, title=$title, beginTime=$beginTime)"
    }

    /**
     * Folds the fields in declared order with multiplier 31, a null counting as 0, so a campaign
     * with only id set hashes to id.hashCode() times 31 cubed.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (campaignType?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (beginTime?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Campaign) return false

        if (id != other.id) return false
        if (campaignType != other.campaignType) return false
        if (title != other.title) return false
        if (beginTime != other.beginTime) return false

        return true
    }

}

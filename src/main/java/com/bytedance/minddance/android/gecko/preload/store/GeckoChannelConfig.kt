/*
 * Holds one Gecko channel configuration mapped from JSON by Gson. All eight fields are nullable
 * and default to null, and equals, hashCode and toString all cover those same fields.
 */
package com.bytedance.minddance.android.gecko.preload.store

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * The id property maps to the JSON key "-id", not "id".
 */
class GeckoChannelConfig(
        @SerializedName("-id")
        val id: String? = null,
        @SerializedName("appId")
        val appId: String? = null,
        @SerializedName("geckoDeploymentId")
        val geckoDeploymentId: String? = null,
        @SerializedName("geckoDeploymentAccessKey")
        val geckoDeploymentAccessKey: String? = null,
        @SerializedName("geckoChannelId")
        val geckoChannelId: String? = null,
        @SerializedName("geckoChannelName")
        val geckoChannelName: String? = null,
        @SerializedName("createAt")
        val createAt: Long? = null,
        @SerializedName("updateAt")
        val updateAt: Long? = null
) {
    override fun toString(): String {
        // A new Gson is built on each call, and the output uses the annotated key names; with
        // Gson's default settings, null fields are left out.
        return Gson().toJson(this)
    }

    override fun equals(other: Any?): Boolean {
        // Because && binds tighter than ||, the identity check decides alone, and otherwise all
        // eight fields must match; == on the nullable fields treats two nulls as equal.
        return this === other || other is GeckoChannelConfig
                && id == other.id && appId == other.appId
                && geckoDeploymentId == other.geckoDeploymentId
                && geckoDeploymentAccessKey == other.geckoDeploymentAccessKey
                && geckoChannelId == other.geckoChannelId
                && geckoChannelName == other.geckoChannelName
                && createAt == other.createAt
                && updateAt == other.updateAt

    }

    override fun hashCode(): Int {
        // Uses the same fields in the same order as equals, with 0 for null. For example, with
        // only id set, the result is id.hashCode() times 31 to the seventh power, wrapping on Int
        // overflow.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (appId?.hashCode() ?: 0)
        result = 31 * result + (geckoDeploymentId?.hashCode() ?: 0)
        result = 31 * result + (geckoDeploymentAccessKey?.hashCode() ?: 0)
        result = 31 * result + (geckoChannelId?.hashCode() ?: 0)
        result = 31 * result + (geckoChannelName?.hashCode() ?: 0)
        result = 31 * result + (createAt?.hashCode() ?: 0)
        result = 31 * result + (updateAt?.hashCode() ?: 0)
        return result
    }
}

/*
 * Holds one web preload entry as Gson parses it from JSON. Each field is read under its
 * SerializedName key, and every field is nullable and defaults to null, so missing keys simply
 * leave nulls. Equality and hashing both run over the same eleven fields. Only businessId, h5Url,
 * resourcePathRegex and geckoInfo are readable from outside.
 */
package com.bytedance.minddance.android.gecko.preload.store

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class PreloadInfo(
    @field:SerializedName("_id") private val id: String? = null,
    @field:SerializedName("appId") private val appId: String? = null,
    @field:SerializedName("businessId") val businessId: String? = null,
    @field:SerializedName("env") private val env: String? = null,
    @field:SerializedName("createAt") private val createTime: Long? = null,
    @field:SerializedName("updateAt") private val updateTime: Long? = null,
    @field:SerializedName("") val h5Url: String? = null,
    @field:SerializedName("h5Version") private val h5Version: String? = null,
    @field:SerializedName("resourcePathRegex") val resourcePathRegex: String? = null,//资源匹配正则
    @field:SerializedName("preloadConfigVersion") private val preloadConfigVersion: Int? = null,//预加载配置version
    @field:SerializedName("geckoInfo") val geckoInfo: GeckoChannelConfig? = null
) {


    override fun toString(): String {
        // Gson serializes the private fields too, under the same SerializedName keys, and by
        // default leaves null fields out, so logs show the stored JSON shape.
        return Gson().toJson(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PreloadInfo) return false
        // One differing field is enough to make two entries unequal; geckoInfo is compared through
        // its own equals.
        if (id != other.id || appId != other.appId
            || businessId != other.businessId || env != other.env
            || createTime != other.createTime || updateTime != other.updateTime
            || h5Url != other.h5Url || h5Version != other.h5Version
            || resourcePathRegex != other.resourcePathRegex
            || preloadConfigVersion != other.preloadConfigVersion
            || geckoInfo != other.geckoInfo
        ) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable receiver gives 0 for null, so these plain calls and the
        // later ?: 0 forms act alike; the fields match equals, so equal entries get equal hashes.
        var result = id.hashCode()
        result = 31 * result + (appId.hashCode())
        result = 31 * result + (businessId.hashCode())
        result = 31 * result + (env.hashCode())
        result = 31 * result + (createTime?.hashCode()?:0)
        result = 31 * result + (updateTime?.hashCode()?:0)
        result = 31 * result + (h5Url.hashCode())
        result = 31 * result + (h5Version.hashCode())
        result = 31 * result + (resourcePathRegex.hashCode())
        result = 31 * result + (preloadConfigVersion?.hashCode()?:0)
        result = 31 * result + (geckoInfo.hashCode())
        return result
    }
}

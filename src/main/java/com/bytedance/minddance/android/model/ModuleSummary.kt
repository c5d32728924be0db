/*
 * Gson-mapped summary holding a nullable module list, a resource and a version string, with JSON
 * output from toString and null-tolerant value equality over all three fields.
 */
package com.bytedance.minddance.android.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class ModuleSummary(
    @SerializedName("modules") var modules: List<VideoModule>? = null,
    @SerializedName("resource") private var resource: MediaAssets? = null,
    @SerializedName("version") private var version: String? = null
) {
    override fun toString(): String {
        // A fresh Gson is created per call, which is fine for logging but costs an allocation each
        // time.
        return Gson().toJson(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ModuleSummary) return false
        return modules == other.modules
                && resource == other.resource
                && version == other.version
    }

    override fun hashCode(): Int {
        // Null fields contribute 0; for example, a summary with only version set hashes to just
        // version.hashCode().
        var result = modules?.hashCode() ?: 0
        result = 31 * result + (resource?.hashCode() ?: 0)
        result = 31 * result + (version?.hashCode() ?: 0)
        return result
    }
}

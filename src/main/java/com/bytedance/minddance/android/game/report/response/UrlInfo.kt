/*
 * Holds the single url string that Gson reads from the upload response's data object.
 */
package com.bytedance.minddance.android.game.report.response

import com.google.gson.annotations.SerializedName

data class UrlInfo(@SerializedName("url") val url: String? = null) {

    /**
     * Two instances are equal exactly when their url values are equal, and a null url hashes to 0,
     * so these overrides match the generated data-class behaviour.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UrlInfo) return false
        if (url != other.url) return false
        return true
    }

    override fun hashCode(): Int {
        return url?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "UrlInfo(url=$url)"
    }


}

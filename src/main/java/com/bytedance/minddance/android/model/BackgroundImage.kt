/*
 * Gson-mapped holder for a background image's url, file name and type, with value equality over
 * all three fields so instances parsed from identical JSON compare equal.
 */
package com.bytedance.minddance.android.model

import com.google.gson.annotations.SerializedName

class BackgroundImage(
    @SerializedName("url") var url: String = "",
    @SerializedName("file_name") private var fileName: String = "",
    @SerializedName("type") private var type: String = ""
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BackgroundImage) return false
        return url == other.url
                && fileName == other.fileName
                && type == other.type
    }

    /**
     * Hashes the fields with multiplier 31 in the same order equals compares them, so equal
     * objects always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + fileName.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "BackgroundImage(url=$url, fileName=$fileName, type=$type)"
    }
}

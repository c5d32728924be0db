/*
 * Gson-mapped video entry with optional file name and type, a vid string and a duration in a
 * Double, giving JSON from toString and value equality over all four fields.
 */
package com.bytedance.minddance.android.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class VideoResource(
    @SerializedName("file_name") private var fileName: String? = null,
    @SerializedName("type") private var type: String? = null,
    @SerializedName("vid") var vid: String = "",
    @SerializedName("duration") val duration: Double = 0.0
) {
    override fun toString(): String {
        return Gson().toJson(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoResource) return false
        return fileName == other.fileName
                && type == other.type
                && vid == other.vid
                && duration.compareTo(other.duration) == 0
    }

    override fun hashCode(): Int {
        // fileName and type are nullable; Kotlin's Any?.hashCode() extension returns 0 for null,
        // so when both are null the hash comes from vid and duration alone.
        var result = fileName.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + vid.hashCode()
        result = 31 * result + duration.hashCode()
        return result
    }
}

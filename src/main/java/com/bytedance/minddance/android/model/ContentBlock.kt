/*
 * Gson-mapped content block with optional audio, html, id, image, text and video values; toString
 * turns it back into JSON, and equals and hashCode compare all six fields.
 */
package com.bytedance.minddance.android.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class ContentBlock(
    @SerializedName("audio") var audios: List<Any>? = null,
    @SerializedName("html") private var html: String? = null,
    @SerializedName("id") private var id: String? = null,
    @SerializedName("image") private var image: List<MediaResource>? = null,
    @SerializedName("text") private var text: String? = null,
    @SerializedName("video") private var video: List<Any>? = null
) {
    override fun toString(): String {
        // Builds a new Gson on every call; with Gson's default settings null fields are left out
        // of the JSON, so an empty block prints as {}.
        return Gson().toJson(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentBlock) return false
        // List fields are compared element by element through List.equals, so order matters and
        // two null lists count as equal.
        return audios == other.audios
                && html == other.html
                && id == other.id
                && image == other.image
                && text == other.text
                && video == other.video
    }

    override fun hashCode(): Int {
        // Each null field contributes 0, so a block whose fields are all null hashes to 0.
        var result = audios?.hashCode() ?: 0
        result = 31 * result + (html?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (video?.hashCode() ?: 0)
        return result
    }
}

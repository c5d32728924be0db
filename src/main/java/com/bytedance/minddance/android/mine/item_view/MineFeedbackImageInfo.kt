/*
 * Describes one feedback image slot. Equality and hashCode depend only on path, so selected and
 * detail never affect equality. Two slots with a null path are equal and both hash to 0.
 */
package com.bytedance.minddance.android.mine.item_view

import com.bytedance.minddance.android.mine.model4.FeedbackImageUploadInfo

class MineFeedbackImageInfo constructor(val path: String? = null) {

    var selected: Boolean = false

    var detail: FeedbackImageUploadInfo? = null

    /** Uploaded: the server answered with the image's info. */
    fun isUploadSuccess(): Boolean = selected && detail != null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is MineFeedbackImageInfo && path == other.path
    }

    override fun hashCode(): Int {
        return path?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "MineFeedbackImageInfo(path=$path)"
    }

}

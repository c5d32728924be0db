package com.bytedance.minddance.android.course.view.coursetab

import com.bytedance.minddance.android.live.api.ResourceUsage
import com.google.gson.Gson

/**
 * Holds a live status code, a list of times and a raw JSON string that is lazily turned into a
 * ResourceUsage.
 */
data class LiveStatus(
    val status: Int?,
    val times: List<Int>?,
    val extraString : String?
) {

    /**
     * Because liveInfo is declared in the body, it is excluded from the generated equals, hashCode
     * and copy.
     */
    private var liveInfo: ResourceUsage? = null

    // Parsed from extraString on first access and cached afterwards
    val resourceUsage: ResourceUsage?
        get() {
            liveInfo?.also {
                return it
            }
            extraString?.also {
                liveInfo = Gson().fromJson(extraString, ResourceUsage::class.java)
            }
            // If parsing yields null, nothing is cached, so the next access parses again.
            return liveInfo
        }

}

/*
 * Holds a lock flag, status and times, plus a JSON string that Gson parses into a ResourceUsage
 * only when liveInfo is first read.
 */
package com.bytedance.minddance.android.course.view.coursebought

import com.bytedance.minddance.android.live.api.ResourceUsage
import com.google.gson.Gson

data class LiveStatus(
    val locked: Boolean,
    val status: Int?,
    val times: List<Long>?,
    private val extraString: String?
) {

    /**
     * Declared in the body, so data-class equals, hashCode, copy and toString ignore it.
     */
    private var cachedLiveInfo: ResourceUsage? = null

    // Parsed from extraString on first access and cached afterwards.
    val liveInfo: ResourceUsage?
        get() {
            val cached = cachedLiveInfo
            if (cached != null) {
                return cached
            }
            // A null result is not cached, so later reads parse again.
            if (extraString != null) {
                cachedLiveInfo = Gson().fromJson(extraString, ResourceUsage::class.java)
            }
            return cachedLiveInfo
        }
}

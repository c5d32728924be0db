/*
 * Keeps one process-wide optional string and int pair behind plain accessors, and starts
 * inspection by constructing a helper around the given activity.
 */
package com.bytedance.minddance.android.live.home.utils

import com.bytedance.minddance.android.live.home.LiveHomeActivity

object LiveHomeQualityInspectStarter {

private var qualityInspectState: Pair<String, Int>? = null

fun startQualityInspect(activity: LiveHomeActivity) {
    LiveHomeQualityInspectHelper(activity)
}

fun getQualityInspectState() = qualityInspectState

fun setQualityInspectState(value: Pair<String, Int>?) {
    qualityInspectState = value
}
}

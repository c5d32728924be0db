package com.bytedance.minddance.android.common.track

import android.os.SystemClock
import com.bytedance.minddance.android.common.log.Logger

/**
 * Times one step the user goes through, such as the parent lock before a mall exchange: start, then
 * finish logs how long it took.
 */
object Tracker {
    private var startedAt = 0L

    fun start() {
        startedAt = SystemClock.elapsedRealtime()
    }

    fun finish() {
        Logger.log("Tracker: step took ${SystemClock.elapsedRealtime() - startedAt} ms")
    }
}

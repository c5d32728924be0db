/*
 * Bit mask of enabled sinks; the default 0b11 turns on both Slardar and Tea.
 */
package com.ss.android.ex.event.api.model

import androidx.annotation.Keep

@Keep
data class EventTrackerModel(
    var platform: Int = 0b11
)

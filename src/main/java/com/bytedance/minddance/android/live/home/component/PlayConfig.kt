/*
 * Player options whose resolution defaults to SuperHigh when a caller, such as setLooping, passes
 * only the looping flag.
 */
package com.bytedance.minddance.android.live.home.component

import com.dallaren.android.mediaplayer.options.PlayerOptions
import com.ss.ttvideoengine.Resolution

class PlayConfig(looping: Boolean, resolution: Resolution = DEFAULT_RESOLUTION) : PlayerOptions(looping, resolution) {
    companion object {
        private val DEFAULT_RESOLUTION = Resolution.SuperHigh
    }
}

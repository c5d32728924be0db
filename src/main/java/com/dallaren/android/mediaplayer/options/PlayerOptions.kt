/*
 * Holds the looping flag and resolution that VideoPlayer.applyOptions hands to the engine.
 */
package com.dallaren.android.mediaplayer.options

import com.ss.ttvideoengine.Resolution

abstract class PlayerOptions(
    val isLooping: Boolean,
    val resolution: Resolution
) {
    companion object {

    }
}

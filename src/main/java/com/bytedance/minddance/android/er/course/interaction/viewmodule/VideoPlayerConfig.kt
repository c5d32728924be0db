/*
 * Subclasses PlayerConfig with defaults: data loader on, image layout option 0 and engine log flag
 * 0.
 */
package com.bytedance.minddance.android.er.course.interaction.viewmodule

import com.dallaren.android.mediaplayer.options.PlayerConfig

class VideoPlayerConfig constructor(
    enableBoe: Boolean,
    enableDataLoader: Boolean = true,
    imageLayoutOption: Int = 0,
    openTTVideoEngineLog: Int = 0
) :
    PlayerConfig(enableBoe, enableDataLoader, imageLayoutOption, openTTVideoEngineLog)

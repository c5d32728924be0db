package com.bytedance.minddance.android.er.course.interaction.viewmodule

import com.dallaren.android.mediaplayer.options.MediaPlayerOptions

/**
 * Passes its arguments straight through; every option except enableBoe has a default.
 */
class VideoPlayerConfig constructor(
    enableBoe: Boolean,
    enableDataLoader: Boolean = true,
    imageLayoutOption: Int = 0,
    openTTVideoEngineLog: Int = 0
) :
    MediaPlayerOptions(enableBoe, enableDataLoader, imageLayoutOption, openTTVideoEngineLog)

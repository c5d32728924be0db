package com.bytedance.minddance.android.live.home.component

import com.dallaren.android.mediaplayer.options.PlayerEngineOptions

/**
 * Only enableBoe is required; the data loader is on, and the layout option and engine log flag
 * default to 0.
 */
class PlayerConfig(
    enableBoe: Boolean,
    enableDataLoader: Boolean = true,
    imageLayoutOption: Int = 0,
    openTTVideoEngineLog: Int = 0
) : PlayerEngineOptions(enableBoe, enableDataLoader, imageLayoutOption, openTTVideoEngineLog)

/*
 * Passes the backend flag through to the base player config, with data loading on by default and
 * the other options defaulting to zero.
 */
package com.bytedance.minddance.android.live.home.component


class PlayerConfig(
    enableBoe: Boolean,
    enableDataLoader: Boolean = true,
    imageLayoutOption: Int = 0,
    openTTVideoEngineLog: Int = 0
) : com.dallaren.android.mediaplayer.options.PlayerConfig(enableBoe, enableDataLoader, imageLayoutOption, openTTVideoEngineLog)

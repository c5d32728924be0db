package com.dallaren.android.mediaplayer.options

/**
 * Engine settings a VideoPlayer is built with: the test (BOE) environment, the data loader, the
 * picture layout (0 fits the video inside the view) and the engine's video-info log.
 */
open class PlayerConfig(
    val enableBoe: Boolean,
    val enableDataLoader: Boolean = true,
    val imageLayoutOption: Int = 0,
    val openTTVideoEngineLog: Int = 0
) {
    val scaleMode: Int get() = imageLayoutOption
    val isLogVideoInfo: Boolean get() = openTTVideoEngineLog == 1
    open val isLooping: Boolean = false
    open val cacheSize: Int = 10 * 1024 * 1024
}

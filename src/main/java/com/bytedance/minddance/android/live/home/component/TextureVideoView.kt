/*
 * Extends the video player with a given TextureView and init config, passing both straight through
 * and adding no behavior of its own.
 */
package com.bytedance.minddance.android.live.home.component

import android.view.TextureView
import com.dallaren.android.mediaplayer.options.PlayerConfig as VideoInitConfig
import com.dallaren.android.mediaplayer.player.VideoPlayer

class TextureVideoView(
    private val textureView2: TextureView,
    videoInitConfig: VideoInitConfig
) :
    VideoPlayer(textureView2, videoInitConfig) {

}

/*
 * Implements every PlayerListener callback as an empty body, so subclasses override only the
 * events they need.
 */
package com.dallaren.android.mediaplayer.player

abstract class PlayerListenerAdapter : PlayerListener {
    override fun onRenderStart() {

    }

    override fun onPlaybackStateChanged(playbackState: Int) {}

    override fun onError(code: Int, description: String?) {}

    override fun onCompletion() {}

    override fun onBufferingUpdate(percent: Int) {}

    override fun onPrepared() {}

    override fun onLoadStateChanged(loadState: Int) {}
}

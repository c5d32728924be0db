package com.bytedance.minddance.android.game.service

import android.media.MediaPlayer

/**
 * Shared prepared callback that starts any MediaPlayer once it finishes preparing.
 */
object StartOnPreparedListener : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer?) {
        mp?.start()
    }


}

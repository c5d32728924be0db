/*
 * Drives one shared AudioPlayer from numeric action codes tagged with a video id, and reports the
 * player's state back through ChannelBridge as numeric codes. Codes 1 to 4 mean play, resume,
 * pause and stop. Only play changes the tracked id. The other three act only when their id matches
 * it. Each play attaches a listener bound to its own id, so state reports keep the id the track
 * was started with.
 */
package com.bytedance.minddance.flutter.bridge

import android.content.Context
import com.bytedance.minddance.android.common.audio.AudioPlayer
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.network.DebugUtils

class CommentsVideoManager(private val context: Context) {

    companion object{
        private const val TAG = "CommentsVideoManager"
    }
    private val player = AudioPlayer(context, DebugUtils.isBoeEnabled())
    private var currentVid: String? = null

    /**
     * Codes other than 1 to 4 are ignored. For example, onAction("a", 5) does nothing.
     */
    fun onAction(vid: String, action: Int) {
        when (action) {
            1 -> {
                playVid(vid)
            }
            2 -> {
                resumeVid(vid)
            }
            3 -> {
                pauseVid(vid)
            }
            4 -> {
                stopVid(vid)
            }
        }
    }

    private fun playVid(vid: String) {
        try {
            // Stops any previous track before starting the new one; a failure here is only logged,
            // so the new play still goes ahead.
            player.stop()
        }catch (t: Throwable){
            MLogger.logWarn(TAG, "playVid $t")
        }
        currentVid = vid
        player.play(vid, vid, listener = PlayerStatusListener(vid))
    }

    private fun resumeVid(vid: String) {
        // A resume or pause for an id that is not the current one is ignored.
        if (currentVid == vid){
            player.resume()
        }
    }

    private fun pauseVid(vid: String) {
        if (currentVid == vid){
            player.pause()
        }
    }

    private fun stopVid(vid: String) {
        if (currentVid == vid){
            // Clears the id before stopping, so later resume or pause calls for this id become
            // no-ops.
            currentVid = null
            player.stop()
        }
    }


    /**
     * Reports Paused as 3, Stopped, Complete or Error as 4, and Playing as 1; any other state
     * sends nothing.
     */
    class PlayerStatusListener(private val vid: String): AudioPlayer.PlayerListener {
        override fun onStateChanged(playKey: String, status: AudioPlayer.PlayerState) {
            if (status == AudioPlayer.PlayerState.Paused) {
                MLogger.logDebug(TAG, "onPlayerStatusChanged PAUSED ")
                ChannelBridge.notifyVidState(vid, 3)
            } else if (status is AudioPlayer.PlayerState.Stopped
                || status is AudioPlayer.PlayerState.Complete
                || status is AudioPlayer.PlayerState.Error
            ) {
                MLogger.logDebug(TAG, "onPlayerStatusChanged STOPPED ")
                ChannelBridge.notifyVidState(vid, 4)
            } else if (status == AudioPlayer.PlayerState.Playing) {
                MLogger.logDebug(TAG, "onPlayerStatusChanged PLAYING ")
                ChannelBridge.notifyVidState(vid, 1)
            }
        }
    }
}

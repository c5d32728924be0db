/*
 * Plays a short audio resource with MediaPlayer and ties playback to a FragmentActivity's
 * lifecycle. play registers this object as a lifecycle observer, so the clip pauses and resumes
 * with the activity and is released when the activity is destroyed. Completion notifies the
 * listener and then releases everything, while an error only notifies. Every operation catches and
 * logs exceptions instead of throwing them.
 */
package com.bytedance.minddance.android.service

import android.media.MediaPlayer
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.dallaren.android.log.LogDelegator

class VoiceTipsPlayer : LifecycleObserver {

    interface PlaybackListener {
        fun onCompletion4()
        fun onError4(errorCode: Int)
    }

    private var mediaPlayer: MediaPlayer? = null
    var listener: PlaybackListener? = null
    private var activity: FragmentActivity? = null

    fun stopPlayback() {
        try {
            if (null != mediaPlayer) mediaPlayer?.stop()
        } catch (e: Exception) {
            LogDelegator.w(
                "Exception",
                "Exception", e
            )
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause() {
        try {
            if (null != mediaPlayer) mediaPlayer?.pause()
        } catch (e: Exception) {
            LogDelegator.w(
                "Exception",
                "Exception", e
            )
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {

        try {
            if (null != mediaPlayer) mediaPlayer?.start()
        } catch (e: Exception) {
            LogDelegator.w(
                "Exception",
                "Exception", e
            )
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        release()
    }


    fun play(
        context: FragmentActivity, resId: Int, playbackListener: PlaybackListener? = null
    ) {
        this.activity = context
        // This registration is what makes the pause, resume and destroy hooks fire; release
        // removes the observer again.
        context.lifecycle.addObserver(this)
        try {
            // Passing a null listener keeps whatever listener was set earlier.
            if (null != playbackListener) this.listener = playbackListener
            // Frees the player from any earlier call before the new clip is created.
            mediaPlayer?.release()
            mediaPlayer = MediaPlayer.create(context, resId)
            mediaPlayer?.start()
            mediaPlayer?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                override fun onCompletion(p: MediaPlayer?) {
                    listener?.onCompletion4()
                    release()
                }
            })
            mediaPlayer?.setOnErrorListener(object : MediaPlayer.OnErrorListener {
                override fun onError(p: MediaPlayer?, what: Int, extra: Int): Boolean {
                    // Only the what code reaches the listener. Returning true marks the error as
                    // handled, so MediaPlayer does not go on to call the completion listener, and
                    // the player stays allocated until release.
                    listener?.onError4(what)
                    return true
                }
            })
        } catch (e: Exception) {
            LogDelegator.w(
                "Exception",
                "Exception", e
            )
        }
    }

    fun release() {
        try {
            // The listener and observer are detached before the player is torn down. Nulling
            // mediaPlayer turns later pause, resume and stop calls into no-ops.
            listener = null
            activity?.lifecycle?.removeObserver(this)
            if (null != mediaPlayer) {
                mediaPlayer?.stop()
                mediaPlayer?.reset()
                mediaPlayer?.release()
                mediaPlayer = null
            }
        } catch (e: Exception) {
            LogDelegator.w(
                "Exception",
                "Exception", e
            )
        }

    }

    companion object

}

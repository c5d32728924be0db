/*
 * Plays one raw audio resource at a time and ties it to a FragmentActivity's lifecycle. play()
 * releases any earlier player, registers this object as an observer and starts a new MediaPlayer;
 * the lifecycle then pauses it on ON_PAUSE, restarts it on ON_RESUME only if it had been playing,
 * and frees it on ON_DESTROY. release() also removes the observer and clears the listener, and can
 * be called repeatedly.
 */
package com.bytedance.minddance.android.devicecheck

import android.media.MediaPlayer
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.dallaren.android.log.LogDelegator

class VoiceTipsPlayer : LifecycleObserver {

    private var mediaPlayer: MediaPlayer? = null
    var listener: PlaybackListener? = null
        private set
    private var activity: FragmentActivity? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause() {
        LogDelegator.d(TAG, "pause  mp $mediaPlayer")
        try {
            mediaPlayer?.run {
                LogDelegator.d(TAG, "pause mp?.isPlaying!!  ${mediaPlayer?.isPlaying!!}")
                // Remembers whether audio was playing, so resume() restarts only playback this
                // pause interrupted, not a clip that had already finished.
                isResume = mediaPlayer?.isPlaying!!
                LogDelegator.d(TAG, "pause isResume  $isResume")
                // Inside run this unqualified call resolves to MediaPlayer.pause, not this method.
                pause()
            }
        } catch (e: Exception) {
            LogDelegator.w(Exception::class.java.simpleName, Exception::class.java.simpleName, e)

        }
    }

    private var isResume = false

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
        LogDelegator.d(TAG, "resume  mp $mediaPlayer isResume $isResume")
        try {
            mediaPlayer?.run {
                if (isResume){
                    start()
                }
            }
        } catch (e: Exception) {
            LogDelegator.w(Exception::class.java.simpleName, Exception::class.java.simpleName, e)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        LogDelegator.d(TAG, "onDestroy")
        release()
    }

    interface PlaybackListener {
        fun onCompletion()
        fun onError(errorCode: Int)
    }

    fun play(context: FragmentActivity, resId: Int, listener: PlaybackListener? = null) {
        // Releasing first stops any earlier clip and drops its listener; passing a null listener
        // leaves it null.
        release()
        activity = context
        context.lifecycle.addObserver(this)
        LogDelegator.d(TAG, "play")
        try {
            listener?.run { this@VoiceTipsPlayer.listener = listener }
            // MediaPlayer.create returns null when it cannot prepare the resource, and the safe
            // calls below then do nothing.
            mediaPlayer = MediaPlayer.create(context, resId)
            mediaPlayer?.start()
            mediaPlayer?.setOnCompletionListener {
                this@VoiceTipsPlayer.listener?.onCompletion()
            }
            mediaPlayer?.setOnErrorListener { mp, what, extra ->
                this@VoiceTipsPlayer.listener?.onError(what)
                // Returning true marks the error handled, so MediaPlayer does not also call the
                // completion listener.
                return@setOnErrorListener true
            }
        } catch (e: Exception) {
            LogDelegator.w(Exception::class.java.simpleName, Exception::class.java.simpleName, e)
        }
    }

    fun release() {
        try {
            listener = null
            activity?.lifecycle?.removeObserver(this)
            mediaPlayer?.run {
                stop()
                reset()
                // Qualified with this so the MediaPlayer is freed; the field is then nulled so
                // later calls skip it.
                this.release()
                mediaPlayer = null
            }

        } catch (e: Exception) {
            LogDelegator.w(Exception::class.java.simpleName, Exception::class.java.simpleName, e)

        }
    }

    companion object {
        private const val TAG = "VoiceTipsPlayer"
    }

}

/*
 * Wraps a TTVideoEngine for audio playback and turns its callbacks into PlayerState values, which
 * go to one listener together with the current mediaUrl. As a lifecycle observer it pauses on
 * ON_STOP only if the engine is playing, resumes on ON_START only if it made that pause, and
 * releases on ON_DESTROY. The engine reference, mediaUrl and listener are shared by every call.
 * Whenever mediaUrl is empty, no state is forwarded and resume does nothing.
 */
package com.ss.android.e.oread.controller

import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.ss.android.e.audio.AudioLogger
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.VideoEngineListener
import com.ss.ttvideoengine.utils.Error

class AudioTTPlayer : LifecycleObserver, VideoEngineListener {
    companion object {
        private const val TAG = "AudioTTPlayer"
    }

    private var player: TTVideoEngine? = null
    /**
     * Set only when onStop paused an engine that was actually playing, so onStart resumes playback
     * the lifecycle interrupted and leaves a user pause alone.
     */
    private var pausedByLifecycle = false
    /**
     * Empty means no media: resume and notifyState do nothing while it is empty, and reset clears
     * it.
     */
    private var mediaUrl = ""
    private var stateListener: OnStateChangedListener? = null

    fun setStateListener(listener: OnStateChangedListener?) {
        stateListener = listener
    }

    /**
     * Does nothing if mediaUrl is empty or the engine is null.
     */
    fun resume() {
        if (!TextUtils.isEmpty(mediaUrl)) {
            AudioLogger.debug(TAG, "resume")
            player?.play()
        }
    }

    fun pause() {
        player?.let {
            AudioLogger.debug(TAG, "pause")
            it.pause()
        }
    }

    /**
     * Clearing mediaUrl after stopping means later engine callbacks are dropped by notifyState.
     */
    private fun reset() {
        player?.stop()
        mediaUrl = ""
    }

    /**
     * Clears mediaUrl and the listener before releasing the engine, so callbacks that arrive after
     * this returns are not forwarded. The flag picks releaseAsync or release, and the engine is
     * dropped either way, so later pause or resume calls do nothing.
     */
    fun release(async: Boolean) {
        reset()
        setStateListener(null)
        if (async) {
            player?.releaseAsync()
        } else {
            player?.release()
        }
        player = null
        AudioLogger.debug(TAG, "release")
    }

    // playback state 1 means playing
    fun isPlaying(): Boolean = player != null && player?.playbackState == TTVideoEngine.PLAYBACK_STATE_PLAYING

    /**
     * Example: after reset, mediaUrl is empty, so a completion callback reaches no listener.
     */
    private fun notifyState(state: PlayerState) {
        if (!TextUtils.isEmpty(mediaUrl)) {
            stateListener?.onStateChanged(mediaUrl, state)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        if (pausedByLifecycle) {
            pausedByLifecycle = false
            resume()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // A player that is already paused is left untouched, so pausedByLifecycle stays false and
        // ON_START will not start it.
        if (isPlaying()) {
            pausedByLifecycle = true
            pause()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        release(true)
    }

    override fun onRenderStart(engine: TTVideoEngine?) {
        AudioLogger.debug(TAG, "onRenderStart")
    }

    override fun onPrepared(engine: TTVideoEngine?) {
        AudioLogger.debug(TAG, "onPrepared")
    }

    override fun onPlaybackStateChanged(engine: TTVideoEngine?, playbackState: Int) {
        AudioLogger.debug(TAG, "onPlaybackStateChanged: $mediaUrl, $playbackState")
        // Only the playing, paused and stopped states are forwarded; other values are logged and dropped.
        when(playbackState) {
            TTVideoEngine.PLAYBACK_STATE_PLAYING -> notifyState(PlayerState.PlayingState)
            TTVideoEngine.PLAYBACK_STATE_PAUSED -> notifyState(PlayerState.PausedState)
            TTVideoEngine.PLAYBACK_STATE_STOPPED -> notifyState(PlayerState.StoppedState)
        }
    }

    override fun onCompletion(engine: TTVideoEngine?) {
        AudioLogger.debug(TAG, "onCompletion: $mediaUrl")
        notifyState(PlayerState.CompleteState)
    }

    override fun onPrepare(engine: TTVideoEngine?) {
        AudioLogger.debug(TAG, "onPrepare, $mediaUrl")
        notifyState(PlayerState.PreparingState)
    }

    override fun onVideoStatusException(status: Int) {
        AudioLogger.debug(TAG, "onVideoStatusException: $status")
    }

    override fun onError(error: Error?) {
        AudioLogger.debug(TAG, "onError: $error, $mediaUrl")
        // A null error becomes code -1 with an empty description.
        val errorCode = error?.code ?: -1
        val errorDesc = error?.description ?: ""
        notifyState(PlayerState.ErrorState(errorCode, errorDesc))
    }

    override fun onBufferingUpdate(engine: TTVideoEngine?, percent: Int) {}

    override fun onLoadStateChanged(engine: TTVideoEngine?, state: Int) {}

    override fun onStreamChanged(engine: TTVideoEngine?, value: Int) {}

    override fun onVideoSizeChanged(engine: TTVideoEngine?, width: Int, height: Int) {}

    interface OnStateChangedListener {
        fun onStateChanged(mediaUrl: String, state: PlayerState)
    }

    /**
     * Every state except ErrorState is a singleton object; only ErrorState carries data.
     */
    sealed class PlayerState {
        /**
         * Equality and hash use both code and text, so ErrorState(-1, "") equals another
         * ErrorState(-1, ""); the hash is code * 31 plus the text's hash.
         */
        class ErrorState(private val errorCode: Int, private val errorTips: String) : PlayerState() {
            override fun toString(): String =
                "ERROR: $errorCode, $errorTips"

            override fun equals(other: Any?): Boolean =
                (other is ErrorState && errorCode == other.errorCode && errorTips == other.errorTips)

            override fun hashCode(): Int = errorCode * 31 + errorTips.hashCode()
        }

        object CompleteState : PlayerState() {
            override fun toString(): String = "COMPLETE"
        }

        object StoppedState : PlayerState() {
            override fun toString(): String = "STOPPED"
        }

        object PausedState : PlayerState() {
            override fun toString(): String = "PAUSED"
        }

        object PlayingState : PlayerState() {
            override fun toString(): String = "PLAYING"
        }

        object PreparingState : PlayerState() {
            override fun toString(): String = "PREPARING"
        }
    }
}

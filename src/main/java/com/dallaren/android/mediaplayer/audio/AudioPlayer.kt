/*
 * Plays audio for a vid through a lazily created TTVideoEngine and reports state and progress to
 * at most one listener of each kind. play sets a new source only when the vid changes; otherwise
 * it just calls play on the engine again. ensureEngine registers this object as the engine's
 * listener, so engine callbacks are mapped to PlayerState and delivered under currentVid. Each
 * playback state change posts a progress task that keeps reposting itself. As a LifecycleObserver
 * it pauses on ON_STOP, resumes on ON_START only if it did the pausing, and releases
 * asynchronously on ON_DESTROY.
 */
package com.dallaren.android.mediaplayer.audio

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.bytedance.minddance.android.common.scheduler.TaskScheduler
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.mediaplayer.datasource.VideoDataSource
import com.dallaren.android.mediaplayer.env.VideoEnvManager
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.VideoEngineListener
import com.ss.ttvideoengine.utils.Error
import java.io.File

/**
 * Open so subclasses can override directUrl, localFile and onTrackPlayResultEvent; enableBoe
 * defaults to true when VideoEnvManager.isProduction returns false.
 */
open class AudioPlayer(
    private val context: Context,
    private var enableBoe: Boolean = !VideoEnvManager.isProduction(),
    private var source: String = "native"
) : LifecycleObserver, VideoEngineListener {

    /**
     * Created by ensureEngine on the first play of a new vid and reset to null only by release.
     */
    var engine: TTVideoEngine? = null
        private set
    /**
     * Set only when onStop paused an active playback, so onStart resumes that case and never a
     * pause made by the caller.
     */
    private var pausedByLifecycle = false

    private var stateListener: StateListener? = null

    private var progressListener: ProgressListener? = null

    /**
     * Empty means nothing is loaded: notifyState and notifyProgress drop events and resume does
     * nothing; play compares against it to decide whether to set a new source.
     */
    private var currentVid: String = ""
    private var currentUrl: String = ""

    /**
     * A single instance is reused, so every post schedules the same Runnable.
     */
    private val playTimeUpdateTask by lazy { PlayProgressUpdateTask() }

    interface StateListener {
        fun onStateChanged(vid: String, state: PlayerState)
    }

    interface ProgressListener {
        fun onProgress(vid: String, time: Int, progress: Float)
    }

    sealed class PlayerState {
        object Preparing : PlayerState() {
            override fun toString(): String = "PREPARING"
        }

        object Playing : PlayerState() {
            override fun toString(): String = "PLAYING"
        }

        object Paused : PlayerState() {
            override fun toString(): String = "PAUSED"
        }

        object Stopped : PlayerState() {
            override fun toString(): String = "STOPPED"
        }

        object Ended : PlayerState() {
            override fun toString(): String = "ENDED"
        }

        /**
         * Error states compare equal when their code and tips are equal.
         */
        class Error(private val errorCode: Int, private val errorTips: String) : PlayerState() {
            override fun equals(other: Any?): Boolean {
                return other is Error && errorCode == other.errorCode && errorTips == other.errorTips
            }

            override fun toString(): String {
                return "ERROR: $errorCode, $errorTips"
            }

            override fun hashCode(): Int {
                var result = errorCode
                result = 31 * result + (errorTips?.hashCode() ?: 0)
                return result
            }
        }
    }

    /**
     * Read only when play is called with isDirect; a non-null value is passed to setDirectURL
     * along with url.
     */
    open val directUrl: String?
        get() = null

    /**
     * In the default branch an existing file wins over loading by vid; null or a missing file
     * falls through to setVideoID.
     */
    open val localFile: File?
        get() = null

    /**
     * Called with true when the engine reports state 1, and with false and the error text from
     * onError.
     */
    open fun onTrackPlayResultEvent(success: Boolean, message: String = "") {}

    fun setStateListener(listener: StateListener?) {
        stateListener = listener
    }

    fun setProgressListener(listener: ProgressListener?) {
        progressListener = listener
    }

    /**
     * Example: play("a", u) followed by play("a", u) sets the source once and only calls
     * engine.play the second time, while play("b", u2) first stops the engine. An empty url
     * reports Ended for the given vid directly, bypassing notifyState, and leaves the current
     * playback alone.
     */
    fun play(vid: String, url: String, isLocal: Boolean = false, isDirect: Boolean = false) {
        LogDelegator.d(TAG, "play: $vid, $url, $isLocal, $isDirect")
        if (TextUtils.isEmpty(url)) {
            stateListener?.onStateChanged(vid, PlayerState.Ended)
            return
        }
        currentUrl = url
        if (!TextUtils.equals(vid, currentVid)) {
            // Must run before currentVid is replaced, so Stopped is reported under the old vid
            // before it is cleared.
            resetPlayback()

            currentVid = vid
            ensureEngine()

            when {
                // isLocal is checked first, so it wins when isDirect is also true.
                isLocal -> engine?.setLocalURL(url)
                isDirect -> {
                    directUrl?.let { realUrl ->
                        engine?.setDirectURL(url, realUrl)
                    } ?: run {
                        engine?.setDirectURL(url)
                    }
                }

                else -> {
                    localFile?.takeIf { it.exists() }?.let { localFile ->
                        engine?.setLocalURL(localFile.absolutePath)
                    } ?: run {
                        // The url itself is used as the video ID and wrapped in a VideoDataSource.
                        engine?.setVideoID(url)
                        engine?.setDataSource(VideoDataSource(url))
                    }
                }
            }
        }
        // For an unchanged vid no source is set again; play acts on the source already loaded.
        engine?.play()
    }

    /**
     * Does nothing after stop or release, since both clear currentVid.
     */
    fun resume() {
        if (TextUtils.isEmpty(currentVid)) {
            return
        }
        LogDelegator.d(TAG, "resume")
        engine?.play()
    }

    /**
     * No state is sent here; Paused is reported only when onPlaybackStateChanged receives state 2.
     */
    fun pause() {
        engine?.run {
            LogDelegator.d(TAG, "pause")
            pause()
        }
    }

    /**
     * 停止播放器但不释放资源
     */
    fun stop() {
        LogDelegator.d(TAG, "stop")
        resetPlayback()
    }

    /**
     * Stopped is sent only when the engine is in state 1; clearing currentVid afterwards makes
     * notifyState drop any later callbacks from the stopped engine.
     */
    private fun resetPlayback() {
        if (isPlaying()) {
            notifyState(PlayerState.Stopped)
        }
        engine?.stop()
        currentVid = ""
    }

    /**
     * 释放播放器资源
     */
    fun release(isAsync: Boolean) {
        resetPlayback()
        setStateListener(null)
        setProgressListener(null)
        postProgressUpdate()
        if (isAsync) {
            engine?.releaseAsync()
        } else {
            engine?.release()
        }
        engine = null
        LogDelegator.d(TAG, "release")
    }

    /**
     * 检查播放器是否正在播放
     */
    fun isPlaying(): Boolean {
        // False when there is no engine; state 1 is the same value onPlaybackStateChanged maps to
        // Playing.
        return engine?.playbackState == 1
    }

    private fun notifyState(state: PlayerState) {
        if (TextUtils.isEmpty(currentVid)) {
            return
        }
        stateListener?.onStateChanged(currentVid, state)
    }

    /**
     * 生命周期回调：组件开始可见时恢复播放
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        if (pausedByLifecycle) {
            pausedByLifecycle = false
            resume()
        }
    }

    /**
     * 生命周期回调：组件不可见时暂停播放
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // Only an active playback is paused and flagged, so a pause made before ON_STOP survives
        // ON_START.
        if (isPlaying()) {
            pausedByLifecycle = true
            pause()
        }
    }

    /**
     * 生命周期回调：组件销毁时释放资源
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        release(true)
    }

    override fun onRenderStart(engine: TTVideoEngine?) {
        // 开始渲染监听
        LogDelegator.d(TAG, "onRenderStart")
    }

    override fun onLoadStateChanged(engine: TTVideoEngine?, state: Int) {}

    override fun onPlaybackStateChanged(engine: TTVideoEngine?, state: Int) {
        LogDelegator.d(TAG, "onPlaybackStateChanged: $currentVid, $state")
        // States other than 1 and 2 send nothing, but still post the progress task below.
        when (state) {
            1 -> {
                onTrackPlayResultEvent(true)
                notifyState(PlayerState.Playing)
            }

            2 -> notifyState(PlayerState.Paused)
        }
        postProgressUpdate()
    }

    override fun onStreamChanged(engine: TTVideoEngine?, state: Int) {
        // 切换流监听
    }

    override fun onBufferingUpdate(engine: TTVideoEngine?, state: Int) {
        // 缓冲更新监听
    }

    override fun onCompletion(engine: TTVideoEngine?) {
        LogDelegator.d(TAG, "onCompletion: $currentVid")
        notifyState(PlayerState.Ended)
    }

    override fun onPrepare(engine: TTVideoEngine?) {
        LogDelegator.d(TAG, "onPrepare, $currentVid")
        notifyState(PlayerState.Preparing)
    }

    override fun onPrepared(engine: TTVideoEngine?) {
        LogDelegator.d(TAG, "onPrepared")
        notifyState(PlayerState.Preparing)
    }

    override fun onVideoStatusException(status: Int) {
        LogDelegator.d(TAG, "onVideoStatusException: $status")
    }

    override fun onVideoSizeChanged(engine: TTVideoEngine?, width: Int, height: Int) {
        // size变化监听
    }

    override fun onError(error: Error?) {
        LogDelegator.d(TAG, "onError: $error, $currentVid")
        // Holds the full toString text of the error, not its code; a null error gives "unknown".
        val errorCode = error?.toString() ?: "unknown"
        onTrackPlayResultEvent(false, errorCode)
        // A null error becomes Error(-1, "").
        notifyState(PlayerState.Error(error?.code ?: -1, error?.description ?: ""))
    }

    /**
     * Option 400 and the listener are applied on every call, not only at creation, so a reused
     * engine receives them again.
     */
    private fun ensureEngine() {
        if (engine == null) {
            engine = TTVideoEngine(context, 0)
        }
        engine?.setIntOption(400, if (enableBoe) 1 else 0)
        engine?.setListener(this)
    }

    private fun notifyProgress(time: Int, progress: Float) {
        if (TextUtils.isEmpty(currentVid)) {
            return
        }
        progressListener?.onProgress(currentVid, time, progress)
    }

    private fun postProgressUpdate() {
        TaskScheduler.post(playTimeUpdateTask)
    }

    private inner class PlayProgressUpdateTask : Runnable {
        /**
         * Each run reports once and reposts itself; events are still dropped while currentVid is
         * empty.
         */
        override fun run() {
            // Once release has cleared the engine the task stops; the next playback state change posts it again.
            val player = engine ?: return
            val duration = player.duration
            // Percent of duration: time 30000 with duration 120000 gives 25.0; a duration of zero
            // or less gives 0.
            notifyProgress(
                player.currentPlaybackTime,
                if (duration > 0) player.currentPlaybackTime.toFloat() / duration * 100 else 0f
            )
            // 每50ms刷新一次播放进度
            TaskScheduler.postDelayed(50L, this)
        }
    }

    companion object {
        private const val TAG: String = "AudioTTPlayer"
    }
}

/*
 * Plays one keyed audio clip at a time through a TTVideoEngine and reports state changes to a
 * PlayerListener under that clip's key. play creates the engine lazily and picks a source only
 * when the key differs from the current one. Engine callbacks are turned into PlayerState values
 * by notifyState, which stays silent while no key is loaded. As a lifecycle observer it pauses on
 * ON_STOP, resumes on ON_START and releases the engine on ON_DESTROY.
 */
package com.bytedance.minddance.android.common.audio

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.bytedance.minddance.android.common.video.TTVideoClient
import com.melbelor.android.edu.resourcemanager.api.IResourceFacadeApi
import com.dallaren.android.log.LogDelegator
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.VideoEngineListener
import com.ss.ttvideoengine.utils.Error

class AudioPlayer(
    private val context: Context,
    private var enableBoe: Boolean = false,
    private var source: String = "native"
) : LifecycleObserver, VideoEngineListener {

    companion object {
        private const val TAG = "AudioPlayer"
    }

    /**
     * Created by initEngine and set back to null by release, after which pause and resume do
     * nothing until play builds a new engine.
     */
    private var engine: TTVideoEngine? = null
    private var listener: PlayerListener? = null

    /**
     * Empty means nothing is loaded. stopPlayback clears it, so the next play reloads the source
     * even for the same key.
     */
    private var currentKey: String = ""
    private var currentUrl: String = ""
    /**
     * Set only when onStop paused a clip that was playing, so onStart resumes that case but never
     * a pause the caller asked for.
     */
    private var pausedOnStop = false
    private var disablePauseOnStop = false

    fun setDisablePauseOnStop(disable: Boolean) {
        disablePauseOnStop = disable
    }

    private fun initEngine() {
        if (engine == null) {
            engine = TTVideoEngine(context, 0)
        }

        engine?.apply {
            // 400: BOE 环境开关
            setIntOption(400, if (enableBoe) 1 else 0)
            setIntOption(160, 1)
            setIntOption(21, 1)
            // Reapplied for every new key, so a changed enableBoe takes effect on the next load.
            setListener(this@AudioPlayer)
            setNetworkClient(TTVideoClient())
        }
    }

    fun setListener(listener: PlayerListener?) {
        this.listener = listener
    }

    fun play(
        key: String,
        playUrl: String,
        isLocalUrl: Boolean = false,
        isOnlineUrl: Boolean = false,
        listener: PlayerListener? = null
    ) {
        LogDelegator.d(
            TAG,
            "play: key=$key， playUrl = $playUrl, isLocalUrl = $isLocalUrl, isOnlineUrl = $isOnlineUrl"
        )
        // The Complete state goes only to the listener passed in this call, not the stored one,
        // and the current clip is left untouched.
        if (TextUtils.isEmpty(playUrl)) {
            listener?.onStateChanged(key, PlayerState.Complete)
            return
        }

        currentUrl = playUrl
        // A new key first stops the old clip, which sends Stopped under the old key if it was
        // playing, and then loads the new source. For the same key, loading is skipped and play is
        // simply called again.
        if (!TextUtils.equals(key, currentKey)) {
            stopPlayback()
            currentKey = key

            initEngine()

            // A cached file wins over every URL flag. Otherwise isLocalUrl is checked before
            // isOnlineUrl, and with neither flag set playUrl is used as a video ID.
            com.bytedance.news.common.service.manager.a.a.a(IResourceFacadeApi::class)?.fetchResource(context, playUrl)?.let {
                LogDelegator.d(TAG, "cachedFile: $it")
                // 已缓存则用本地地址播放
                engine?.setLocalURL(it.absolutePath)
            } ?: run {
                if (isLocalUrl) {
                    // 本地音频
                    engine?.setLocalURL(playUrl)
                } else if (isOnlineUrl) {
                    // 在线音频
                    engine?.setDirectURL(playUrl)
                } else {
                    // 云端音频
                    engine?.setVideoID(playUrl)
                    engine?.setDataSource(com.dallaren.android.mediaplayer.datasource.VideoDataSource(playUrl))
                }
            }
        }

        // A null argument keeps the previously stored listener. It is replaced only after
        // stopPlayback, so Stopped for the old key reaches the old listener.
        if (listener != null) {
            this.listener = listener
        }

        engine?.play()
    }

    fun resume() {
        // After stop or release, currentKey is empty, so resume does nothing.
        if (!TextUtils.isEmpty(currentKey)) {
            LogDelegator.d(TAG, "resume")
            engine?.play()
        }
    }

    fun pause() {
        if (engine != null) {
            LogDelegator.d(TAG, "pause")
            engine?.pause()
        }
    }

    fun pauseByKey(key: String) {
        if (TextUtils.equals(key, currentKey)) {
            pause()
        }
    }

    fun stopByKey(key: String) {
        if (TextUtils.equals(key, currentKey)) {
            LogDelegator.d(TAG, "stop: $key")
            stop()
        }
    }

    fun stop() {
        LogDelegator.d(TAG, "stop")
        stopPlayback()
    }

    private fun stopPlayback() {
        if (isPlaying()) {
            // Stopped is sent only while the engine reports playing, and it is sent before
            // currentKey is cleared so the listener still receives the old key.
            notifyState(PlayerState.Stopped)
        }
        engine?.stop()
        currentKey = ""
    }

    fun release(async: Boolean = true) {
        // The listener is cleared before the engine is released, so no state reaches it
        // afterwards.
        stopPlayback()
        setListener(null)
        if (async) {
            engine?.releaseAsync()
        } else {
            engine?.release()
        }
        engine = null
        LogDelegator.d(TAG, "release")
    }

    fun isPlaying() = engine?.playbackState == 1

    private fun notifyState(state: PlayerState) {
        val key = currentKey
        if (key.isNotEmpty()) {
            listener?.onStateChanged(key, state)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        if (pausedOnStop) {
            pausedOnStop = false
            resume()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // disablePauseOnStop lets audio keep playing in the background. A clip that is already
        // paused is not flagged, so onStart will not resume it.
        if (isPlaying() && !disablePauseOnStop) {
            pausedOnStop = true
            pause()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        release(true)
    }

    override fun onRenderStart(p0: TTVideoEngine?) {
        LogDelegator.d(TAG, "onRenderStart");
    }

    override fun onLoadStateChanged(p0: TTVideoEngine?, p1: Int) {
    }

    override fun onPrepared(p0: TTVideoEngine?) {
        LogDelegator.d(TAG, "onPrepared");
    }

    override fun onPlaybackStateChanged(p0: TTVideoEngine?, state: Int) {
        LogDelegator.d(TAG, "onPlaybackStateChanged: $currentKey, $state");
        // Other states are ignored. A stop reported by the engine surfaces as Complete, while
        // Stopped only comes from stopPlayback.
        when (state) {
            TTVideoEngine.PLAYBACK_STATE_STOPPED -> {
                notifyState(PlayerState.Complete)
            }
            TTVideoEngine.PLAYBACK_STATE_PLAYING -> {
                notifyState(PlayerState.Playing)
            }
            TTVideoEngine.PLAYBACK_STATE_PAUSED -> {
                notifyState(PlayerState.Paused)
            }
        }
    }

    override fun onVideoSizeChanged(p0: TTVideoEngine?, p1: Int, p2: Int) {
    }

    override fun onBufferingUpdate(p0: TTVideoEngine?, p1: Int) {
    }

    override fun onStreamChanged(p0: TTVideoEngine?, p1: Int) {
    }

    override fun onCompletion(p0: TTVideoEngine?) {
        LogDelegator.d(TAG, "onCompletion: $currentKey");
        notifyState(PlayerState.Complete)
    }

    override fun onPrepare(p0: TTVideoEngine?) {
        LogDelegator.d(TAG, "onPrepare, $currentKey");
        notifyState(PlayerState.Preparing)
    }

    override fun onVideoStatusException(status: Int) {
        LogDelegator.d(TAG, "onVideoStatusException: $status");
    }

    override fun onError(error: Error?) {
        LogDelegator.d(TAG, "onError: $error, $currentKey");
        // A null error is reported as code -1 with empty tips.
        val code = error?.code ?: -1
        val tips = error?.description ?: ""
        notifyState(PlayerState.Error(code, tips))
    }

    interface PlayerListener {
        fun onStateChanged(key: String, state: PlayerState)
    }

    @SuppressLint("CI_ByteDanceKotlinRules_Class_Camel_Case")
    sealed class PlayerState {
        object Preparing : PlayerState() {
            override fun toString() = "PREPARING"
        }

        object Playing : PlayerState() {
            override fun toString() = "PLAYING"
        }

        object Paused : PlayerState() {
            override fun toString() = "PAUSED"
        }

        object Stopped : PlayerState() {
            override fun toString() = "STOPPED"
        }

        object Complete : PlayerState() {
            override fun toString() = "COMPLETE"
        }

        /**
         * Uses value equality on code and tips, so two errors with code -1 and the same
         * description compare equal, unlike the singleton states, which compare by identity.
         */
        class Error(private val errorCode: Int, private val errorTips: String) : PlayerState() {
            override fun toString() = "ERROR: $errorCode, $errorTips"

            override fun equals(other: Any?): Boolean {
                return other is Error && errorCode == other.errorCode && errorTips == other.errorTips
            }

            override fun hashCode(): Int {
                var result = errorCode.hashCode()
                result = 31 * result + (errorTips?.hashCode() ?: 0)
                return result
            }
        }
    }
}

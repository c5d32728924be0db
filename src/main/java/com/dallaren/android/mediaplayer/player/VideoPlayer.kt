/*
 * Wraps one TTVideoEngine that renders into a TextureView. init configures the engine from
 * PlayerConfig, registers EngineListener and SurfaceListener, and attaches the view's texture if
 * it already exists. EngineListener forwards forwarded engine events to the registered
 * PlayerListeners in the order they were added. SurfaceListener gives each new texture to the
 * engine and pauses when the texture is destroyed, while shouldPlay remembers whether play was
 * requested so a returning surface can resume it. release stops the engine, detaches its listener
 * and frees it.
 */
package com.dallaren.android.mediaplayer.player

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.mediaplayer.datasource.VideoDataSource
import com.dallaren.android.mediaplayer.options.PlayerConfig
import com.dallaren.android.mediaplayer.options.PlayerOptions
import com.ss.ttvideoengine.Resolution
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.VideoEngineListener
import com.ss.ttvideoengine.utils.Error
import kotlin.math.roundToInt

/**
 * 视频播放器，负责与引擎交互
 */
open class VideoPlayer(private val textureView: TextureView, config: PlayerConfig) {

    private val engine = TTVideoEngine(AppConfigDelegate.getContext(), 0)

    //是否用户预期player播放
    private var shouldPlay = false

    private var videoId: String? = null

    /**
     * The Surface currently held by the engine, kept so it can be released when a newer one
     * replaces it.
     */
    private var surface: Surface? = null

    /**
     * Duplicates are allowed, so adding the same listener twice delivers each event to it twice.
     */
    private val listeners = mutableListOf<PlayerListener>()

    /**
     * Copied from config in init; the value 0 selects the aspect-fit calculation in getVideoSize.
     */
    private var scaleMode: Int

    //缓存大小
    private var cacheSize: Int

    fun getEngine() = engine

    /**
     * The new Surface is set on the engine before the old one is released, so the engine is never
     * handed a released Surface.
     */
    private fun attachSurface(texture: SurfaceTexture) {
        val newSurface = Surface(texture)
        engine.setSurface(newSurface)
        surface?.release()
        surface = newSurface
    }

    fun addListener(listener: PlayerListener) {
        listeners.add(listener)
    }

    /**
     * Sets both the engine's id and a fresh VideoDataSource, so the URL for this id is built by
     * UrlBuilder whenever the engine fetches.
     */
    fun setVideoId(id: String) {
        videoId = id
        engine.setVideoID(id)
        engine.setDataSource(VideoDataSource(id))
    }

    fun setStartTime(time: Int) {
        engine.setStartTime(time)
    }

    fun applyOptions(options: PlayerOptions) {
        engine.setLooping(options.isLooping)
        engine.configResolution(options.resolution)
    }

    /**
     * shouldPlay is set even when no surface exists yet, so SurfaceListener starts playback once a
     * texture becomes available.
     */
    fun play() {
        shouldPlay = true
        engine.play()
    }

    /**
     * Clearing shouldPlay keeps a later surface arrival from restarting playback.
     */
    fun pause() {
        shouldPlay = false
        engine.pause()
    }

    fun stop() {
        shouldPlay = false
       engine.stop()
    }

    fun seekTo(position: Int, callback: (success: Boolean) -> Unit) {
        engine.seekTo(position, SeekCallback(callback))
    }

    /**
     * Only engine playback state 1 counts as playing; any other state returns false.
     */
    fun isPlaying() = engine.playbackState == 1

    /**
     * Clears shouldPlay and detaches EngineListener before freeing the engine; async chooses
     * releaseAsync over release.
     */
    fun release(async: Boolean) {
        shouldPlay = false
        engine.stop()
        engine.setListener(null)
        if (async) {
            engine.releaseAsync()
        } else {
            engine.release()
        }
    }

    fun getCurrentPosition() = engine.currentPlaybackTime

    fun getDuration() = engine.duration

    /**
     * Returns the size the picture should take: in scale mode 0 the video is fitted inside the
     * view keeping its aspect ratio, and in any other mode the full view size is returned.
     */
    fun getVideoSize(): Pair<Int, Int> {
        val viewSize = if (scaleMode == 0) {
            var videoWidth = engine.videoWidth
            var videoHeight = engine.videoHeight
            // 视频尺寸未知时按控件尺寸计算
            if (videoWidth <= 0) {
                videoWidth = textureView.width
                videoHeight = textureView.height
            }
            // A known width with a height of 0 or less, or a zero-sized view after substitution,
            // falls back to the raw view size.
            if (videoWidth <= 0 || videoHeight <= 0) {
                return Pair(textureView.width, textureView.height)
            }
            val viewWidth: Int
            val viewHeight: Int
            var viewWDivH = 1.0f * textureView.width / textureView.height
            val videoWDivH = 1.0f * videoWidth / videoHeight
            // View 2000x1000 (ratio 2.0) with video 1000x1000 (ratio 1.0) takes this branch and
            // gives 1000x1000. View 1000x2000 (ratio 0.5) with video 2000x1000 (ratio 2.0) takes
            // the else branch and gives 1000x500.
            if (viewWDivH >= videoWDivH) {
                viewWidth = (videoWDivH * textureView.height).roundToInt()
                viewHeight = textureView.height
            } else {
                viewHeight = (textureView.width / videoWDivH).roundToInt()
                viewWidth = textureView.width
            }
            Pair(viewWidth, viewHeight)
        } else {
            Pair(textureView.width, textureView.height)
        }

        return viewSize
    }

    fun setResolution(resolution: Resolution) {
        engine.configResolution(resolution)
    }

    /**
     * Only onRenderStart, onPrepared, onPlaybackStateChanged, onCompletion, onBufferingUpdate,
     * onError and onLoadStateChanged reach the listeners; the other callbacks do nothing.
     */
    inner class EngineListener : VideoEngineListener {
        override fun onPrepare(engine: TTVideoEngine?) {}

        override fun onRenderStart(engine: TTVideoEngine?) {
            // The loop reads listeners.size on every pass, so a listener added during dispatch is
            // also called in the same round.
            var i = 0
            while (i < listeners.size) {
                listeners[i].onRenderStart()
                i++
            }
        }

        override fun onPrepared(engine: TTVideoEngine?) {
            var i = 0
            while (i < listeners.size) {
                listeners[i].onPrepared()
                i++
            }
        }

        override fun onPlaybackStateChanged(engine: TTVideoEngine?, playbackState: Int) {
            var i = 0
            while (i < listeners.size) {
                listeners[i].onPlaybackStateChanged(playbackState)
                i++
            }
        }

        override fun onCompletion(engine: TTVideoEngine?) {
            var i = 0
            while (i < listeners.size) {
                listeners[i].onCompletion()
                i++
            }
        }

        override fun onBufferingUpdate(engine: TTVideoEngine?, percent: Int) {
            var i = 0
            while (i < listeners.size) {
                listeners[i].onBufferingUpdate(percent)
                i++
            }
        }

        /**
         * Only the error's code and description are passed on.
         */
        override fun onError(error: Error) {
            var i = 0
            while (i < listeners.size) {
                listeners[i].onError(error.code, error.description)
                i++
            }
        }

        override fun onStreamChanged(engine: TTVideoEngine?, type: Int) {}

        override fun onVideoSizeChanged(engine: TTVideoEngine?, width: Int, height: Int) {}

        override fun onVideoStatusException(status: Int) {}

        override fun onLoadStateChanged(engine: TTVideoEngine?, loadState: Int) {
            var i = 0
            while (i < listeners.size) {
                listeners[i].onLoadStateChanged(loadState)
                i++
            }
        }
    }

    inner class SurfaceListener : TextureView.SurfaceTextureListener {

        /**
         * Fires for a texture that appears after construction; playback resumes only if play was
         * requested and not cleared since.
         */
        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
            attachSurface(surface)
            textureView.keepScreenOn = true
            if (shouldPlay) {
                play()
            }
        }


        override fun onSurfaceTextureSizeChanged(
            surface: SurfaceTexture?,
            width: Int,
            height: Int
        ) {
        }

        /**
         * Pauses without clearing shouldPlay, so playback resumes when a new texture arrives;
         * returning true lets the TextureView release the SurfaceTexture itself.
         */
        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture?): Boolean {
            getEngine().pause()
            textureView.keepScreenOn = false
            return true
        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture?) = Unit

    }

    /**
     * Runs after every property initializer, so engine and listeners already exist here; scaleMode
     * and cacheSize get their only assignment from config.
     */
    init {
        scaleMode = config.scaleMode
        cacheSize = config.cacheSize

        //初始化画面缩放模式
        engine.setIntOption(4, scaleMode)
        //注册回调
        engine.setListener(EngineListener())
        // Receives config.isLooping as 1 or 0; applyOptions can later set looping again through
        // setLooping.
        engine.setIntOption(400, if (config.isLooping) 1 else 0)

        // The three logging settings below are applied only when config.isLogVideoInfo is true.
        if (config.isLogVideoInfo) {
            engine.setIntOption(160, 1)
            engine.setIntOption(21, 1)
            engine.setVideoEngineInfoListener(VideoInfoLogger())
        }
        // 其他引擎参数配置
        engine.setIntOption(11, 15)
        engine.setIntOption(12, 15)
        engine.setIntOption(18, 1)
        engine.setIntOption(313, 1)
        engine.setIntOption(427, 1)
        engine.setIntOption(424, 2)
        engine.setIntOption(425, 2)
        // 设置缓存大小
        engine.setIntOption(472, cacheSize)

        // The listener is installed before surfaceTexture is read; a texture that already exists
        // triggers no availability callback, so it is attached directly below.
        textureView.surfaceTextureListener = SurfaceListener()
        val surfaceTexture = textureView.surfaceTexture

        if (surfaceTexture != null) {
            attachSurface(surfaceTexture)
            textureView.keepScreenOn = true
            if (shouldPlay) {
                play()
            }
        }
    }

    companion object {

    }
}

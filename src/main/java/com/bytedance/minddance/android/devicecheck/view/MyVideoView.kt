/*
 * Plays a raw video resource on a TextureView and ties player teardown to both the texture and the
 * hosting activity's lifecycle. setVideoURI creates the MediaPlayer, and the player is bound to a
 * new Surface once the texture becomes available. start then begins playback. stopPlayback
 * releases the player, the view's texture and the surface, and it runs both when the texture is
 * destroyed and on the activity's ON_DESTROY. Callers need setVideoURI before the texture becomes
 * available, otherwise attachSurface has no player to bind and nothing binds it later.
 */
package com.bytedance.minddance.android.devicecheck.view

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.dallaren.android.log.LogDelegator

/**
 * 自定义视频播放的TextureView。
 *
 * 循环播放资源视频，并在Activity销毁时释放播放器。
 */
class MyVideoView constructor(context: Context, attrs: AttributeSet? = null) :
    TextureView(context, attrs), TextureView.SurfaceTextureListener, LifecycleObserver {

    /**
     * Raw resource id of the video, 0 until setVideoURI stores one.
     */
    private var videoResId = 0
    private var surface: Surface? = null
    private var mediaPlayer: MediaPlayer? = null

    var completionListener: MediaPlayer.OnCompletionListener? = null

    init {
        // Registers for lifecycle events only when the view is built with a FragmentActivity
        // context; with any other context, destroy is never triggered by the lifecycle.
        if (context is FragmentActivity) {
            context.lifecycle.addObserver(this)
        }
        this.surfaceTextureListener = this
    }

    /**
     * 设置视频资源ID
     */
    fun setVideoURI(resId: Int) {
        this.videoResId = resId

        // 设置播放器组件
        mediaPlayer = MediaPlayer.create(context, videoResId)
        mediaPlayer?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(player: MediaPlayer) {
                // On the first completion this turns on looping, restarts playback and forwards
                // the event to completionListener. A looping MediaPlayer no longer reports
                // completion, so the listener fires only after the first pass.
                player?.let {
                    //循环播放
                    player.isLooping = true
                    player.start()
                    completionListener?.onCompletion(player)
                }
            }
        })
        mediaPlayer?.setOnPreparedListener(PreparedListener)
        mediaPlayer?.seekTo(1)
    }

    fun start(){
        LogDelegator.d(TAG,"start")
        mediaPlayer?.start()
    }

    fun stopPlayback(){
        LogDelegator.d(TAG,"stopPlayback")
        // Both calls are skipped when no player exists, and nulling the fields afterwards turns
        // later start calls into no-ops.
        mediaPlayer?.stop()
        mediaPlayer?.release()
        surfaceTexture?.release()
        surface?.release()
        surface = null
        mediaPlayer = null
    }

    /**
     * 关联播放组件和画布
     */
    private fun attachSurface(){
        // Wraps the view's current SurfaceTexture; reached from onSurfaceTextureAvailable, so a
        // texture exists at this point.
        surface = Surface(surfaceTexture)
        mediaPlayer?.setSurface(surface)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy(){
        stopPlayback()
        if (context is FragmentActivity) {
            (context as FragmentActivity).lifecycle.removeObserver(this)
        }
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        attachSurface()
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        LogDelegator.d(TAG,"onSurfaceTextureDestroyed")
        stopPlayback()
        // Returning false tells the view not to release the SurfaceTexture itself, since
        // stopPlayback has already released it.
        return false
    }

    override fun onSurfaceTextureSizeChanged(
        surface: SurfaceTexture,
        width: Int,
        height: Int,
    ) {
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

    }

    /**
     * 监听视频播放资源准备完成，可以进行播放
     *
     */
    object PreparedListener : MediaPlayer.OnPreparedListener {

        /**
         * Only installs the info listener here; playback still waits for start.
         */
        override fun onPrepared(player: MediaPlayer) {
            //监听视频真正开始播放
            player.setOnInfoListener(RenderStartListener)
        }

        /**
         * 视频播放信息的回调
         */
        object RenderStartListener : MediaPlayer.OnInfoListener {

            override fun onInfo(player: MediaPlayer, what: Int, extra: Int): Boolean {
                // Marks just the rendering-start event as handled and leaves every other info code
                // unhandled.
                return when (what) {
                    //真正开始播放
                    MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                        true
                    }
                    else -> {
                        false
                    }
                }
            }
        }
    }

    companion object{
        private const val TAG="MyVideoViewTest"
    }

}

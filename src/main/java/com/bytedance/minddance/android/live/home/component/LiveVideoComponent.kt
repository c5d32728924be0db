/*
 * Owns a texture-backed video player for the live screen and wires it to two activity-scoped view
 * models. Construction creates the player, hands the same instance to both view models, ties the
 * player's resolution to view-model state and forwards player callbacks. Load-state changes,
 * render start and completion feed the video view model, and completion also triggers the dispatch
 * view model's progress and live-state checks. The public methods pass straight through to the
 * player, and because the component observes the activity lifecycle, the player is released when
 * the activity is destroyed.
 */
package com.bytedance.minddance.android.live.home.component

import android.view.TextureView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.airbnb.mvrx.viewModel
import com.bytedance.minddance.android.live.home.vm.InteractionVideoState
import com.bytedance.minddance.android.live.home.vm.LiveDispatchViewModel
import com.bytedance.minddance.android.live.home.vm.LiveVideoViewModel
import com.melbelor.android.edu.env.api.EnvManagerDelegator
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.mediaplayer.player.PlayerListenerAdapter
import com.ss.ttvideoengine.Resolution

class LiveVideoComponent(private val activity: FragmentActivity, simpleMediaView: TextureView) : DefaultLifecycleObserver {
    /**
     * The backend flag is read from the admin environment once, at construction, and is not read
     * again later.
     */
    private var playerConfig = PlayerConfig(EnvManagerDelegator.getAdminUseBoe())
    private val videoViewModel: LiveVideoViewModel by activity.viewModel()
    private val dispatchViewModel: LiveDispatchViewModel by activity.viewModel()
    private val player = TextureVideoView(simpleMediaView, playerConfig)

    init {
        // Registering here lets onDestroy release the player without the owner having to call
        // release.
        activity.lifecycle.addObserver(this)
        videoViewModel.setVideoPlayer(player)
        dispatchViewModel.setVideoPlayer(player)
        subscribeData()
        player.addListener(object : PlayerListenerAdapter() {
            override fun onPrepared() {
            }

            override fun onPlaybackStateChanged(state: Int) {
                LogDelegator.d("VideoComponent", "playbackState $state")
            }

            override fun onBufferingUpdate(percent: Int) {
                LogDelegator.d("VideoComponent", "onBufferingUpdate $percent")
            }

            override fun onLoadStateChanged(loadState: Int) {
                // Forwarded before the logging switch so the view model gets every value,
                // including the ones the switch only logs as other.
                videoViewModel.updateVideoLoadState(loadState)
                when (loadState) {
                    0 -> {
                        LogDelegator.d("VideoComponent", "TTVideoEngine.LOAD_STATE_UNKNOWN")
                    }

                    1 -> {
                        LogDelegator.d("VideoComponent", "TTVideoEngine.LOAD_STATE_PLAYABLE")
                    }
                    2 -> {
                        LogDelegator.d("VideoComponent", "TTVideoEngine.LOAD_STATE_STALLED")
                    }
                    else -> {
                        LogDelegator.d("VideoComponent", "other LOAD_STATE：$loadState")
                    }
                }
            }

            override fun onRenderStart() {
                LogDelegator.d("VideoComponent", "onRenderStart() called ")
                // 设置视频大小
                val (w, h) = player.getVideoSize()
                videoViewModel.setAspectRatio(w, h)
                videoViewModel.onRenderStart()
            }

            override fun onCompletion() {
                LogDelegator.d("VideoComponent", "onVideoCompleted() called")
                videoViewModel.updateVideoCompletion(true)
                dispatchViewModel.startCheckVideoProgress()
                dispatchViewModel.checkLiveState()
            }

            override fun onError(code: Int, description: String?) {
                LogDelegator.d("VideoComponent", "onError() called with: code = [$code], description = [$description]")
                // load state 3 marks a failed load
                videoViewModel.updateVideoLoadState(3)
            }
        })
    }

    private fun subscribeData() {
        // Runs only when highResolution changes; true maps to SuperHigh and false to High.
        videoViewModel.selectSubscribe(activity, InteractionVideoState::highResolution) { highResolution ->
            if (highResolution) {
                player.setResolution(Resolution.SuperHigh)
            } else {
                player.setResolution(Resolution.High)
            }
        }
    }

    fun setLooping(looping: Boolean) {
        // Each call builds fresh options holding the looping flag plus PlayConfig's default
        // resolution.
        val config = PlayConfig(looping)
        player.applyOptions(config)
    }

    private var enabled: Boolean = false
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun playDirectly(vid: String, startTime: Int = 0) {
        LogDelegator.d("VideoComponent", "playDirectly() called with: vid = [$vid], startTime = [$startTime] currentVideoDuration:${player.getDuration()}")
        player.setVideoId(vid)

        // A startTime of zero or below skips setStartTime, which leaves the player's own start
        // position.
        if (startTime > 0) {
            player.setStartTime(startTime)
        }
        player.play()
    }

    fun playVideo(vid: String) {
        // Only assigns the video id; unlike playDirectly, it does not call play.
        player.setVideoId(vid)
    }

    fun pause() {
        LogDelegator.d("VideoComponent", "pause() called")
        player.pause()
    }

    fun release() {
        LogDelegator.d("VideoComponent", "release() called")
        player.release(true)
    }

    fun stop() {
        LogDelegator.d("VideoComponent", "stop() called")
        player.stop()
    }

    fun setupEngine() {
        LogDelegator.d("VideoComponent", "setupEngine() called")
    }

    val currentPosition: Int
        get() = player.getCurrentPosition()

    /**
     * The listener receives the player's Boolean seek result.
     */
    fun seekTo(position: Int, completeListener: (Boolean) -> Unit) {
        player.seekTo(position, completeListener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        player.release(true)
    }
}

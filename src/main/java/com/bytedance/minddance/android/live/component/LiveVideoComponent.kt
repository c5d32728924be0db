/*
 * Plays live video in a SimpleMediaView through a VideoPlayer and keeps two activity-scoped view
 * models in step with it. At construction the component registers on the activity lifecycle and
 * hands one shared player to both view models. It then ties the highResolution state to the
 * player's resolution and forwards render start, completion, errors, load state and video size to
 * LiveVideoViewModel. Callers drive playback through play, pause, stop and playDirectly. The
 * player is released by release() and again when the activity is destroyed.
 */
package com.bytedance.minddance.android.live.component

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.MvRxViewModelProvider
import com.airbnb.mvrx.lifecycleAwareLazy
import com.bytedance.minddance.android.common.player.PlayerListener
import com.bytedance.minddance.android.common.player.VideoPlayer
import com.bytedance.minddance.android.common.utils.Logger
import com.bytedance.minddance.android.live.vm.InteractionVideoState
import com.bytedance.minddance.android.live.vm.LiveDispatchState
import com.bytedance.minddance.android.live.vm.LiveDispatchViewModel
import com.bytedance.minddance.android.live.vm.LiveVideoViewModel
import com.ss.android.videoshop.api.l
import com.ss.android.videoshop.b.b
import com.ss.android.videoshop.mediaview.SimpleMediaView
import com.ss.ttvideoengine.Resolution
import com.ss.ttvideoengine.utils.Error
import kotlin.reflect.KClass

public class LiveVideoComponent(
        private val activity: FragmentActivity,
        simpleMediaView: SimpleMediaView) : DefaultLifecycleObserver {

    /**
     * Property initializers run in declaration order before init, so both lazies and the player
     * exist when init reads the view models. That first read creates the view models at
     * construction time.
     */
    private val videoViewModelLazy = activity.viewModelProvider(LiveVideoViewModel::class, InteractionVideoState::class)
    private val dispatchViewModelLazy = activity.viewModelProvider(LiveDispatchViewModel::class, LiveDispatchState::class)
    private val videoViewModel: LiveVideoViewModel by videoViewModelLazy
    private val dispatchViewModel: LiveDispatchViewModel by dispatchViewModelLazy
    private val player = VideoPlayer(simpleMediaView)
    private var hidden = false

    init {
        activity.lifecycle.addObserver(this)
        // Both view models get the same player instance, so commands from either act on one
        // playback.
        videoViewModel.setupPlayer(player)
        dispatchViewModel.setupPlayer(player)
        // Subscribing before attaching the listener means the resolution binding is in place
        // before any player callback reaches the view model.
        subscribeData()
        player.addListener(object : PlayerListener {
            override fun onRenderStart(videoStateInquirer: l?, entity: b?) {
                videoViewModel.onRenderStart()
            }

            override fun onVideoCompleted(videoStateInquirer: l?, entity: b?) {
                videoViewModel.updateVideoCompletion(true)
            }

            override fun onError(videoStateInquirer: l?, entity: b?, error: Error?) {
                // 3 marks a failed load
                videoViewModel.updateVideoLoadState(3)
            }

            override fun onLoadStateChanged(videoStateInquirer: l?, entity: b?, loadState: Int) {
                // Every load state, including ones outside 0–2, is forwarded unchanged before
                // logging. Errors reach the same updater through onError with 3.
                videoViewModel.updateVideoLoadState(loadState)
                when (loadState) {
                    0 -> {
                        Logger.d(TAG, "TTVideoEngine.LOAD_STATE_UNKNOWN")
                    }
                    1 -> {
                        Logger.d(TAG, "TTVideoEngine.LOAD_STATE_PLAYABLE")
                    }
                    2 -> {
                        Logger.d(TAG, "TTVideoEngine.LOAD_STATE_STALLED")
                    }
                    else -> {
                        Logger.d(TAG, "other LOAD_STATE：$loadState")
                    }
                }
            }

            override fun onPlaybackStateChanged(videoStateInquirer: l?, entity: b?, playbackState: Int) {
                Logger.d(TAG, "playbackState $playbackState")
            }

            override fun onBufferingUpdate(videoStateInquirer: l?, entity: b?, percent: Int) {
                Logger.d(TAG, "onBufferingUpdate $percent")
            }

            override fun onVideoSizeChanged(videoStateInquirer: l?, entity: b?, width: Int, height: Int) {
                Logger.d(TAG, "onVideoSizeChanged() called with: videoStateInquirer = [$videoStateInquirer], entity = [$entity], width = [$width], height = [$height]")
                // Raw pixel sizes are passed on, for example 1280 and 720 for a 16:9 stream, and
                // the view model derives the ratio.
                videoViewModel.setAspectRatio(width, height)
            }

        })
    }

    private fun subscribeData() {
        // The block runs with the current highResolution value and again whenever it changes: true
        // selects SuperHigh, false selects High. Passing the activity as owner scopes the
        // subscription to its lifecycle.
        videoViewModel.selectSubscribe(activity, InteractionVideoState::highResolution) {
            if (it) {
                player.setResolution(Resolution.SuperHigh)
            } else {
                player.setResolution(Resolution.High)
            }
        }
    }

    fun setPlayEnabled(enabled: Boolean) {
        player.setPlayEnabled(enabled)
    }

    fun setHidden(f: Boolean) {
        hidden = f
    }

    /**
     * Sets the video id, then starts playback at once, with no separate prepare step.
     */
    fun playDirectly(vid: String, startTime: Int = 0) {
        Logger.d(TAG, "playDirectly() called with: vid = [$vid], startTime = [$startTime]")
        player.setVideoId(vid)
        // Only a positive start time reaches the player. With the default 0, or a negative value,
        // setStartTime is not called.
        if (startTime > 0) {
            player.setStartTime(startTime)
        }
        player.play()
    }

    fun pause() {
        Logger.d(TAG, "pause() called")
        player.pause()
    }

    fun release() {
        player.release()
    }

    fun play() {
        Logger.d(TAG, "play() called")
        player.play()
    }

    fun stop() {
        Logger.d(TAG, "stop() called")
        player.stop()
    }

    /**
     * Read from the player on each access rather than cached, so it reflects the position at call
     * time.
     */
    val currentPosition: Int
        get() = player.currentPosition()

    companion object {

        private const val TAG = "VideoComponent"

    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Runs because init registered this object on the activity lifecycle. Playback resources
        // are freed when the activity is destroyed even if release() was never called.
        player.release()
    }
}

// Lazily obtains an activity-scoped MvRx view model, keyed by its class name.
private fun <VM : BaseMvRxViewModel<S>, S : MvRxState> FragmentActivity.viewModelProvider(
        viewModelClass: KClass<VM>,
        stateClass: KClass<S>) = lifecycleAwareLazy(this) {
    // Keying by the view model class name returns one shared instance per class within the
    // activity. The initial state argument comes from the "mvrx:arg" extra, or null when the
    // intent has no extras.
    MvRxViewModelProvider.get(
            viewModelClass.java,
            stateClass.java,
            ActivityViewModelContext(this, intent.extras?.get("mvrx:arg")),
            viewModelClass.java.name)
}

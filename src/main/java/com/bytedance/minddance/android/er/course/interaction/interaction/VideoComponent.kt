/*
 * Drives one VideoPlayer drawn on the given TextureView and ties its events to three
 * activity-scoped view models: video, interaction dispatch and class state. Player callbacks turn
 * playback and load changes into dispatch or cancel calls on the dispatch model, and into
 * progress-ticker starts and stops on the video model. Changes to the dispatch model's
 * interactionStatus go the other way: they pause the player, hide or show the controls and resume
 * playback. play(vid) stores the saved playback record that the first playing state then uses to
 * pick where dispatch starts. As a lifecycle observer it pauses on stop, resumes on start only if
 * it was playing, and releases the player on destroy.
 */
package com.bytedance.minddance.android.er.course.interaction.interaction

import android.view.TextureView
import android.view.View
import android.view.ViewStub
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.airbnb.mvrx.lifecycleAwareLazy
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.er.course.interaction.api.events.CourseTrackingInfo
import com.bytedance.minddance.android.er.course.interaction.model.CacheConfig
import com.bytedance.minddance.android.er.course.interaction.state.InteractionClassState
import com.bytedance.minddance.android.er.course.interaction.state.InteractionDispatchState
import com.bytedance.minddance.android.er.course.interaction.state.isInInteraction
import com.bytedance.minddance.android.er.course.interaction.viewmodule.InteractionClassViewModel
import com.bytedance.minddance.android.er.course.interaction.viewmodule.InteractionDispatchViewModel
import com.bytedance.minddance.android.er.course.interaction.viewmodule.InteractionVideoViewModel
import com.bytedance.minddance.android.er.course.interaction.viewmodule.VideoPlayerConfig
import com.bytedance.minddance.android.er.course.interaction.widget.VideoControlView
import com.bytedance.minddance.android.ui.widget.view.CourseSeekBar
import com.melbelor.android.edu.env.api.EnvManagerDelegator
import com.dallaren.android.mediaplayer.options.PlayerOptions
import com.dallaren.android.mediaplayer.player.PlayerListenerAdapter
import com.dallaren.android.mediaplayer.player.VideoPlayer
import com.ss.ttvideoengine.Resolution
import kotlin.math.abs

class VideoComponent(
    private val activity: FragmentActivity,
    interactionMediaView: TextureView,
    private val vsVideoControlView: ViewStub,
    private val interactionFilter: UniqueStringSet?
) : DefaultLifecycleObserver {

    /**
     * A ViewStub can be inflated only once, so the lazy holder keeps the single inflated control
     * view; the first call to videoControlView() triggers it.
     */
    private val videoControlLazy = lazy {
        vsVideoControlView.inflate() as VideoControlView
    }

    /**
     * These MvRx view models are scoped to the activity, so other components of the same activity
     * share their state.
     */
    private val classViewModelLazy: lifecycleAwareLazy<InteractionClassViewModel> = activity.viewModel()
    private val dispatchViewModelLazy: lifecycleAwareLazy<InteractionDispatchViewModel> = activity.viewModel()
    private val videoViewModelLazy: lifecycleAwareLazy<InteractionVideoViewModel> = activity.viewModel()

    private val playerConfig = VideoPlayerConfig(EnvManagerDelegator.getAdminUseBoe())

    private val player = VideoPlayer(interactionMediaView, playerConfig)

    /**
     * Written in onStop and read in onStart, so playback resumes only if it was running when the
     * activity stopped.
     */
    private var resumeAfterStop = false

    /**
     * Set by play(vid) and read once, on the first playing state, to choose the starting dispatch
     * point.
     */
    private var seekRecord: CacheConfig? = null

    companion object {
        private const val TAG = "VideoComponent"
    }

    init {
        // listen to activity lifecycle
        activity.lifecycle.addObserver(this)

        // 让videoViewModel持有当前播放器
        videoViewModel().setVideoPlayer(player)

        // This reaches videoControlView(), so the control stub is inflated during construction.
        bindControlListeners()

        // Subscriptions use the activity as lifecycle owner, so they follow the activity's
        // lifecycle.
        subscribeToState()

        player.addListener(object : PlayerListenerAdapter() {
            override fun onPlaybackStateChanged(playbackState: Int) {
                MLogger.logDebug(TAG, "playbackState $playbackState")
                applyPlaybackState(playbackState)
            }

            override fun onLoadStateChanged(playState: Int) {
                MLogger.logDebug(TAG, "onLoadStateChanged $playState")
                videoViewModel().updateVideoLoadState(playState)
                // Load state 0 is ignored; 1 dispatches at the current position only while
                // playing; 2 cancels dispatch; any other value cancels dispatch and also stops the
                // player.
                when (playState) {
                    0 -> {
                        // 不处理
                    }
                    1 -> {
                        if (player.isPlaying()) {
                            dispatchViewModel().dispatch(player.getCurrentPosition().toLong())
                        }
                    }
                    2 -> {
                        dispatchViewModel().cancelDispatch()
                    } else -> {
                        dispatchViewModel().cancelDispatch()
                        player.stop()
                    }
                }
            }

            override fun onRenderStart() {
                MLogger.logDebug(TAG, "onRenderStart")
                videoViewModel().onRenderStart()
                // 设置视频尺寸
                val (videoWidth, videoHeight) = player.getVideoSize()
                // The player reports the size as non-integer values, so both are truncated to Int
                // before the aspect ratio is set.
                videoViewModel().setAspectRatio(videoWidth.toInt(), videoHeight.toInt())
            }

            override fun onCompletion() {
                MLogger.logWarn(TAG, "onVideoCompleted")

                // The ticker is stopped before the bar is moved to the full duration, so no later
                // tick changes that end position.
                videoViewModel().stopProgressTicker()

                // 将进度条调整到最末端
                videoViewModel().notify(player.getDuration())

                videoViewModel().updateVideoCompletion(true)
                player.stop()
            }

            override fun onError(what: Int, extra: String?) {
                MLogger.logWarn(TAG, "onError code:$what")
                // An error is reported as load state 3 through the same path that
                // onLoadStateChanged uses.
                videoViewModel().updateVideoLoadState(3)
            }

            override fun onPrepared() {}
            override fun onBufferingUpdate(i: Int) {}
        })

        // An anonymous PlayerOptions subclass is built only to read its resolution field, which is
        // then applied to the player.
        player.setResolution(object : PlayerOptions(false, Resolution.SuperHigh) {}.resolution)
    }

    private fun applyPlaybackState(playbackState: Int) {
        when (playbackState) {
            // Only state 1 starts the ticker and marks the video as playing; every other state
            // stops the ticker, marks it paused and cancels dispatch. For example, a record with
            // cacheTime 0 is not usable, so the first play dispatches at the player's current
            // position.
            1 -> {
                // seek到对应时间
                if (firstPlay) {
                    firstPlay = false
                    // A saved record counts only when cacheTime > 0. With a group index > 0
                    // it dispatches to the exact group and task. Otherwise it dispatches at the
                    // saved time. With no usable record, it dispatches at the current position.
                    seekRecord?.let { record ->
                        (record.takeIf { it.cacheTime > 0 })?.let { cacheConfig ->
                            if (cacheConfig.cacheGroupIndex > 0) {
                                dispatchViewModel().dispatchAtPosition(
                                    cacheConfig.cacheTime.toLong(),
                                    cacheConfig.cacheGroupIndex,
                                    cacheConfig.cacheTaskIndex,
                                    true
                                )
                            } else {
                                dispatchViewModel().dispatch(cacheConfig.cacheTime.toLong())
                            }
                        } ?: dispatchViewModel().dispatch(player.getCurrentPosition().toLong())
                    } ?: dispatchViewModel().dispatch(player.getCurrentPosition().toLong())
                } else {
                    dispatchViewModel().dispatch(player.getCurrentPosition().toLong())
                }

                // Duration is refreshed each time playback enters state 1, not only on the first
                // play.
                videoViewModel().updateVideoDuration(player.getDuration())

                videoViewModel().startProgressTicker()
                videoViewModel().changePlayStatus(true)
            }
            else -> {
                videoViewModel().stopProgressTicker()
                videoViewModel().changePlayStatus(false)
                dispatchViewModel().cancelDispatch()
            }
        }
    }

    /**
     * True until the first playing state, so the saved record is applied once per component.
     */
    private var firstPlay = true

    private fun subscribeToState() {
        dispatchViewModel().selectSubscribe(
            activity,
            InteractionDispatchState::interactionStatus
        ) { status ->
            MLogger.logDebug("DispatchLog", "interactionStatus change $status")
            // Status 1 pauses and decides whether the video should resume afterwards. With
            // duration 60000 and interactionTime 59500 the gap is 500 ms, which is within 800 ms,
            // so needSeek is false, the player jumps to the end and no resume follows. Status 2
            // hides the controls; status 3 shows them again.
            when (status) {
                1 -> {
                    player.pause()
                    withState(dispatchViewModel()) { dispatchState ->
                        val needSeek = isSeekNeeded(dispatchState.interactionTask?.interactionTime ?: 0L)
                        dispatchViewModel().setNeedReturnVideoStatus(needSeek)
                        if (!needSeek) {
                            player.seekTo(player.getDuration()) {}
                        }
                    }
                }
                2 -> {
                    videoControlView().visibility = View.INVISIBLE
                    MLogger.logDebug(TAG, "INVISIBLE")
                }
                3 -> {
                    videoControlView().visibility = View.VISIBLE
                    refreshSeekbarIndicator()

                    // withState runs its block synchronously, so needReturn already holds the
                    // dispatch state's value when the next block reads it.
                    var needReturn = true
                    withState(dispatchViewModel()) { dispatchState ->
                        needReturn = dispatchState.needReturnVideo
                    }
                    withState(videoViewModel()) {
                        // Playback resumes only if the video has not completed and the dispatch
                        // state asked for a return to the video.
                        if (!it.videoCompletion && needReturn) {
                            player.play()
                        }
                    }
                }
            }
        }

        // Redraws the seekbar markers whenever the set of interaction points changes.
        classViewModel().selectSubscribe(
            activity,
            InteractionClassState::interactionPoints
        ) { points ->
            MLogger.logDebug("DispatchLog", "interactionPoints change $points")
            refreshSeekbarIndicator()
        }
    }

    /**
     * Builds the seekbar markers from the class state: interaction times sorted ascending, each
     * paired with a flag. The flag is true when every id at that time is in interactionFilter,
     * when there is no filter, or when the list is empty. For example, {30000: [a, b]} with a
     * filter holding only a gives one marker at 30000.0 with false.
     */
    private fun refreshSeekbarIndicator() {
        withState(classViewModel()) { state ->
            val maxDuration = state.videoDuration
            val interactionPoints = state.interactionPoints.keys.toMutableList()
            // 按照升序排列
            if (interactionPoints.size > 1) {
                interactionPoints.sort()
            }

            val isPeakList = mutableListOf<Boolean>()
            val timePoints = mutableListOf<Double>()

            interactionPoints.forEach { time ->
                // 该时刻的题目全部通过过滤（或无过滤）时为true
                val isPeak = state.interactionPoints[time]?.all { interactionFilter?.contains(it) ?: true } ?: true
                timePoints.add(time.toDouble())
                isPeakList.add(isPeak)
            }
            val timeInfo = CourseSeekBar.TimeInfo(
                maxDuration.toDouble(),
                timePoints,
                isPeakList
            )
            MLogger.logDebug(TAG, "renderSeekbarIndicator $timeInfo")
            videoControlView().setTimeInfo(timeInfo)
        }
    }

    private fun bindControlListeners() {
        videoControlView().setQuitClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                // Quitting is routed through the activity's back handling, not closed directly.
                activity.onBackPressed()
            }
        })

        videoControlView().setPlayClickListener(PlayClickListener())

        videoControlView().setDragProgressListener(DragProgressListener())
    }

    /**
     * 与播放进度拖动相关的功能处理
     * */
    private inner class DragProgressListener : VideoControlView.DragProgressListener {
        override fun onProgress(percent: Int) {

        }

        /**
         * Ticker and dispatch both stop while dragging, so neither runs on a position the user is
         * about to change.
         */
        override fun onStartDrag() {
            videoViewModel().stopProgressTicker()
            dispatchViewModel().cancelDispatch()
        }

        /**
         * Clears the completion flag and ends any current interaction, then seeks. The bar is set
         * to seekProgress at once, without waiting for the seek callback. Inside the callback,
         * dispatch and a ticker started with 1000L resume only if the player is still playing;
         * otherwise dispatch stays cancelled.
         */
        override fun onStopDrag(seekProgress: Int) {
            videoViewModel().updateVideoCompletion(false)

            withState(classViewModel()) { state ->
                dispatchViewModel().finishInteraction()

                MLogger.logDebug(TAG, "onStopDrag seek to seekProgress $seekProgress")
                player.seekTo(seekProgress) {
                    // 如果视频处于播放状态
                    if (player.isPlaying()) {

                        MLogger.logDebug(TAG, "dispatchViewModel dispatch to playTime ${player.getCurrentPosition()}")
                        dispatchViewModel().dispatch(seekProgress.toLong())
                        videoViewModel().startProgressTicker(1000L)
                    } else {
                        // 可能是暂停
                        dispatchViewModel().cancelDispatch()
                    }
                }

                videoViewModel().notify(seekProgress)
            }
        }
    }

    /**
     * 播放视频并视情况seek到指定时刻
     * @return 是否由播放器自动播放
     * */
    fun play(vid: String): Boolean {
        // Returned after the nested withState blocks, which run synchronously, have set it.
        var needPlay = false

        withState(classViewModel()) { state ->
            player.setVideoId(vid)
            // 读取上次播放时间，若无则默认从0开始
            seekRecord = classViewModel().getSavedPlayTime(
                state.commonPageModel
            )
            // A missing record or a negative cacheTime gives 0; for example, cacheTime -5 starts
            // at 0.
            val playTime = seekRecord?.cacheTime?.coerceAtLeast(0) ?: 0

            withState(classViewModel()) {
                // If an interaction point sits exactly at playTime, dispatch starts there without
                // the player being started, and play returns false.
                val needManualDispatch = it.interactionPoints.containsKey(playTime.toLong())
                if (needManualDispatch) {
                    // 无需开始seek
                    dispatchViewModel().dispatch(playTime.toLong())
                    needPlay = false
                } else {
                    // seek到对应时间开始播放
                    player.setStartTime(playTime)
                    player.play()
                    needPlay = true
                }
            }
        }

        return needPlay
    }

    /**
     * Ends the interaction and clears completion before playing. Dispatch restarts at 0 only in
     * the seek callback, once the player has moved back to the start.
     */
    fun restartVideo() {
        MLogger.logDebug(TAG, "restartVideo")
        dispatchViewModel().finishInteraction()
        videoViewModel().updateVideoCompletion(false)

        player.play()
        player.seekTo(0) {
            MLogger.logDebug(TAG, "dispatchViewModel dispatch to playTime ${player.getCurrentPosition()}")
            dispatchViewModel().dispatch(0L)
        }
    }

    fun isPlaying(): Boolean = player.isPlaying()

    fun pause() = player.pause()

    fun resume() = player.play()

    fun getCurrentPosition() = player.getCurrentPosition()

    fun getDuration() = player.getDuration()

    /**
     * True when seekTime is more than 800 ms from the duration, either before or after it; with
     * duration 60000, 59000 is true and 59300 is false.
     */
    fun isSeekNeeded(seekTime: Long) = abs(getDuration() - seekTime) > 800L

    /**
     * 点击时点“播放”/“暂停”
     * */
    private inner class PlayClickListener : View.OnClickListener {
        /**
         * Toggles play and pause and reports a tracking event for each change. Clicks do nothing
         * while the dispatch state is in an interaction.
         */
        override fun onClick(v: View?) {
            withState(dispatchViewModel()) { state ->
                val isInInteraction = state.isInInteraction()
                MLogger.logDebug(TAG, "playClick $isInInteraction ")
                // 弹题状态下禁止播放/暂停
                if (isInInteraction) return@withState

                if (player.isPlaying()) {
                    player.pause()
                    CourseTrackingInfo.reportWithFilters("pause")
                } else {
                    player.play()
                    CourseTrackingInfo.reportWithFilters("play")
                }
            }
        }
    }


    /**
     * These accessors resolve the lazies on first use; the view models are bound to the activity.
     */
    private fun videoControlView(): VideoControlView = videoControlLazy.value
    private fun classViewModel(): InteractionClassViewModel = classViewModelLazy.value
    private fun dispatchViewModel(): InteractionDispatchViewModel = dispatchViewModelLazy.value
    private fun videoViewModel(): InteractionVideoViewModel = videoViewModelLazy.value

    override fun onStart(owner: LifecycleOwner) {
        if (resumeAfterStop) {
            player.play()
        }
    }

    /**
     * Records whether playback was running before pausing, so onStart restores only that case.
     */
    override fun onStop(owner: LifecycleOwner) {
        if (player.isPlaying()) {
            resumeAfterStop = true
            player.pause()
        } else {
            resumeAfterStop = false
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Releases the player when the activity is destroyed; the player is not used after this.
        player.release(true)
    }
}

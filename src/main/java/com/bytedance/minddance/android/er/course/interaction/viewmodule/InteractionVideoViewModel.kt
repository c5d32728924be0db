/*
 * Holds the playback state of an interaction video screen and changes it through MvRx setState
 * calls, each of which produces a copied InteractionVideoState with one field or nested model
 * changed. A VideoPlayer must be passed to setVideoPlayer before startProgressTicker is called,
 * because the ticker reads the player's position on every run. The ticker is a Runnable that posts
 * itself again: each run writes the current position into the seekbar model and schedules the next
 * run, until stopProgressTicker removes it or the model is cleared. The private function classes
 * are reducers that map one state to the next for control locking, seekbar hiding, resolution and
 * buffer changes.
 */
package com.bytedance.minddance.android.er.course.interaction.viewmodule

import android.graphics.Point
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.util.NetworkHelper
import com.bytedance.minddance.android.er.course.interaction.state.InteractionVideoState
import com.dallaren.android.mediaplayer.player.VideoPlayer
import com.ss.android.ex.ui.mvrx.core.MvRxViewModel

class InteractionVideoViewModel(initState: InteractionVideoState) :
    MvRxViewModel<InteractionVideoState>(initState) {
    /**
     * This is lateinit, so reading it before setVideoPlayer throws; ProgressTicker must not run
     * until a player has been set.
     */
    private lateinit var videoPlayer: VideoPlayer

    /**
     * 进度更新
     */
    private val progressTicker = ProgressTicker()

    fun setVideoPlayer(videoPlayer: VideoPlayer) {
        this.videoPlayer = videoPlayer
    }

    /**
     * 更新视频的总时长
     */
    fun updateVideoDuration(duration: Int) {
        // Durations of zero or below are dropped, so the seekbar never gets a non-positive total;
        // for example, -1 arriving before the length is known leaves the previous total in place.
        if (duration <= 0) {
            return
        }
        setState {
            copy(
                videoSeekbarRenderModel = videoSeekbarRenderModel.copy(
                    totalDuration = duration
                )
            )
        }
    }

    fun updateVideoLoadState(state: Int) {
        setState {
            copy(
                videoLoadState = state
            )
        }
    }

    fun updateVideoCompletion(completion: Boolean) {
        setState {
            copy(
                videoCompletion = completion
            )
        }
    }

    fun changePlayStatus(isPlaying: Boolean) {
        setState {
            copy(playing = isPlaying)
        }
    }

    /**
     * 更新当前的播放时间
     */
    fun notify(currentPlayTime: Int) {
        // ProgressTicker calls this on each run; only videoPlayTime changes, and copy keeps
        // totalDuration and bufferPercent as they were.
        setState {
            copy(
                videoSeekbarRenderModel = videoSeekbarRenderModel.copy(videoPlayTime = currentPlayTime)
            )
        }
    }

    fun stopProgressTicker() {
        // startProgressTicker calls this before it posts, so a second start removes the earlier
        // pending tick instead of adding another.
        NetworkHelper.removeCallbacks(progressTicker)
    }

    override fun onCleared() {
        super.onCleared()
        // Ends the tick chain so that nothing reads the player after the view model is gone.
        stopProgressTicker()
    }

    /**
     * The parameter sets only the delay before the first tick; every later tick uses the fixed 30
     * in ProgressTicker.run.
     */
    fun startProgressTicker(duration: Long = 30L) {
        stopProgressTicker()
        NetworkHelper.postDelayed(duration, progressTicker)
    }

    /**
     * 展示或者隐藏控制面板
     */
    fun updateControlVisibility(visible: Boolean) {
        setState {
            copy(
                viewVisibilityModel = viewVisibilityModel.copy(showControlView = visible)
            )
        }
    }

    private class UpdateControlLockState(val lock: Boolean) :
        (InteractionVideoState) -> InteractionVideoState {
        /**
         * Only controlViewLocking is replaced; the other visibility flags carry over through copy.
         */
        override fun invoke(state: InteractionVideoState): InteractionVideoState {
            return state.copy(
                viewVisibilityModel = state.viewVisibilityModel.copy(controlViewLocking = lock)
            )
        }
    }

    private class UpdateControlSeekBar(val hide: Boolean) :
        (InteractionVideoState) -> InteractionVideoState {
        override fun invoke(state: InteractionVideoState): InteractionVideoState {
            return state.copy(
                viewVisibilityModel = state.viewVisibilityModel.copy(forceHideSeekBar = hide)
            )
        }
    }

    /**
     * 只显示【返回】
     */
    /** The lesson video to play next (the activity plays it when it changes). */
    fun setInteractionVid(vid: String) {
        setState { copy(interactionVid = vid) }
    }

    fun setOnlyShowBack(show: Boolean) {
        setState {
            copy(onlyShowBack = show)
        }
    }

    private class ShowControlForTest(val show: Boolean) :
        (InteractionVideoState) -> InteractionVideoState {
        override fun invoke(state: InteractionVideoState): InteractionVideoState {
            // Unlike updateControlVisibility, this also clears controlViewLocking in the same
            // copy, so a shown control ends up unlocked.
            return state.copy(
                viewVisibilityModel = state.viewVisibilityModel.copy(showControlView = show, controlViewLocking = false)
            )
        }
    }

    /**
     * 进度更新器
     */
    private inner class ProgressTicker : Runnable {

        override fun run() {
            notify(videoPlayer.getCurrentPosition())
            // Posting itself again turns one post into a loop with a delay of 30 between runs,
            // which lasts until removeCallbacks breaks it.
            NetworkHelper.postDelayed(30L, this)
        }
    }

    /**
     * 更新高清流畅模式
     */
    private class UpdateVideoResolution(private val highResolution: Boolean) :
        (InteractionVideoState) -> InteractionVideoState {
        override fun invoke(state: InteractionVideoState): InteractionVideoState {
            // changingResolution is set to true here, and only ResetStateTask sets it back to
            // false.
            return state.copy(
                highResolution = highResolution,
                changingResolution = true,
            )
        }
    }

    fun onRenderStart() {
        setState {
            copy(onRenderStart = true)
        }
    }

    /**
     * 需要手动设置视频的宽高（横屏或竖屏）
     */
    fun setAspectRatio(width: Int, height: Int) {
        MLogger.logDebug("DispatchLog", "setAspectRatio: width$width height$height")
        // Zero or negative sizes are ignored; for example, 0 by 720 keeps the previous aspectRatio
        // instead of storing an empty Point.
        if (width <= 0 || height <= 0) {
            return
        }
        setState {
            copy(
                aspectRatio = Point(
                    width,
                    height
                )
            )
        }
    }

    fun setOccurError(occurError: Boolean) {
        MLogger.logDebug("DispatchLog", "setOccurError: $occurError")
        setState {
            copy(occurError = occurError)
        }
    }

    private class ResetStateTask(private val model: InteractionVideoViewModel) : Runnable {
        override fun run() {
            // This nested class is not inner, so it takes the view model as a parameter to reach
            // setState.
            model.setState {
                copy(
                    changingResolution = false
                )
            }
        }
    }

    private class UpdateVideoBufferTime(private val buffer: Int) :
        (InteractionVideoState) -> InteractionVideoState {
        override fun invoke(state: InteractionVideoState): InteractionVideoState {
            // Only bufferPercent is replaced, so the play time and total duration stay unchanged.
            return state.copy(
                videoSeekbarRenderModel = state.videoSeekbarRenderModel.copy(bufferPercent = buffer)
            )
        }
    }

    companion object
}

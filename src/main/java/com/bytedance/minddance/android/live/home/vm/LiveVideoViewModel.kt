/*
 * MvRx view model that records playback events into InteractionVideoState: render start,
 * completion, load state and aspect ratio each replace one field through setState and copy. The
 * player and dispatch view model come in through setters and are only stored here, so both stay
 * null until those setters are called.
 */
package com.bytedance.minddance.android.live.home.vm

import android.annotation.SuppressLint
import android.graphics.Point
import com.bytedance.minddance.android.live.home.component.TextureVideoView
import com.meituan.robust.ChangeQuickRedirect
import com.dallaren.android.log.LogDelegator
import com.ss.android.ex.ui.mvrx.core.MvRxViewModel
import io.reactivex.disposables.Disposable

@SuppressLint("CheckResult")
class LiveVideoViewModel(initState: InteractionVideoState) : MvRxViewModel<InteractionVideoState>(
        initState
) {
    companion object {
        lateinit var changeQuickRedirect: ChangeQuickRedirect
    }

    private var liveDispatchViewModel: LiveDispatchViewModel? = null
    private var videoPlayer: TextureVideoView? = null

    private var disposable: Disposable? = null

    private val tag = "LiveVideoViewModel"

    fun setVideoPlayer(videoPlayer: TextureVideoView) {
        this.videoPlayer = videoPlayer
    }

    fun setLiveDispatchViewModel(liveDispatchViewModel: LiveDispatchViewModel) {
        this.liveDispatchViewModel = liveDispatchViewModel
    }

    fun onRenderStart() {
        // Only ever set to true here; nothing in this class resets it.
        setState { copy(onRenderStart = true) }
    }

    fun updateVideoCompletion(completion: Boolean) {
        setState { copy(videoCompletion = completion) }
    }

    fun updateVideoLoadState(state: Int) {
        setState { copy(videoLoadState = state) }
    }

    fun setAspectRatio(width: Int, height: Int) {
        
        LogDelegator.d(tag,"setAspectRatio() called with: width = [$width], height = [$height]")
        // Sizes with any non-positive side, such as 0 by 720, are logged but leave the previous
        // ratio in place; 1280 by 720 is stored as Point(1280, 720), not reduced.
        if (width > 0 && height > 0) {
            setState {
                copy(aspectRatio = Point(width, height))
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Runs after super.onCleared; the safe call makes this a no-op when no subscription is
        // held.
        disposable?.dispose()
    }
}

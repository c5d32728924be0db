/*
 * Handles a newly loaded VideoModule. It binds the read session from the class state, stores the
 * module in the dispatch view model, and then branches on the module's duration.
 */
package com.bytedance.minddance.android.er.course.interaction

import com.airbnb.mvrx.withState
import com.bytedance.minddance.android.model.VideoModule
import com.bytedance.minddance.android.er.platform.api.ErVideoDataLoaderDelegate

internal class VideoModuleHandler(
    val activity: InteractionClassActivity
) : (VideoModule) -> Unit {
    override fun invoke(videoModule: VideoModule) {
        withState(activity.removeLoadingView(), BindSessionHandler(this))
        activity.dispatchViewModel.setVideoModule(videoModule)
        // Example: a duration of 2001 takes this branch and records the vid. A duration of 2000 or
        // less goes to the else branch, which only resets play time to 0 while Lottie has not
        // started.
        if (videoModule.duration > 2000L) {
            activity.setInteractionVid(videoModule.vid)
            //必须在lottie播放后再预加载
            if (activity.isLottieStarted()) {
                ErVideoDataLoaderDelegate.preloadVideoVid(videoModule.vid)
            } else {
                // If Lottie has not started, the vid is not preloaded and a quit is requested
                // instead.
                activity.onQuitRequested()
            }
        } else {
            if (!activity.isLottieStarted()) {
                activity.dispatchViewModel.setPlayTime(0L)
            }
        }
    }
}

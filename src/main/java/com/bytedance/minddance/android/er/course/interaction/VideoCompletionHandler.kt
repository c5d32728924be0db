/*
 * Reacts to the video-completion flag. Only a true value acts: it hides the loading view and then,
 * based on the dispatch state, either stops there or passes the current vid back to the
 * dispatcher.
 */
package com.bytedance.minddance.android.er.course.interaction

import com.airbnb.mvrx.withState
import com.bytedance.minddance.android.common.log.MLogger

internal class VideoCompletionHandler(private val activity: InteractionClassActivity) : (Boolean) -> Unit {
    override fun invoke(videoCompletion: Boolean) {
        MLogger.logDebug(activity.simpleName, "selectSubscribe InteractionVideoState::videoCompletion $videoCompletion")
        if (videoCompletion) {
            // 视频播放结束
            MLogger.logDebug(activity.simpleName, "videoCompletion")
            activity.hideLoading()
            withState(activity.dispatchViewModel) {
                // Statuses 1 and 2 return early, so neither setVideoVid nor finishModule runs.
                if (it.interactionStatus == 1
                    || it.interactionStatus == 2
                ) {
                    return@withState
                }
                // When setVideoVid returns false, the module is finished instead.
                if (!activity.dispatchViewModel.setVideoVid(activity.videoComponent.currentVid)) {
                    activity.finishModule()
                }
            }
        }
    }
}

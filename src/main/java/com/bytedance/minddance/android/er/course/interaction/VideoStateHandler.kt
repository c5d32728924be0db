/*
 * Decides whether to end the module when the sequence handler fires. A completed video always
 * finishes it. Otherwise it finishes only when the dispatch state's needReturnVideo is false, and
 * nothing happens when it is true.
 */
package com.bytedance.minddance.android.er.course.interaction

import com.airbnb.mvrx.withState
import com.bytedance.minddance.android.er.course.interaction.state.InteractionVideoState

internal class VideoStateHandler(private val handler: SeqChangedHandler) : (InteractionVideoState) -> Unit {
    override fun invoke(videoState: InteractionVideoState) {
        if (videoState.videoCompletion) {
            handler.activity.finishModule()
        } else {
            withState(handler.activity.dispatchViewModel) {
                if(!it.needReturnVideo) {
                    handler.activity.finishModule()
                }
            }
        }
    }

}

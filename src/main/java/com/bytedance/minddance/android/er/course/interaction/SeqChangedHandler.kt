/*
 * When the sequence status is exactly 3, reads the activity's current video state and hands it to
 * VideoStateHandler. Every other status is ignored.
 */
package com.bytedance.minddance.android.er.course.interaction

import com.airbnb.mvrx.withState

internal class SeqChangedHandler(val activity: InteractionClassActivity) : (Int) -> Unit {
    override fun invoke(status: Int) {
        if (status == 3) {
            val videoViewModel = activity.videoViewModel
            withState(videoViewModel, VideoStateHandler(this))
        }
    }
}

/*
 * Handles the quit click by dismissing the quit dialog, running the optional extra callback,
 * recording a quit event from the current class state, clearing the quit view, reporting tracking
 * and finishing the activity. The nested state listener appends the event, so it must run before
 * reportCurrent. withState runs its block at once on the current state, which keeps that order.
 */
package com.bytedance.minddance.android.er.course.interaction

import android.view.View
import com.airbnb.mvrx.withState
import com.bytedance.minddance.android.er.course.interaction.api.events.CourseTrackingInfo
import com.bytedance.minddance.android.er.course.interaction.state.InteractionClassState
import com.bytedance.minddance.android.er.question.api.InteractionTask

internal class QuitListener(
    private val activity: InteractionClassActivity,
    private val clickQuit: (() -> Unit)?,
    private val currentPlayTime: Int,
    private val interactionInfo: InteractionTask
) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.dismissQuitDialog()
        clickQuit?.invoke()
        withState(activity.removeLoadingView(), QuitStateListener(this))
        activity.setQuitView(null)
        CourseTrackingInfo.instance.reportCurrent()
        activity.finish()
    }

    private class QuitStateListener(private val listener: QuitListener) : (InteractionClassState) -> Unit {
        override fun invoke(state: InteractionClassState) {
            // A null legoData marks the Lego data as never returned. Any non-null value, whatever
            // its load state, is tracked as background.
            val backTime = if (state.legoData == null) {
                TrackerConstants.LEGO_NOT_RETURN
            } else {
                TrackerConstants.LEGO_BACKGROUND
            }
            CourseTrackingInfo.instance.interactionPlayTime(listener.currentPlayTime)
                .doingInteractionData(listener.interactionInfo)
                .appendTrackingEvent(
                    TrackerConstants.EVENT_INTERACTION_QUIT_PAGE, TrackerConstants.LEGO_RETURN_TIME to backTime
                )
        }
    }
}

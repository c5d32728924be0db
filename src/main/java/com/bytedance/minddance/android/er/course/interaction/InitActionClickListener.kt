/*
 * Handles the click that finishes a question's audio. It stamps the question start time, logs the
 * click, switches the interaction state, shows a spinner on the complete button and starts an
 * upload. All state lives in the activity and is reached through LittleLecturerActivity's static
 * accessors.
 */
package com.bytedance.minddance.android.er.course.interaction

import android.view.View
import com.airbnb.mvrx.withState
import com.bytedance.minddance.android.er.course.detail.event.LittleLecturerEventHelper
import com.bytedance.minddance.android.er.course.interaction.widget.AudioLoadingBtn
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class InitActionClickListener(private val activity: LittleLecturerActivity) : (View) -> Unit
{
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun invoke(it: View) {
        val patch = PatchProxy.proxy(arrayOf<View?>(it), this, changeQuickRedirect, false, 4120)
        if (patch.isSupported) {
            return
        }
        LittleLecturerActivity.setQuestionStartTime(activity, System.currentTimeMillis())
        // withState reads the current view-model state, so the logged duration and uploading flag
        // reflect the moment of the click.
        withState(LittleLecturerActivity.getClassViewModel(activity)) { state ->
            LittleLecturerEventHelper.logClickQuestionAudioFinish(LittleLecturerActivity.getSessionElapsedOf(activity).toInt(),
                    state.audioItem.duration.toString(), if (LittleLecturerActivity.isUploading(activity)) {
                "1"
            } else {
                "0"
            })
        }
        // up-load audio
        LittleLecturerActivity.updateInteractionState(activity, 2)
        activity.findViewById<AudioLoadingBtn>(R.id.lecturer_complete_btn).showLoading()
        LittleLecturerActivity.updateUploadingStatus(activity, true)
        // The upload starts only when a lecturer id exists (RecordCallback sets it from the file
        // path). Otherwise the button keeps loading and the uploading flag stays true.
        LittleLecturerActivity.getLecturerId(activity)?.let {
            LittleLecturerActivity.getClassViewModel(activity).uploadAudio(it, LittleLecturerActivity.getRecordTime(activity).toInt(),
                    LittleLecturerActivity.getAnswerModel(activity))
        }
    }
}

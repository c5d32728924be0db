/*
 * Reports and applies an audio upload failure for the activity. run() logs the upload result with
 * session and question elapsed times, the audio URI and the uploading flag. It then clears the
 * uploading status, shows the error on the complete button and calls the activity's failure
 * handling.
 */
package com.bytedance.minddance.android.er.course.interaction

import com.airbnb.mvrx.withState
import com.bytedance.minddance.android.er.course.detail.event.LittleLecturerEventHelper
import com.bytedance.minddance.android.er.course.interaction.widget.AudioLoadingBtn
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class StateRefreshTask(private val activity: LittleLecturerActivity) : Runnable {

    companion object {
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {

        // When the Robust patch hook reports support, the patched code has handled the call, so
        // this body is skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 4154).isSupported) {
            return
        }
        withState(activity.getClassViewModel()) { state ->

            val audioType = if (activity.findViewById<AudioLoadingBtn>(R.id.lecturer_complete_btn).retry) "retry" else "first"
            // Logging happens before updateUploadingStatus(false), so the "1"/"0" value records
            // the uploading flag as it was at failure time.
            LittleLecturerEventHelper.logQuestionAudioUploadResult(activity.getSessionElapsedOf().toInt(), 0, activity.getQuestionElapsedOf().toInt(), audioType, state.audioItem.uri.toString(), if (activity.isUploading()) "1" else "0")
        }
        activity.updateUploadingStatus(false)
        activity.findViewById<AudioLoadingBtn>(R.id.lecturer_complete_btn).showError()
        activity.triggerUploadFail()
    }
}

/*
 * Receives recorder events for the lecturer screen and keeps the activity's timing, file and
 * audio-item state in step. Starting arms a time-up task and records the start time; error and
 * completion cancel that task. Completion also computes the recording length, stores the file path
 * as the lecturer id and updates the class view model's audio item. Volume events drive the wave
 * view.
 */
package com.bytedance.minddance.android.er.course.interaction

import android.os.SystemClock
import com.airbnb.mvrx.withState
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.toast.showToastText
import com.bytedance.minddance.android.er.course.interaction.model.AudioItem
import com.bytedance.minddance.android.er.course.interaction.g.RecordController
import com.bytedance.minddance.android.er.course.interaction.g.RecordUtils
import com.bytedance.minddance.android.er.course.interaction.widget.RecordWaveView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RecordCallback(private val activity: LittleLecturerActivity) : RecordController.Callback {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onRecordStart() {
        val patch = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 4109)
        if (patch.isSupported) {
            return
        }
        MLogger
                .logDebug(activity.getSimpleName(), "onRecordStart")
        // The time-up task fires after the time limit unless an error or completion removes it
        // first. With no handler, no limit is enforced.
        LittleLecturerActivity.getHandler(activity)?.postDelayed(LittleLecturerActivity.getTimeUpTask(activity),
                LittleLecturerActivity.getTimeLimit(activity))
        // elapsedRealtime is monotonic, so the subtraction in onRecordComplete is unaffected by
        // wall-clock changes.
        LittleLecturerActivity.setStartTime(activity, SystemClock.elapsedRealtime())
        LittleLecturerActivity.triggerRecordState(activity)
    }

    override fun onRecordError(errorMsg: String?) {
        val patch = PatchProxy.proxy(arrayOf(errorMsg), this, changeQuickRedirect, false, 4110)
        if (patch.isSupported) {
            return
        }
        MLogger
                .logDebug(activity.getSimpleName(), "onRecordError $errorMsg")
        LittleLecturerActivity.getHandler(activity)?.removeCallbacks(LittleLecturerActivity.getTimeUpTask(activity))
    }

    override fun onRecordComplete(filePath: String?) {
        val patch = PatchProxy.proxy(arrayOf(filePath), this, changeQuickRedirect, false, 4111)
        if (patch.isSupported) {
            return
        }
        MLogger
                .logDebug(activity.getSimpleName(), "onRecordComplete filePath $filePath")
        LittleLecturerActivity.getHandler(activity)?.removeCallbacks(LittleLecturerActivity.getTimeUpTask(activity))
        // This is the recording length in milliseconds. For example, a start at 10000 and
        // completion at 13500 give 3500.
        LittleLecturerActivity.setRecordTime(activity, SystemClock.elapsedRealtime() - LittleLecturerActivity.getStartTime(activity))
        LittleLecturerActivity.setLecturerId(activity, filePath)
        RecordUtils.onRecordFinished(activity)
        withState(LittleLecturerActivity.getClassViewModel(activity)){
            state ->
            LittleLecturerActivity.setUploading(activity, state.audioItem.duration == 0)
            // Takes shorter than the poll interval are rejected. With an interval of 1000, a 600
            // ms take shows the too-short toast, stops playback and resubmits the previous audio
            // item with flag 0. A 1500 ms take becomes a new recorded item with flag 1.
            if(LittleLecturerActivity.getRecordTime(activity) < LittleLecturerActivity.getPollInterval(activity)) {
                showToastText(activity.getString(R.string.er_course_interaction_audio_time_too_short))
                LittleLecturerActivity.triggerStopPlayback(activity)
                MLogger
                        .logDebug(activity.getSimpleName(), "withState littleLecturerClassViewModel ")
                val statusUploading = AudioItem(state.audioItem.recorded, state.audioItem.duration, state.audioItem.filePath)
                LittleLecturerActivity.getClassViewModel(activity).updateAudioItem(statusUploading, 0)
            } else {
                val statusUploading = AudioItem(true, LittleLecturerActivity.getRecordTime(activity).toInt(), LittleLecturerActivity.getLecturerId(activity))
                LittleLecturerActivity.getClassViewModel(activity).updateAudioItem(statusUploading, 1)
            }
        }
    }

    override fun onRecordVolumeChanged(volume: Int) {
        val patch = PatchProxy.proxy(arrayOf(volume), this, changeQuickRedirect, false, 4112)
        if (patch.isSupported) {
            return
        }
        MLogger
                .logDebug(activity.getSimpleName(), "onRecordVolumeChanged volume $volume")
        activity.findViewById<RecordWaveView>(R.id.record_wave_view).updateLevel(volume)
    }
}

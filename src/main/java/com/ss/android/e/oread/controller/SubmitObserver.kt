/*
 * Handles evaluation submit results for a RecordController. On success, data already marked
 * hasGetResult is ignored. Otherwise, while recording, only finished data stops the recorder,
 * finishes the dub and dispatches the result; once recording has ended, any data does both. On
 * error, finishDub runs only when recording has stopped and the view model does not already hold a
 * result.
 */
package com.ss.android.e.oread.controller

import androidx.lifecycle.Observer
import com.ss.android.e.audio.AudioLogger
import com.ss.android.e.oread.model.DubData
import com.ss.android.e.oread.model.Resource
import com.ss.android.e.oread.model.Status

class SubmitObserver(private val controller: RecordController) : Observer<Resource<DubData>> {

    override fun onChanged(t: Resource<DubData>?) {
        handleSubmitStatus(t!!)
    }

    private fun handleSubmitStatus(resource: Resource<DubData>) {
        when (resource.status) {
            Status.SUCCESS -> {
                val data = resource.data
                AudioLogger.info(
                    "CommonDubView",
                    "bufferAsync success hasGetResult${data?.hasGetResult},${data?.responseSeqNo},${data?.lastSeqNo},${controller.isRecording},${data?.finished}"
                )

                // Example: data with hasGetResult true maps to null, so nothing below runs.
                val dubData = resource.data?.let {
                    if (it.hasGetResult) {
                        null
                    } else {
                        it
                    }
                }

                dubData?.let {
                    if (controller.isRecording) {
                        if (it.finished) {
                            // Stopping here also leads to the recorder's onStop, which runs
                            // RecordController's own end-of-recording branches.
                            RecordController.getRecorder(controller).stop()
                            RecordController.triggerFinishDub(controller)
                            RecordController.submitResult(controller, it)
                        }
                    } else {
                        RecordController.triggerFinishDub(controller)
                        RecordController.submitResult(controller, it)
                    }
                }
            }
            Status.ERROR -> {
                // While recording, errors are left for the recording flow to handle.
                if (controller.isRecording) return
                val viewModel = RecordController.getDubViewModel(controller)
                val dubData = viewModel?.evaluationData
                if (dubData != null && dubData.hasGetResult) return

                RecordController.triggerFinishDub(controller)
            }
            else -> {
            }
        }
    }
}

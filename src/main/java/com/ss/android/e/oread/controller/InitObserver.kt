/*
 * Handles the result of recorder setup for a RecordController. On success it clears the evaluating
 * flag, creates an empty file named by the current time in milliseconds with a .wav suffix in the
 * controller's output directory, starts the recorder writing there with the controller as its
 * listener, and only then stores the file on the controller. On error it reports INITERROR; other
 * statuses are ignored.
 */
package com.ss.android.e.oread.controller

import androidx.lifecycle.Observer
import com.ss.android.e.audio.AudioLogger
import com.ss.android.media.audio.config.AudioRecordConfig
import com.ss.android.e.oread.model.Resource
import com.ss.android.e.oread.model.Status
import java.io.File

class InitObserver(private val controller: RecordController) : Observer<Resource<String>> {

    override fun onChanged(t: Resource<String>?) {
        // A null value throws NullPointerException here.
        handleInitStatus(t!!)
    }

    private fun handleInitStatus(resource: Resource<String>) {
        when (resource.status) {
            Status.SUCCESS -> {
                RecordController.setEvaluating(controller, false)
                AudioLogger.info("AudioRecord", "record init success")
                val file = File(
                    RecordController.getOutputDir(controller),
                    "${System.currentTimeMillis()}.wav"
                )
                // If a file with this name already exists, this returns false, and that result is
                // not checked.
                file.createNewFile()
                RecordController.getRecorder(controller).start(
                    AudioRecordConfig(
                        RecordController.isInitPending(controller), 3840,
                        outputPath = file.absolutePath
                    ), controller
                )
                RecordController.setOutputFile(controller, file)
            }
            Status.ERROR -> {
                controller.reportRecordError(RecordController.Error.INITERROR, null, null)
            }
            else -> { }
        }
    }
}

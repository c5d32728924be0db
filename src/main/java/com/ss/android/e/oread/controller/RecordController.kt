/*
 * Drives one recording session as the recorder's listener. The recorder reports onStart,
 * onBufferPull, onStop and onError; this class schedules and cancels a stop timer on the handler,
 * feeds audio to the DubViewModel, and maps outcomes to RecordCallback events. InitObserver and
 * SubmitObserver reach its private state through the companion accessors, setting the output file
 * and the evaluating flag and triggering finishDub and result dispatch. recorder, handler, logTag
 * and outputDir are lateinit and must be assigned before any callback runs.
 */
package com.ss.android.e.oread.controller

import android.os.Handler
import android.text.TextUtils
import com.ss.android.e.audio.AudioLogger
import com.ss.android.e.audio.listener.AudioRecordListener
import com.ss.android.e.audio.record.AudioRecorder
import com.ss.android.e.audio.record.RecordErrorType
import com.ss.android.e.oread.audiofile.AudioFileChecker
import com.ss.android.e.oread.audioevaluation.DubViewModel
import com.ss.android.e.oread.model.DubData
import java.io.File

class RecordController : AudioRecordListener {

    interface RecordCallback {
        fun onRecordStart()

        fun onRecordError(errCode: Error, errMsg: String?)

        fun onFileReady(filePath: String?)

        fun onSubmitResult(result: DubData)

        fun onRecordEnd(duration: Int)
    }

    enum class Error {
        NETERROR,
        INITERROR,
        TRYAGAIN,
        LESS1SECOND,
        SYSTEMERROR,
        UNKNOW
    }

    /**
     * Read by onStop to choose TRYAGAIN over NETERROR, and cleared there.
     */
    private var retried = false

    private lateinit var recorder: AudioRecorder

    /**
     * While true, buffers are not pushed to the view model, the stop timer is 5000 ms, and onStop
     * reports an error instead of delivering the file.
     */
    private var evaluating = false

    /**
     * Passed by InitObserver as the first AudioRecordConfig argument.
     */
    private var initPending = false

    /**
     * Set by InitObserver after the recorder starts; cleared when onStop finds the file too small.
     */
    private var outputFile: File? = null

    private lateinit var logTag: String

    private lateinit var outputDir: String

    private lateinit var handler: Handler

    // 录音超时时间，过期触发强制停止录音
    private var maxRecordMillis: Long = 0

    /**
     * Lazy, so one Runnable instance is reused: removeCallbacks matches by identity, and
     * cancelTimer can only remove the same object that scheduleTimer posted.
     */
    private val recordTimerRunnableDelegate = lazy {
        Runnable {
            // 录音的最长时间到，需要停止录音
            recorder.stop()
        }
    }
    private val recordTimerRunnable by recordTimerRunnableDelegate

    private var callback: RecordCallback? = null

    /**
     * Set true in onStart and false in onStop; SubmitObserver reads it through isRecording.
     */
    private var recording = false

    val isRecording get() = recording

    private var dubViewModel: DubViewModel? = null

    /**
     * The view model is reset at once, and its evaluation is finished 300 ms later on the handler.
     */
    private fun finishDub() {
        dubViewModel?.reset()
        handler.postDelayed({
            dubViewModel?.finishEvaluation()
        }, 300)
    }

    private fun dispatchResult(result: DubData) {
        callback?.onSubmitResult(result)
    }

    override fun onBufferPull(bytes: ByteArray) {
        if (!evaluating) {
            dubViewModel?.pushAudioData(bytes)
        }
    }

    /**
     * Branches are tried in order. An evaluating session always ends in an error: TRYAGAIN if
     * retried, which also clears retried, otherwise NETERROR. Otherwise a missing path does
     * nothing, a file over 44 bytes goes to onFileReady, and a file of 44 bytes or fewer is
     * dropped with SYSTEMERROR.
     */
    override fun onStop(recordIntervals: Int) {
        recording = false
        AudioLogger.info(
            "DubAudioRecordController",
            "onEndRecord recordIntervals:${recordIntervals},filepath:${outputFile?.absolutePath}"
        )
        // Cancelling first keeps a pending timer from calling recorder.stop after the session has
        // ended.
        cancelTimer()
        callback?.onRecordEnd(recordIntervals)
        when {
            evaluating && retried -> {
                retried = false
                reportRecordError(Error.TRYAGAIN, outputFile?.absolutePath, null)
            }
            evaluating && !retried -> {
                reportRecordError(Error.NETERROR, outputFile?.absolutePath, null)
            }
            outputFile?.absolutePath.isNullOrEmpty() -> { }
            AudioFileChecker.classifyFile(outputFile?.absolutePath) != 0 -> {
                callback?.onFileReady(outputFile?.absolutePath)
            }
            else -> {
                // With outputFile cleared, a repeated onStop outside evaluation takes the
                // empty-path branch and does nothing.
                outputFile = null
                finishDub()
                reportRecordError(
                    Error.SYSTEMERROR,
                    null,
                    "file size less 44B，recordIntervals:$recordIntervals"
                )
                AudioLogger.info("AudioRecordController", "onEndRecord SYSTEMERROR")
            }
        }
    }

    override fun onError(error: RecordErrorType, errMsg: String?, code: Int) {
        AudioLogger.info("DubAudioRecordController", "error:${error.name},msg:${errMsg}")
        when (error) {
            RecordErrorType.ERROR_INITIALIZING,
            RecordErrorType.ERROR_START,
            RecordErrorType.ERROR_PREPARE -> {
                reportRecordError(Error.INITERROR, null, errMsg)
            }
            RecordErrorType.ERROR_STOP -> {
                // A failed stop is treated as an ended recording with interval -1, so callers
                // still get onRecordEnd and the file check.
                onStop(-1)
            }
            else -> {
            }
        }
    }

    override fun onStart() {
        AudioLogger.info("DubAudioRecordController", "onStartRecord")
        recording = true
        callback?.onRecordStart()
        // Evaluating sessions are capped at 5000 ms; others use maxRecordMillis.
        if (evaluating) {
            scheduleTimer(5000)
        } else {
            scheduleTimer(maxRecordMillis)
        }
    }

    override fun onVolumeChange(volume: Int) {
    }

    private fun scheduleTimer(maxRecordMillis: Long) {
        handler.postDelayed(recordTimerRunnable, maxRecordMillis)
    }

    private fun cancelTimer() {
        handler.removeCallbacks(recordTimerRunnable)
    }

    /**
     * Logs the error name under logTag and forwards code and path to the callback; it is internal
     * so InitObserver can report INITERROR.
     */
    internal fun reportRecordError(errCode: Error, filePath: String?, errMsg: String?) {
        AudioLogger.info(logTag, "onRecordError,error:${errCode.name},")
        callback?.onRecordError(errCode, filePath)
    }

    override fun onData(data: String) {
    }

    /**
     * Accessors that let the observers in this package read and change private state without
     * making it public.
     */
    companion object {
        internal fun getDubViewModel(controller: RecordController): DubViewModel? {
            return controller.dubViewModel
        }

        internal fun getRecorder(controller: RecordController): AudioRecorder {
            return controller.recorder
        }

        internal fun getOutputDir(controller: RecordController): String {
            return controller.outputDir
        }

        internal fun isInitPending(controller: RecordController): Boolean {
            return controller.initPending
        }

        internal fun triggerFinishDub(controller: RecordController) {
            controller.finishDub()
        }

        internal fun setOutputFile(controller: RecordController, file: File) {
            controller.outputFile = file
        }

        internal fun setEvaluating(controller: RecordController, b: Boolean) {
            controller.evaluating = b
        }

        internal fun submitResult(controller: RecordController, data: DubData) {
            controller.dispatchResult(data)
        }
    }
}

// Stand-in for the audio recorder SDK's entry point (not served): runs the SDK's own recorders (AudioRecordByCycle or
// AudioRecordByNotify, as the config asks) on the device microphone.
package com.ss.android.e.audio.record

import com.ss.android.e.audio.callback.RecordCallback
import com.ss.android.media.audio.config.AudioRecordConfig

class AudioRecorder {
    private var recorder: Recorder? = null

    /** Starts a recording into recordConfig.filePath; a recording still running is released first. */
    fun start(recordConfig: AudioRecordConfig, callback: RecordCallback?) {
        recorder?.release()
        recorder = if (recordConfig.useCycleType) {
            AudioRecordByCycle(recordConfig, callback)
        } else {
            AudioRecordByNotify(recordConfig, callback)
        }
        recorder?.prepare()
    }

    /** The recording's length in ms (0 when none runs); the callback gets onStop. */
    fun stop(): Int = recorder?.stop() ?: 0

    fun release() {
        recorder?.release()
        recorder = null
    }
}

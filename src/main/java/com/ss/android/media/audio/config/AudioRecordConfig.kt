/*
 * Immutable audio recording settings with every field defaulted, so callers name only their
 * overrides or use copy(). The defaults are microphone input, 16-bit PCM, a 16000 sample rate and
 * no filePath.
 */
package com.ss.android.media.audio.config

import android.media.AudioFormat
import android.media.MediaRecorder

data class AudioRecordConfig(
    val readFirstWhenStart: Boolean = false,
    val useCycleType: Boolean = false,
    val bufferSize: Int = 3840,
    val channelConfig: Int = 2,
    val sampleRate: Int = 16000,
    val audioSource: Int = MediaRecorder.AudioSource.MIC,
    val audioFormat: Int = AudioFormat.ENCODING_PCM_16BIT,
    val timerInterval: Int = 120,
    val volumeInterval: Long = 100L,
    val filePath: String? = null
)

// Stand-in for the audio recorder SDK's WAV writer (not served): the 44-byte PCM header, its sizes patched at stop.
package com.ss.android.e.audio.wav

import java.io.RandomAccessFile

object WavHeaderWriter {
    /** Writes the header at the file's start; false when it could not be written. */
    fun writeWavHeader(file: RandomAccessFile?, channels: Short, sampleRate: Int, bitsPerSample: Short): Boolean {
        file ?: return false
        return try {
            val blockAlign = channels * bitsPerSample / 8
            file.setLength(0)
            file.writeBytes("RIFF")
            file.writeInt(0) // RIFF size, set at stop
            file.writeBytes("WAVE")
            file.writeBytes("fmt ")
            file.writeInt(Integer.reverseBytes(16))
            file.writeShort(java.lang.Short.reverseBytes(1).toInt()) // PCM
            file.writeShort(java.lang.Short.reverseBytes(channels).toInt())
            file.writeInt(Integer.reverseBytes(sampleRate))
            file.writeInt(Integer.reverseBytes(sampleRate * blockAlign))
            file.writeShort(java.lang.Short.reverseBytes(blockAlign.toShort()).toInt())
            file.writeShort(java.lang.Short.reverseBytes(bitsPerSample).toInt())
            file.writeBytes("data")
            file.writeInt(0) // data size, set at stop
            true
        } catch (e: java.io.IOException) {
            false
        }
    }
}

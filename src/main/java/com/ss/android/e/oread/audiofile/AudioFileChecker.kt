/*
 * Sorts a file by byte length into 0 (44 bytes or fewer, missing, or any thrown error), 1 (45 to
 * 32767 bytes) or 2 (32768 bytes or more).
 */
package com.ss.android.e.oread.audiofile

import com.ss.android.e.audio.AudioLogger
import java.io.File

object AudioFileChecker {
    fun classifyFile(filePath: String?): Int {
        AudioLogger.info("AudioFile", "filepath:$filePath")
        return try {
            // A null path throws here and is caught below, so it also yields 0.
            val fileLength = File(filePath!!).length()
            when {
                fileLength <= 44 -> 0
                (fileLength < 32768 && fileLength > 44) -> 1
                else -> 2
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            0
        }
    }
}

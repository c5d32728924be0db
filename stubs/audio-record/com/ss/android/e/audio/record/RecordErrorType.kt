// Stand-in for the audio recorder SDK's error kinds (not served): the step of recording that failed.
package com.ss.android.e.audio.record

enum class RecordErrorType {
    ERROR_INITIALIZING,
    ERROR_PREPARE,
    ERROR_START,
    ERROR_READ_BUFFER,
    ERROR_STOP,
    ERROR_IO_EXCEPTION
}

// Stand-in for the audio recorder SDK's logger (not served): writes to the platform log.
package com.ss.android.e.audio

import android.util.Log

object AudioLogger {
    fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    fun log(tag: String, msg: String) {
        Log.i(tag, msg)
    }
}

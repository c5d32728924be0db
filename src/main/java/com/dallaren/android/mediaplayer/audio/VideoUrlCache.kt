/*
 * Process-wide map from vid to fetched URL, plus a Handler on the main looper for delivering
 * results.
 */
package com.dallaren.android.mediaplayer.audio

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ConcurrentHashMap

object VideoUrlCache {

    interface ResultCallback {
        fun onResult(success: Boolean)
    }

    var cache = ConcurrentHashMap<String, String>()
        private set

    val handler = Handler(Looper.getMainLooper())
}

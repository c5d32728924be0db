package com.dallaren.android.util

import android.os.Handler
import android.os.Looper

/**
 * Runs tasks on the main thread after a delay; a task can be taken back before it runs.
 */
object MainThreadDelayer {
    private val handler = Handler(Looper.getMainLooper())

    fun schedule(delayMillis: Long, task: Runnable) {
        handler.postDelayed(task, delayMillis)
    }

    fun cancel(task: Runnable) {
        handler.removeCallbacks(task)
    }
}

/*
 * Runs queued tasks on the main looper one at a time, spaced about one frame apart, through a
 * handler created lazily on first post.
 */
package com.bytedance.minddance.android.common.component

import android.os.Handler
import android.os.Looper
import java.util.LinkedList

object MainHandlerQueue {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * True while a drain pass has been reposted because a task was taken; guarded by lock together
     * with queue.
     */
    private var posting = false
    private val lock = Any()
    private val queue = LinkedList<Runnable>()

    // Runs one queued task per pass and reposts itself while tasks remain.
    private val drainRunnable = object : Runnable {
        override fun run() {
            var next: Runnable? = null
            synchronized(lock) {
                posting = false
                next = if (queue.isEmpty()) {
                    null
                } else {
                    posting = true
                    // Takes the oldest task first, so tasks run in the order they were queued.
                    queue.removeAt(0)
                }
                if (next != null) {
                    // The delay is 1000 / 60.0 = 16.67, truncated to 16 ms between tasks.
                    postDelayed(this, (1000 / 60.toDouble()).toLong())
                }
            }
            // Runs the task after leaving the lock, so the task may itself take the lock without
            // blocking.
            next?.run()
        }
    }

    fun postDelayed(runnable: Runnable?, delay: Long) {
        if (runnable == null) return
        handler.postDelayed(runnable, delay)
    }
}

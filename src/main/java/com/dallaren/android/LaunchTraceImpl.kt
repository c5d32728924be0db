/*
 * Times one app launch on the elapsed-realtime clock and logs it: startTrace stamps the start and
 * empties the span table, each endSpan logs the time since its matching startSpan, and endTrace
 * logs the whole launch once. Every method holds this instance's lock, so spans may start and end
 * on different threads.
 */
package com.dallaren.android

import android.os.SystemClock
import android.util.Log

/** The launch trace: times the spans of one launch and logs each span and the whole launch. */
class LaunchTraceImpl : ILaunchTrace {
    private var traceStart = 0L
    private val spans = HashMap<String, Long>()

    @Synchronized
    override fun startTrace() {
        traceStart = SystemClock.elapsedRealtime()
        spans.clear()
    }

    @Synchronized
    override fun startSpan(moduleInit: String, name: String) {
        spans["$moduleInit#$name"] = SystemClock.elapsedRealtime()
    }

    @Synchronized
    override fun endSpan(moduleInit: String, name: String) {
        val start = spans.remove("$moduleInit#$name") ?: return
        Log.i(TAG, "span $moduleInit/$name: ${SystemClock.elapsedRealtime() - start} ms")
    }

    @Synchronized
    override fun endTrace(launchMode: Int, activityFullClassName: String, time: Long) {
        // Zero marks no running trace, so an endTrace after an end or a cancel logs nothing.
        if (traceStart == 0L) return
        Log.i(TAG, "launch $launchMode to $activityFullClassName: ${SystemClock.elapsedRealtime() - traceStart} ms ($time)")
        traceStart = 0L
    }

    @Synchronized
    override fun cancelTrace() {
        traceStart = 0L
        spans.clear()
    }

    private companion object {
        const val TAG = "LaunchTrace"
    }
}

/*
 * Handles an unexpected throwable in two steps. First it calls uploadRecentAlog through
 * SlardarMonitorDelegator and passes the throwable to h.a. Then it builds an event with b.a,
 * passes it to e.a().a with CrashType.ENSURE, and hands it to a computation thread that adds
 * context data and passes it to c.a. Both overloads follow this order, and the one-argument form
 * leaves msg at its default.
 */
package com.dallaren.android

import com.bytedance.common.utility.h
import com.bytedance.crash.CrashType
import com.bytedance.crash.f.b
import com.bytedance.crash.runtime.assembly.e
import com.bytedance.crash.util.s
import com.bytedance.crash.upload.c
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.threadpool.ThreadSchedulers
import java.util.ArrayList

class ThrowableUtilImpl : IThrowableUtil {

    companion object {
        /**
         * Passed as the hour argument of uploadRecentAlog.
         */
        const val HOUR = 2
    }

    override fun ensureNotReachHere(msg: String, throwable: Throwable) {
        ensureNotReachHereImpl(throwable)
        ensureNotReachHereMonitorImpl(msg, throwable)
    }

    override fun ensureNotReachHere(throwable: Throwable) {
        ensureNotReachHereImpl(throwable)
        ensureNotReachHereMonitorImpl(throwable = throwable)
    }

    private fun ensureNotReachHereMonitorImpl(msg: String = "", throwable: Throwable) {
        val stackTraceElement =
            StackTraceElement(javaClass.name, "", "", 0)
        val eventBody =
            b.a(
                stackTraceElement, s.a(throwable), msg,
                Thread.currentThread().name, true, "EnsureNotReachHere",
                "npth_force_apm_crash"
            )

        eventBody.a("filter_key", "filter_value")
        eventBody.b("custom_key", "custom_value")
        eventBody.a("custom_long_key", ArrayList<Any>())
        // This runs on the calling thread before the background task is scheduled, so it happens
        // before the later additions to eventBody.
        e.a().a(CrashType.ENSURE, eventBody)
        // Fill in device data and upload the event off the calling thread
        ThreadSchedulers.runOnComputationThread {
            val crashContext = AppConfigDelegate.getContext()
            com.bytedance.crash.util.a.a(
                crashContext,
                eventBody.h()
            )
            eventBody.b(com.bytedance.crash.util.t.a(crashContext))
            eventBody.a(com.bytedance.crash.runtime.assembly.b.a())
            c.a(eventBody)
        }
    }

    private fun ensureNotReachHereImpl(throwable: Throwable) {
        // Uses HOUR and the upload limit from the shared ALogModel, which is created on first use.
        SlardarMonitorDelegator.uploadRecentAlog(
            HOUR,
            "custom_exception",
            ALogModelHolder.getLogModel().uploadCustomExceptionLimitHour
        )
        h.a(throwable)
    }
}

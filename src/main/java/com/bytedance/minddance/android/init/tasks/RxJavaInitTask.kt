/*
 * Installs a process-wide RxJava error handler through RxJavaPlugins. Every error that reaches it
 * is logged as a warning. An UndeliverableException stops there. Any other error is rethrown in
 * debug mode and only logged otherwise.
 */
package com.bytedance.minddance.android.init.tasks

import com.bytedance.lego.init.annotation.InitTask
import com.bytedance.lego.init.model.d
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.network.DebugUtils
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins

@InitTask
class RxJavaInitTask : d() {
    override fun run() {
        RxJavaPlugins.setErrorHandler(UndeliverableErrorHandler)
    }

    object UndeliverableErrorHandler : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            // Logs before the type check, so every throwable is logged with the
            // "UndeliverableException" label, even when it is some other type.
            MLogger.logWarn(
                "MindDanceApplication",
                "UndeliverableException: " + MLogger.getStackTraceString(throwable)
            )
            if (throwable is UndeliverableException) {
                return  //ignore UndeliverableException
            }
            if (DebugUtils.isDebugMode()) {
                // Rethrowing from the RxJavaPlugins handler lets the error escape to the thread's
                // uncaught-exception handling; outside debug mode such errors are only logged.
                throw throwable
            }
        }
    }
}

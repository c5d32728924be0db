/*
 * Runs code and catches any Throwable it throws, printing the stack trace instead of letting it
 * reach the caller. runSafelyAction wraps a lambda in a Runnable and routes it through runSafely.
 */
package com.dallaren.android.executor

import kotlin.jvm.JvmStatic

object SafeRunner {

    @JvmStatic
    fun runSafely(runnable: Runnable) {
        try {
            runnable.run()
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    @JvmStatic
    fun runSafelyAction(action: () -> Unit) {
        runSafely(Runnable {
            action()
        })
    }
}

/*
 * Sends runnables and Kotlin lambdas to the scheduler from PrekScheduler.main(), either at once or
 * after a delay, wrapping lambdas in FunctionRunnable. The delayed variants return the Disposable
 * from scheduleDirect so callers can cancel pending work, while the immediate ones discard it.
 */
package com.bytedance.minddance.android.common.component

import com.dallaren.android.threadpool.PrekScheduler
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

object MainThreadScheduler {

    /** This object, for callers that read it as MainThreadScheduler.instance. */
    val instance: MainThreadScheduler
        get() = this

    private val mainScheduler: Scheduler = PrekScheduler.main()

    /**
     * The delay unit defaults to milliseconds when not given.
     */
    fun scheduleDelayed(runnable: Runnable, delay: Long, unit: TimeUnit = TimeUnit.MILLISECONDS): Disposable? {
        return mainScheduler.scheduleDirect(runnable, delay, unit)
    }

    fun scheduleFunctionDelayed(f: () -> Unit, delay: Long, unit: TimeUnit = TimeUnit.MILLISECONDS): Disposable? {
        return mainScheduler.scheduleDirect(FunctionRunnable(f), delay, unit)
    }

    fun scheduleFunction(f: () -> Unit) {
        mainScheduler.scheduleDirect(FunctionRunnable(f))
    }

    fun schedule(runnable: Runnable) {
        mainScheduler.scheduleDirect(runnable)
    }
}

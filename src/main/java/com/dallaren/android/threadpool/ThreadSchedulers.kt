/*
 * Provides top-level helpers that post a lambda to the main thread, the IO pool or the computation
 * pool, plus an Rx transformer that moves work from IO to main. Each helper wraps the lambda in
 * FunctionRunnable before handing it off. The ThreadSchedulers object re-exports these helpers as
 * @JvmStatic methods.
 */
package com.dallaren.android.threadpool

import com.bytedance.common.utility.m
import io.reactivex.SingleTransformer
import java.util.concurrent.TimeUnit

/**
 * When m.a() is true, the lambda runs synchronously and finishes before this call returns;
 * otherwise it only runs later from the main scheduler's queue.
 */
fun runOnMainThread(function: () -> Unit) {
    // run directly when already on the main thread
    if (m.a()) {
        function()
    } else {
        PrekScheduler.main().scheduleDirect(FunctionRunnable(function))
    }

}

/**
 * Always posts, even from the main thread. The unit defaults to milliseconds, so a call with delay
 * 500 waits 500 ms.
 */
fun runOnMainThreadDelayed(delay: Long, unit: TimeUnit = TimeUnit.MILLISECONDS, function: () -> Unit) {
    PrekScheduler.main().scheduleDirect(FunctionRunnable(function), delay, unit)
}

fun runOnIoThread(function: () -> Unit) {
    PrekThreadPool.io().execute(FunctionRunnable(function))
}

fun runOnComputationThread(function: () -> Unit) {
    PrekThreadPool.computation().execute(FunctionRunnable(function))
}

/**
 * subscribeOn runs the upstream subscription on the IO scheduler, and observeOn delivers the
 * success or error on main. Apply it with compose.
 */
fun <T> ioToMainTransformer(): SingleTransformer<T, T> {
    return SingleTransformer { upstream ->
        upstream.subscribeOn(PrekScheduler.io()).observeOn(PrekScheduler.main())
    }
}

/**
 * The functions above under the name their callers use, as ThreadSchedulers.runOnMainThread { }.
 */
object ThreadSchedulers {
    @JvmStatic fun runOnMainThread(function: () -> Unit) = com.dallaren.android.threadpool.runOnMainThread(function)
    @JvmStatic fun runOnMainThreadDelayed(delay: Long, unit: TimeUnit = TimeUnit.MILLISECONDS, function: () -> Unit) =
        com.dallaren.android.threadpool.runOnMainThreadDelayed(delay, unit, function)
    @JvmStatic fun runOnIoThread(function: () -> Unit) = com.dallaren.android.threadpool.runOnIoThread(function)
    /**
     * Calls the same function as runOnIoThread under a shorter name.
     */
    @JvmStatic fun io(function: () -> Unit) = com.dallaren.android.threadpool.runOnIoThread(function)
    @JvmStatic fun runOnComputationThread(function: () -> Unit) = com.dallaren.android.threadpool.runOnComputationThread(function)
    @JvmStatic fun <T> ioToMainTransformer(): SingleTransformer<T, T> = com.dallaren.android.threadpool.ioToMainTransformer()
}

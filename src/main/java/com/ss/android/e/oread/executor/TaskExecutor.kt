/*
 * Holds a main-thread Handler, an io pool and a computation pool built at first use of the object.
 * The only public entry, execute, wraps the task in a TTRunnable and hands it to TTExecutor as an
 * API task; the pools and handler are built but not used by execute.
 */
package com.ss.android.e.oread.executor

import android.os.Handler
import android.os.Looper
import com.bytedance.frameworks.core.thread.TTExecutor
import com.bytedance.frameworks.core.thread.TTRunnable
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object TaskExecutor {

    private val ttExecutor: TTExecutor = TTExecutor.getTTExecutor()

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The queue is unbounded, so this pool never grows past its 2 core threads, and
     * allowCoreThreadTimeOut lets those end after 10 ms idle.
     */
    private val ioExecutor = ThreadPoolExecutor(
        2,
        10,
        10L,
        TimeUnit.MILLISECONDS,
        LinkedBlockingDeque<Runnable>(),
        NamedThreadFactory("io")
    )

    private val computationExecutor: ThreadPoolExecutor

    init {
        // Example: 8 processors give 8/2+1 = 5 core and 10 max threads; 2 processors give 2,
        // raised to 4, with 8 max.
        val coreSize = (Runtime.getRuntime().availableProcessors() / 2 + 1).coerceAtLeast(4)
        computationExecutor = ThreadPoolExecutor(
            coreSize,
            coreSize * 2,
            10L,
            TimeUnit.SECONDS,
            LinkedBlockingDeque<Runnable>(),
            NamedThreadFactory("computation")
        )
        ioExecutor.allowCoreThreadTimeOut(true)
    }

    @JvmStatic
    fun execute(task: () -> Unit) {
        ttExecutor.executeApiTask(object : TTRunnable() {
            override fun run() {
                task()
            }
        })
    }

}

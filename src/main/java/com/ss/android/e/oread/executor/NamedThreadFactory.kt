/*
 * Creates daemon threads named app-<prefix>-<n> at the chosen priority, where n counts from 0 for
 * each factory instance, for example app-io-0, app-io-1.
 */
package com.ss.android.e.oread.executor

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicLong

class NamedThreadFactory constructor(
    private val namePrefix: String,
    private val priority: Int = Thread.NORM_PRIORITY
) : ThreadFactory {

    private val threadCounter = AtomicLong()

    override fun newThread(task: Runnable?): Thread {
        val threadName = "app-$namePrefix-${threadCounter.getAndIncrement()}"
        return Thread(task, threadName).also {
            it.isDaemon = true
            it.priority = priority
        }
    }
}

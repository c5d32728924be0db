/*
 * Gives named access to the library's executors. Each getter calls f again on every read and
 * caches nothing, so callers always receive whatever f currently returns.
 */
package com.dallaren.android.threadpool

import com.ss.android.ugc.aweme.thread.ThreadPoolType
import com.ss.android.ugc.aweme.thread.f
import com.ss.android.ugc.aweme.thread.h
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledExecutorService

object ThreadPools2 {

    /**
     * 获取通用 IO 线程池
     */
    val ioPool: ExecutorService
        get() = f.c()

    val defaultPool: ExecutorService
        get() = f.d()

    /**
     * Builds an h request for the SCHEDULED type, passing 1 to a. The cast throws
     * ClassCastException if f returns an executor that is not scheduled.
     */
    val scheduledPool: ScheduledExecutorService
        get() = f.a(h.a(ThreadPoolType.SCHEDULED).a(1).a()) as ScheduledExecutorService

    val serialPool: ExecutorService
        get() = f.a(h.a(ThreadPoolType.SERIAL).a())
}

/*
 * Configures the executor layer from a debug flag and maps the IExThreadPool categories onto four
 * pools held by ThreadPools2. init builds a pool-type list and three time values and passes them,
 * with MONITOR_WHITE_LIST, through the g builder into f.a. It then hands a ThreadPoolMonitor to
 * f.a. Because several categories share one pool, work sent to io, network and db competes for the
 * same threads.
 */
package com.dallaren.android.threadpool

import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory
import com.ss.android.ugc.aweme.thread.ThreadPoolType
import com.ss.android.ugc.aweme.thread.f
import com.ss.android.ugc.aweme.thread.g

import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic

object ExThreadPoolImpl : IExThreadPool {
    /**
     * A one-entry list of a package name, filled by an anonymous ArrayList subclass's init block
     * and passed to the builder's b call.
     */
    private val MONITOR_WHITE_LIST: ArrayList<String> = object : ArrayList<String>(16) {
        init {
            add("com.crashlytics.android.core")
        }
    }

    @JvmStatic
    @ServiceImplFactory
    fun getInst() = this

    override fun init(debug: Boolean) {
        val poolList = mutableListOf<ThreadPoolType>()
        if (debug) {
            poolList.add(ThreadPoolType.IO)
            poolList.add(ThreadPoolType.DEFAULT)
            poolList.add(ThreadPoolType.BACKGROUND)
            poolList.add(ThreadPoolType.SERIAL)
            poolList.add(ThreadPoolType.FIXED)
        } else {
            poolList.add(ThreadPoolType.IO)
            poolList.add(ThreadPoolType.DEFAULT)
        }

        // The three times are in milliseconds. Debug gives 1000, 1000 and 60000; otherwise they
        // are 300000, 300000 and 900000, i.e. five, five and fifteen minutes.
        f.a(
            g.g()
                .a(if (debug) true else false)
                .a(poolList)
                .b(MONITOR_WHITE_LIST)
                .a(if (debug) TimeUnit.SECONDS.toMillis(1) else TimeUnit.MINUTES.toMillis(5))
                .b(if (debug) TimeUnit.SECONDS.toMillis(1) else TimeUnit.MINUTES.toMillis(5))
                .c(if (debug) TimeUnit.MINUTES.toMillis(1) else TimeUnit.MINUTES.toMillis(15))
                .a()
        )

        // Registered only after the configuration call above.
        f.a(ThreadPoolMonitor())
    }

    override fun common(): ExecutorService {
        // common and computation both return defaultPool, so CPU-heavy and general tasks share one
        // executor.
        return ThreadPools2.defaultPool
    }

    override fun io(): ExecutorService {
        return ThreadPools2.ioPool
    }

    override fun network(): ExecutorService {
        // Returns the same ioPool as io and db.
        return ThreadPools2.ioPool
    }

    override fun db(): ExecutorService {
        return ThreadPools2.ioPool
    }

    override fun computation(): ExecutorService {
        return ThreadPools2.defaultPool
    }

    override fun scheduled(): ExecutorService {
        return ThreadPools2.scheduledPool
    }

    override fun serial(): ExecutorService {
        return ThreadPools2.serialPool
    }
}

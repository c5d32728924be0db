/*
 * Configures the thread pool library in init, then hands out executors from ThreadPools2 by kind
 * of work. init chooses the enabled pool types, the list and three time limits from the debug
 * flag. It builds these settings with g's builder, passes them to f.a, and then registers a
 * ThreadPoolMonitor. Several roles share one pool: network and db return the IO pool, and
 * computation returns the default pool.
 */
package com.dallaren.android.threadpool

import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory
import com.ss.android.ugc.aweme.thread.ThreadPoolType
import com.ss.android.ugc.aweme.thread.f
import com.ss.android.ugc.aweme.thread.g
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic

object PrekThreadPoolImpl : IPrekThreadPool {
    /**
     * Passed to the builder's b call in init. The anonymous subclass's init block adds the single
     * entry when the object is constructed, and 16 only sets the initial capacity.
     */
    private val MONITOR_WHITE_LIST = object : ArrayList<String>(16) {
        init {
            add("com.crashlytics.android.core")
        }
    }

    @JvmStatic
    @ServiceImplFactory
    fun getInst() = PrekThreadPoolImpl

    override fun init(debug: Boolean) {
        val poolOpenArr = ArrayList<ThreadPoolType>()
        // Debug mode enables all five listed pool types; release enables only IO and DEFAULT.
        if (debug) {
            poolOpenArr.add(ThreadPoolType.IO)
            poolOpenArr.add(ThreadPoolType.DEFAULT)
            poolOpenArr.add(ThreadPoolType.BACKGROUND)
            poolOpenArr.add(ThreadPoolType.SERIAL)
            poolOpenArr.add(ThreadPoolType.FIXED)
        } else {
            poolOpenArr.add(ThreadPoolType.IO)
            poolOpenArr.add(ThreadPoolType.DEFAULT)
        }
        // The first two limits are 1 s (1000 ms) in debug and 5 min (300000 ms) in release. The
        // third is 1 min (60000 ms) in debug and 15 min (900000 ms) in release.
        f.a(g.g()
            .a(debug)
            .a(poolOpenArr)
            .b(MONITOR_WHITE_LIST)
            .a(if (debug) TimeUnit.SECONDS.toMillis(1) else TimeUnit.MINUTES.toMillis(5))
            .b(if (debug) TimeUnit.SECONDS.toMillis(1) else TimeUnit.MINUTES.toMillis(5))
            .c(if (debug) TimeUnit.MINUTES.toMillis(1) else TimeUnit.MINUTES.toMillis(15))
            .a()
        )
        f.a(ThreadPoolMonitor())
    }

    override fun common(): ExecutorService {
        return ThreadPools2.defaultPool
    }

    override fun io(): ExecutorService {
        return ThreadPools2.ioPool
    }

    override fun network(): ExecutorService {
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

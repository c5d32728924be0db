/*
 * Lazily wraps the PrekThreadPool executors as RxJava schedulers, so each executor is requested
 * only when its scheduler is first used. Computation uses RxJava's own pool, and main uses the
 * Android main-thread scheduler. getInst is the annotated factory, and it returns this singleton.
 */
package com.dallaren.android.threadpool

import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object PrekSchedulerImpl : IPrekScheduler {

    /**
     * Kotlin lazy is synchronized by default, so concurrent first calls build a single scheduler
     * that all later calls share.
     */
    private val commonDelegate = lazy {
        Schedulers.from(PrekThreadPool.common())
    }

    private val ioDelegate = lazy {
        Schedulers.from(PrekThreadPool.io())
    }

    private val computationDelegate = lazy {
        Schedulers.computation()
    }

    private val networkDelegate = lazy {
        Schedulers.from(PrekThreadPool.network())
    }

    private val dbDelegate = lazy {
        Schedulers.from(PrekThreadPool.db())
    }

    @JvmStatic
    @ServiceImplFactory
    fun getInst(): PrekSchedulerImpl {
        return this
    }

    override fun common(): Scheduler {
        return COMMON
    }

    override fun io(): Scheduler {
        return IO
    }

    override fun db(): Scheduler {
        return DB
    }

    override fun computation(): Scheduler {
        return COMPUTATION
    }

    override fun network(): Scheduler {
        return NETWORK
    }

    override fun main(): Scheduler {
        return getMain()
    }

    private fun getMain(): Scheduler {
        return AndroidSchedulers.mainThread()
    }

    /**
     * Reading the value makes the first common() call load PrekThreadPool and run its service
     * lookup.
     */
    private val COMMON: Scheduler
        get() = commonDelegate.value

    private val IO: Scheduler
        get() = ioDelegate.value

    private val COMPUTATION: Scheduler
        get() = computationDelegate.value

    private val NETWORK: Scheduler
        get() = networkDelegate.value

    private val DB: Scheduler
        get() = dbDelegate.value

}

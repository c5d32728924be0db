/*
 * Supplies RxJava schedulers. Four of them wrap executors from ExThreadPool with Schedulers.from,
 * computation uses RxJava's own computation scheduler, and main uses the Android main thread.
 */
package com.dallaren.android.threadpool

import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlin.jvm.JvmStatic

object ExSchedulerImpl : IExScheduler {
    /**
     * Built eagerly when this object is first touched, which also resolves ExThreadPool's delegate
     * at that moment. With ExThreadPoolImpl, IO, NETWORK and DB wrap the same ioPool but are three
     * distinct Scheduler objects.
     */
    private val COMMON = Schedulers.from(ExThreadPool.common())
    private val IO = Schedulers.from(ExThreadPool.io())
    /**
     * This is not backed by ExThreadPool.computation(), so tasks go to RxJava's shared computation
     * threads instead.
     */
    private val COMPUTATION = Schedulers.computation()
    private val NETWORK = Schedulers.from(ExThreadPool.network())
    private val DB = Schedulers.from(ExThreadPool.db())

    @JvmStatic
    @ServiceImplFactory
    fun getInst() = this

    override fun common(): Scheduler = COMMON

    override fun io(): Scheduler = IO

    override fun db(): Scheduler = DB

    override fun computation() = COMPUTATION

    override fun network(): Scheduler = NETWORK

    /**
     * The Android main-thread scheduler is fetched on every call rather than cached in a field.
     */
    override fun main(): Scheduler {
        return getMain()
    }

    private fun getMain(): Scheduler {
        return AndroidSchedulers.mainThread()
    }
}

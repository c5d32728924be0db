/*
 * Service contract that hands out RxJava schedulers per kind of work, plus a main-thread
 * scheduler.
 */
package com.dallaren.android.threadpool

import com.bytedance.news.common.service.manager.IService

import io.reactivex.Scheduler

interface IPrekScheduler: IService {

    fun common(): Scheduler

    fun io(): Scheduler

    fun db(): Scheduler

    fun computation(): Scheduler

    fun network(): Scheduler

    fun main(): Scheduler
}

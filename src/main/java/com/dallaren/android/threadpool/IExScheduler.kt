/*
 * Declares the RxJava schedulers offered per kind of work. ExSchedulerImpl supplies them and
 * ExScheduler forwards to a looked-up instance, so callers depend only on this contract.
 */
package com.dallaren.android.threadpool

import com.bytedance.news.common.service.manager.IService

import io.reactivex.Scheduler

interface IExScheduler: IService {
    /**
     * 通用调度
     * 业务或基础需要使用TP时候的通用调度器
     */
    fun common(): Scheduler

    /**
     * IO调度
     * 通用场景IO读写适用此种调度器
     */
    fun io(): Scheduler

    /**
     * 数据库操作调度
     * 数据库读写操作适用此种调度器
     */
    fun db(): Scheduler

    /**
     * 计算调度器
     */
    fun computation(): Scheduler

    /**
     * 网络调度器
     */
    fun network(): Scheduler

    /**
     * 主线程调度器
     */
    fun main(): Scheduler
}

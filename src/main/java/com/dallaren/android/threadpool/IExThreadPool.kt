/*
 * Declares the executor categories plus an init step. ExThreadPoolImpl implements it and
 * ExThreadPool forwards to a looked-up instance. ExSchedulerImpl wraps four of these executors as
 * schedulers.
 */
package com.dallaren.android.threadpool

import com.bytedance.news.common.service.manager.IService

import java.util.concurrent.ExecutorService

interface IExThreadPool : IService {

    /**
     * In ExThreadPoolImpl, the flag chooses which pool types are configured and the length of each
     * of its three time settings.
     */
    fun init(isDebug: Boolean)

    /**
     * 通用操作
     * 业务或基础需要使用TP时候的通用任务操作
     */
    fun common(): ExecutorService

    /**
     * IO读写操作
     * 通用场景IO读写适用此种线程池
     */
    fun io(): ExecutorService

    /**
     * 数据库操作读写
     * 数据库读写操作适用此种线程池
     */
    fun db(): ExecutorService

    /**
     * [计算密集型任务]
     * 耗CPU的运算等
     */
    fun computation(): ExecutorService

    /**
     * [网络请求类任务]
     */
    fun network(): ExecutorService

    /**
     * [定时任务类任务]
     */
    fun scheduled(): ExecutorService

    /**
     * [串行任务类任务]
     */
    fun serial(): ExecutorService
}

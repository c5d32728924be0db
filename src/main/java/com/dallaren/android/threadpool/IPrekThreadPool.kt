/*
 * Service contract that hands out executor services per kind of work, plus serial and scheduled
 * executors, and an init call that takes a debug flag.
 */
package com.dallaren.android.threadpool

import com.bytedance.news.common.service.manager.IService

import java.util.concurrent.ExecutorService

interface IPrekThreadPool: IService {

    fun common(): ExecutorService

    fun io(): ExecutorService

    fun db(): ExecutorService

    fun computation(): ExecutorService

    fun network(): ExecutorService

    fun serial(): ExecutorService

    fun scheduled(): ExecutorService

    fun init(isDebug: Boolean)
}

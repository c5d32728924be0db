/*
 * Static facade that forwards each executor request and the init call to the IPrekThreadPool
 * implementation obtained from ServiceLocator.
 */
package com.dallaren.android.threadpool

import com.bytedance.news.common.service.manager.locator.ServiceLocator

import java.util.concurrent.ExecutorService

object PrekThreadPool : IPrekThreadPool {

    /**
     * Looked up once, when the object is first used; a missing implementation makes the !! throw
     * here rather than on each call.
     */
    private val delegate = ServiceLocator.get(IPrekThreadPool::class)!!

    override fun common(): ExecutorService = delegate.common()

    override fun computation(): ExecutorService = delegate.computation()

    override fun db(): ExecutorService = delegate.db()

    override fun init(isDebug: Boolean) {
        delegate.init(isDebug)
    }

    override fun io(): ExecutorService = delegate.io()

    override fun network(): ExecutorService = delegate.network()

    override fun scheduled(): ExecutorService = delegate.scheduled()

    override fun serial(): ExecutorService = delegate.serial()
}

/*
 * Static facade that forwards every scheduler request to the IPrekScheduler implementation
 * obtained from ServiceLocator.
 */
package com.dallaren.android.threadpool

import com.bytedance.news.common.service.manager.locator.ServiceLocator

import io.reactivex.Scheduler

object PrekScheduler : IPrekScheduler {
    /**
     * Resolved once, when the object is first used; if the locator returns null, the !! throws and
     * initialization of the object fails.
     */
    private val delegate = ServiceLocator.get(IPrekScheduler::class)!!

    override fun common(): Scheduler {
        return delegate.common()
    }

    override fun computation(): Scheduler {
        return delegate.computation()
    }

    override fun db(): Scheduler {
        return delegate.db()
    }

    override fun io(): Scheduler {
        return delegate.io()
    }

    override fun main(): Scheduler {
        return delegate.main()
    }

    override fun network(): Scheduler {
        return delegate.network()
    }

}

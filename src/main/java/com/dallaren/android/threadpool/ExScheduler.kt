/*
 * Forwards every IExScheduler call to one delegate. Callers reach the six schedulers through this
 * singleton, and each method returns whatever the delegate returns.
 */
package com.dallaren.android.threadpool

import io.reactivex.Scheduler

object ExScheduler : IExScheduler {
    /**
     * This is resolved on first access of the object by passing IExScheduler::class to a_2.a. The
     * !! makes that first access throw NullPointerException if nothing comes back.
     */
    private val delegate =
        com.bytedance.news.common.service.manager.a.a_2.a(IExScheduler::class)!!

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

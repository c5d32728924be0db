/*
 * Forwards every IExThreadPool call, including init, to one delegate. The delegate decides which
 * executor each category maps to, so different accessors can hand back the same ExecutorService.
 */
package com.dallaren.android.threadpool

import java.util.concurrent.ExecutorService

object ExThreadPool : IExThreadPool {
    /**
     * Looked up once on first access by passing IExThreadPool::class to a_2.a. A null result makes
     * that access fail through !!.
     */
    private val delegate =
        com.bytedance.news.common.service.manager.a.a_2.a(IExThreadPool::class)!!

    override fun common(): ExecutorService {
        return delegate.common()
    }

    override fun computation(): ExecutorService {
        return delegate.computation()
    }

    override fun db(): ExecutorService {
        return delegate.db()
    }

    override fun init(isDebug: Boolean) {
        return delegate.init(isDebug)
    }

    override fun io(): ExecutorService {
        return delegate.io()
    }

    override fun network(): ExecutorService {
        return delegate.network()
    }

    override fun scheduled(): ExecutorService {
        return delegate.scheduled()
    }

    override fun serial(): ExecutorService {
        return delegate.serial()
    }
}

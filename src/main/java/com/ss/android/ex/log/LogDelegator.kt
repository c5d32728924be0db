/*
 * Forwards every logging call unchanged to the ILog registered with ServiceLocator, so callers log
 * through one object without looking the service up themselves.
 */
package com.ss.android.ex.log

import com.bytedance.news.common.service.manager.ext.ServiceLocator

object LogDelegator : ILog {

    /**
     * Resolved once, on first access to the object; the !! throws a NullPointerException then if
     * no ILog is registered.
     */
    private val delegate: ILog = ServiceLocator[ILog::class]!!


    override fun v(tag: String, msg: String) {
        delegate.v(tag, msg)
    }

    override fun v(tag: String, msg: String, vararg args: Any) {
        // The spread operator passes args on as separate varargs rather than as a single array
        // element.
        delegate.v(tag, msg, *args)
    }

    override fun i(tag: String, msg: String) {
        delegate.i(tag, msg)
    }

    override fun i(tag: String, msg: String, vararg args: Any) {
        delegate.i(tag, msg, *args)
    }

    override fun d(tag: String, msg: String) {
        delegate.d(tag, msg)
    }

    override fun d(tag: String, msg: String, vararg args: Any) {
        delegate.d(tag, msg, *args)
    }

    override fun w(tag: String, msg: String) {
        delegate.w(tag, msg)
    }

    override fun w(tag: String, msg: String, vararg args: Any) {
        delegate.w(tag, msg, *args)
    }

    override fun e(tag: String, msg: String) {
        delegate.e(tag, msg)
    }

    override fun e(tag: String, throwable: Throwable?, msg: String, vararg args: Any) {
        delegate.e(tag, throwable, msg, *args)
    }

}

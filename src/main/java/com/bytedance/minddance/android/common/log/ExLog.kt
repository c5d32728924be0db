/*
 * A singleton ILog that forwards every logging call unchanged to one delegate, which is fetched
 * once when the object is first used. The vararg overloads re-spread their arguments with the
 * spread operator, so the delegate gets them as separate arguments rather than one array.
 */
package com.bytedance.minddance.android.common.log

import com.dallaren.android.log.ILog

object ExLog : ILog {
    /**
     * The lookup result is non-null asserted, so a null throws NullPointerException while ExLog
     * initializes.
     */
    private val delegate: ILog = com.bytedance.news.common.service.manager.a.a.a(ILog::class)!!
    override fun d(tag: String, msg: String) {
        delegate.d(tag, msg)
    }

    override fun d(tag: String, msg: String, vararg args: Any?) {
        delegate.d(tag, msg, *args)
    }

    override fun e(tag: String, msg: String) {
        delegate.e(tag, msg)
    }

    override fun e(
        tag: String,
        e: Throwable?,
        msg: String,
        vararg args: Any?,
    ) {
        delegate.e(tag, e, msg, *args)
    }

    override fun i(tag: String, msg: String) {
        delegate.i(tag, msg)
    }

    override fun i(tag: String, msg: String, vararg args: Any) {
        delegate.i(tag, msg, *args)
    }

    override fun v(tag: String, msg: String) {
        delegate.v(tag, msg)
    }

    override fun v(tag: String, msg: String, vararg args: Any) {
        delegate.v(tag, msg, *args)
    }

    override fun w(tag: String, msg: String) {
        delegate.w(tag, msg)
    }

    override fun w(tag: String, msg: String, vararg args: Any) {
        delegate.w(tag, msg, *args)
    }
}

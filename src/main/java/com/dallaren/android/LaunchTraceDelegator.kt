/*
 * Passes each ILaunchTrace call unchanged to a delegate fetched from a.a on first use of the
 * object, and a null result makes initialization throw. The ordering of startTrace, spans and
 * endTrace is left to the delegate.
 */
package com.dallaren.android

import com.bytedance.news.common.service.manager.a.a

object LaunchTraceDelegator : ILaunchTrace {

    private val delegate: ILaunchTrace = a.a(ILaunchTrace::class)!!

    override fun cancelTrace() {
        delegate.cancelTrace()
    }

    override fun endSpan(moduleInit: String, name: String) {
        delegate.endSpan(moduleInit, name)
    }

    override fun endTrace(
        launchMode: Int,
        activityFullClassName: String,
        time: Long
    ) {
        delegate.endTrace(launchMode, activityFullClassName, time)
    }

    override fun startSpan(moduleInit: String, name: String) {
        delegate.startSpan(moduleInit, name)
    }

    override fun startTrace() {
        delegate.startTrace()
    }
}

/*
 * Forwards both ensureNotReachHere overloads to an IThrowableUtil fetched from a.a at object
 * initialization; a null result throws there.
 */
package com.dallaren.android

import com.bytedance.news.common.service.manager.a.a

object ThrowableUtilDelegator : IThrowableUtil {

    private val delegate: IThrowableUtil = a.a(IThrowableUtil::class)!!

    override fun ensureNotReachHere(msg: String, throwable: Throwable) {
        delegate.ensureNotReachHere(msg, throwable)
    }

    override fun ensureNotReachHere(throwable: Throwable) {
        delegate.ensureNotReachHere(throwable)
    }
}

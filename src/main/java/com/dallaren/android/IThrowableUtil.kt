package com.dallaren.android

import com.bytedance.news.common.service.manager.IService

/** Reports a throwable that should never happen (ThrowableUtilImpl sends it to the crash monitor). */
interface IThrowableUtil : IService {
    fun ensureNotReachHere(msg: String, throwable: Throwable)

    fun ensureNotReachHere(throwable: Throwable)
}

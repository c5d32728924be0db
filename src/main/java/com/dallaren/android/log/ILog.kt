/*
 * Logging contract with five levels, d, e, i, v and w, each with a plain overload and a vararg
 * overload. Only the error vararg overload also takes a Throwable, and only the d and e varargs
 * accept nulls.
 */
package com.dallaren.android.log

import com.bytedance.news.common.service.manager.IService

interface ILog : IService {
    fun d(tag: String, msg: String)

    fun d(tag: String, msg: String, vararg args: Any?)

    fun e(tag: String, msg: String)

    fun e(tag: String, t: Throwable?, msg: String, vararg args: Any?)

    fun i(tag: String, msg: String)

    fun i(tag: String, msg: String, vararg args: Any)

    fun v(tag: String, msg: String)

    fun v(tag: String, msg: String, vararg args: Any)

    fun w(tag: String, msg: String)

    fun w(tag: String, msg: String, vararg args: Any)
}

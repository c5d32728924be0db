/*
 * Declares a logging service with five levels, each taking a tag and a message, plus overloads
 * that add extra arguments.
 */
package com.ss.android.ex.log

import com.bytedance.news.common.service.manager.IService

/**
 * 日志打印
 */
interface ILog : IService {

    fun v(tag: String, msg: String)

    fun v(tag: String, msg: String, vararg args: Any)

    fun i(tag: String, msg: String)

    fun i(tag: String, msg: String, vararg args: Any)

    fun d(tag: String, msg: String)

    fun d(tag: String, msg: String, vararg args: Any)

    fun w(tag: String, msg: String)

    fun w(tag: String, msg: String, vararg args: Any)

    fun e(tag: String, msg: String)

    /**
     * The only overload carrying a throwable, which may be null.
     */
    fun e(tag: String, throwable: Throwable?, msg: String, vararg args: Any)

}

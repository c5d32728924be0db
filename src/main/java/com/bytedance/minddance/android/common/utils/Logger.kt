/*
 * Maps many log method names onto a few MLogger calls: every d, debug, i, info and log form
 * becomes logDebug, w and warn become logWarn or logWarningWithThrowable, and e, error and
 * logError become logError or logErrorWithThrowable.
 */
package com.bytedance.minddance.android.common.utils

import android.util.Log
import com.bytedance.minddance.android.common.log.MLogger

/**
 * The log calls that name Logger / LogUtils, handed to MLogger: a message alone is tagged "Logger";
 * a throwable goes with warn and error calls to MLogger's throwable variants.
 */
object Logger {
    private const val DEFAULT_TAG = "Logger"

    /**
     * toString on a null msg gives "null", so a null message still logs.
     */
    @JvmStatic fun log(msg: Any?) = MLogger.logDebug(DEFAULT_TAG, msg.toString())
    @JvmStatic fun log(tag: String?, msg: Any?) = MLogger.logDebug(tag, msg.toString())
    /**
     * The throwable's stack trace is appended to the message after a newline, since the debug call
     * takes no throwable; a null tr adds nothing after it.
     */
    @JvmStatic fun log(tag: String?, msg: Any?, tr: Throwable?) = MLogger.logDebug(tag, msg.toString() + '\n' + Log.getStackTraceString(tr))
    @JvmStatic fun logMessage(msg: Any?) = log(msg)
    @JvmStatic fun d(msg: Any?) = log(msg)
    @JvmStatic fun d(tag: String?, msg: Any?) = log(tag, msg)
    @JvmStatic fun d(tag: String?, msg: Any?, tr: Throwable?) = log(tag, msg, tr)
    @JvmStatic fun debug(msg: Any?) = log(msg)
    @JvmStatic fun debug(tag: String?, msg: Any?) = log(tag, msg)
    @JvmStatic fun debug(tag: String?, msg: Any?, tr: Throwable?) = log(tag, msg, tr)
    @JvmStatic fun i(msg: Any?) = log(msg)
    @JvmStatic fun i(tag: String?, msg: Any?) = log(tag, msg)
    @JvmStatic fun i(tag: String?, msg: Any?, tr: Throwable?) = log(tag, msg, tr)
    @JvmStatic fun info(msg: Any?) = log(msg)
    @JvmStatic fun info(tag: String?, msg: Any?) = log(tag, msg)
    @JvmStatic fun info(tag: String?, msg: Any?, tr: Throwable?) = log(tag, msg, tr)
    /**
     * Only warn(msg) supplies DEFAULT_TAG; w has no one-argument form.
     */
    @JvmStatic fun w(tag: String?, msg: Any?) = MLogger.logWarn(tag, msg.toString())
    @JvmStatic fun w(tag: String?, msg: Any?, tr: Throwable?) = MLogger.logWarningWithThrowable(tag, msg.toString(), tr)
    @JvmStatic fun warn(msg: Any?) = w(DEFAULT_TAG, msg)
    @JvmStatic fun warn(tag: String?, msg: Any?) = w(tag, msg)
    @JvmStatic fun warn(tag: String?, msg: Any?, tr: Throwable?) = w(tag, msg, tr)
    @JvmStatic fun e(msg: Any?) = e(DEFAULT_TAG, msg)
    /**
     * Passes a null throwable to logError, unlike the three-argument form, which calls
     * logErrorWithThrowable.
     */
    @JvmStatic fun e(tag: String?, msg: Any?) = MLogger.logError(tag, msg.toString(), null)
    @JvmStatic fun e(tag: String?, msg: Any?, tr: Throwable?) = MLogger.logErrorWithThrowable(tag, msg.toString(), tr)
    @JvmStatic fun error(msg: Any?) = e(msg)
    @JvmStatic fun error(tag: String?, msg: Any?) = e(tag, msg)
    @JvmStatic fun error(tag: String?, msg: Any?, tr: Throwable?) = e(tag, msg, tr)
    @JvmStatic fun logError(tag: String?, msg: Any?, tr: Throwable?) = e(tag, msg, tr)
}

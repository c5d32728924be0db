/*
 * Writes log lines to Android's Log at five levels, one plain function per level plus variants
 * that format arguments or attach a throwable.
 */
package com.dallaren.android.log

import android.util.Log

/** The log output LogImpl writes through, one function a level (with and without format arguments). */
object HomeDataHelper {
    fun logVerbose(tag: String, msg: String) { Log.v(tag, msg) }
    fun logVerboseWithArgs(tag: String, msg: String, args: Array<out Any?> = emptyArray()) { Log.v(tag, format(msg, args)) }
    fun logDebug(tag: String, msg: String) { Log.d(tag, msg) }
    fun logDebugWithArgs(tag: String, msg: String, args: Array<out Any?>) { Log.d(tag, format(msg, args)) }
    fun logInfo(tag: String, msg: String) { Log.i(tag, msg) }
    fun logInfoWithArgs(tag: String, msg: String, args: Array<out Any?>) { Log.i(tag, format(msg, args)) }
    fun logWarn(tag: String, msg: String) { Log.w(tag, msg) }
    fun logWarnWithArgs(tag: String, msg: String, args: Array<out Any?>) { Log.w(tag, format(msg, args)) }
    fun logError(tag: String, msg: String) { Log.e(tag, msg) }
    fun logErrorWithThrowable(tag: String, t: Throwable?, msg: String) { Log.e(tag, msg, t) }

    /**
     * Empty args return msg untouched, so a literal '%' in it never reaches String.format; a
     * format that throws on mismatched args falls back to the raw msg, e.g. format("%d",
     * arrayOf("x")) gives "%d".
     */
    private fun format(msg: String, args: Array<out Any?>): String =
        if (args.isEmpty()) msg else try { String.format(msg, *args) } catch (e: Exception) { msg }
}

/*
 * Brackets task work in TraceCompat sections, doing nothing unless ProcessHelper reports tracing
 * as enabled. Each begin needs a matching end on the same thread, so the flag should not change
 * between the paired calls.
 */
package com.bytedance.lego.init.util

import androidx.core.os.TraceCompat
import com.bytedance.lego.init.core.ProcessHelper
import com.bytedance.lego.init.model.TaskInfo

object TaskTracer {

    fun beginTrace(taskInfo: TaskInfo) {
        if (!ProcessHelper.isTraceEnabled()) {
            return
        }
        TraceCompat.beginSection("Task:" + taskInfo.taskName)
    }

    fun endTrace() {
        if (!ProcessHelper.isTraceEnabled()) {
            return
        }
        TraceCompat.endSection()
    }

    fun beginTrace(message: String) {
        if (!ProcessHelper.isTraceEnabled()) {
            return
        }
        TraceCompat.beginSection("Task:${message}")
    }

    /**
     * Same effect as endTrace; either one closes a section opened by either beginTrace overload.
     */
    fun endTraceSection() {
        if (!ProcessHelper.isTraceEnabled()) {
            return
        }
        TraceCompat.endSection()
    }

}

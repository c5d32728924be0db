/*
 * Extension helpers on TaskInfo: one spots the scheduler's internal task by a fixed id, and the
 * other decides whether a task runs in the current process. That decision uses the same ordered
 * rules as the delayed-task matcher: "all", exact process name, "main" or "nonmain", then suffix
 * or substring matching by ProcessHelper's match mode.
 */
package com.bytedance.lego.init.util

import com.bytedance.lego.init.config.ProcessMatchMode
import com.bytedance.lego.init.core.ProcessHelper
import com.bytedance.lego.init.model.TaskInfo

fun TaskInfo.isInternalSchedulerTask(): Boolean {
    // The id must match this literal exactly, case included, for a task to count as internal.
    return "init_shceduler_internal_task" == this.id
}

fun TaskInfo.shouldRunInCurrentProcess(): Boolean {
    // 包含 all，兜底执行所有进程
    if (this.runInProcess.contains("all")) {
        return true
    }

    // 当前进程名命中
    if (this.runInProcess.contains(ProcessHelper.getProcessInfo().currentProcessName())) {
        return true
    }

    // 进行主进程的命中规则
    return if (ProcessHelper.getProcessInfo().isMainProcess()) {
        this.runInProcess.contains("main")
    } else { // 非主进程的命中规则
        // 非主进程兜底
        if (this.runInProcess.contains("nonmain")) {
            return true
        }

        // Each entry is checked in list order, and the first hit returns at once. If nothing
        // matches, or the mode is neither of the two handled, the task is skipped.
        when (ProcessHelper.getMatchMode()) {
            // 以该字符串结尾即匹配
            ProcessMatchMode.ENDWITH -> {
                this.runInProcess.forEach {
                    if (ProcessHelper.getProcessInfo().currentProcessName()
                            .endsWith(it, ignoreCase = true)
                    ) {
                        return true
                    }
                }
                false
            }

            // 出现任意一个字符串匹配即可
            ProcessMatchMode.CONTAIN -> {
                this.runInProcess.forEach {
                    if (ProcessHelper.getProcessInfo().currentProcessName()
                            .contains(it, ignoreCase = true)
                    ) {
                        return true
                    }
                }
                false
            }

            else -> false
        }
    }
}

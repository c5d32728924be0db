/*
 * Decides whether a delayed task should run in the current process by checking its runInProcess
 * entries against the process name from ProcessHelper. The checks run in order: the "all"
 * wildcard, an exact name, then "main" for the main process. Any other process accepts "nonmain",
 * or else falls back to suffix or substring matching, chosen by ProcessHelper's match mode.
 */
@file:JvmName("DelayTaskProcessMatcher")

package com.bytedance.lego.init.util

import com.bytedance.lego.init.config.ProcessMatchMode
import com.bytedance.lego.init.core.ProcessHelper
import com.bytedance.lego.init.model.DelayTaskInfo

fun DelayTaskInfo.isRunInCurrentProcess(): Boolean {
    // 包含 all，兜底执行所有进程
    if (runInProcess.contains("all")) {
        return true
    }

    // 当前进程名命中
    if (runInProcess.contains(ProcessHelper.getProcessInfo().currentProcessName())) {
        return true
    }

    // 进行主进程的命中规则
    return if (ProcessHelper.getProcessInfo().isMainProcess()) {
        runInProcess.contains("main")
    } else { // 非主进程的命中规则
        // 非主进程兜底
        if (runInProcess.contains("nonmain")) {
            return true
        }

        // Example: the entry ":push" matches process "app:push" in ENDWITH mode, ignoring case,
        // while CONTAIN also matches "app:pushservice". An empty list, or any other mode, gives
        // false.
        when (ProcessHelper.getMatchMode()) {
            // 以该字符串结尾即匹配
            ProcessMatchMode.ENDWITH -> {
                runInProcess.forEach {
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
                runInProcess.forEach {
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

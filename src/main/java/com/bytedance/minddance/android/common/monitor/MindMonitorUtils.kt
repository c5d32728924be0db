/*
 * Sends monitoring events to an external reporter and, when h.b() returns true, also writes them
 * to the local log. recordMemoryUsage builds on reportMonitorEvent. It takes a memory snapshot at
 * call time and schedules a main-thread task after the given delay. That task takes a second
 * snapshot and reports the current PSS values and their growth as the metric. The first snapshot
 * is the only state carried across the delay.
 */
package com.bytedance.minddance.android.common.monitor

import android.os.Debug
import com.bytedance.apm.b_2
import com.bytedance.common.utility.h
import com.bytedance.minddance.android.common.component.MainThreadScheduler
import com.ss.android.agilelogger.ALog
import org.json.JSONObject

object MindMonitorUtils {


    fun reportMonitorEvent(
        serviceName: String?, category: JSONObject?,
        metric: JSONObject?, extraLog: JSONObject?
    ) {
        // Reporting always happens first, whatever the log check below returns; the log line
        // concatenates each argument's string form, so null arguments appear as "null".
        b_2.a(serviceName, category, metric, extraLog)
        if (h.b()) {
            ALog.b(
                "MindMonitorUtils", "monitorEvent serviceName:"
                    + serviceName + " category:" + category + " metric:"
                    + metric + " extraLog:" + extraLog
            )
        }
    }

    /**
     * duration is passed as the delay to MainThreadScheduler; each call gets a fresh empty extra
     * by default, and the report uses a new empty JSONObject as its category.
     */
    fun recordMemoryUsage(
        eventName: String,
        duration: Long = 10000L,
        extra: JSONObject = JSONObject()
    ) {
        // This baseline is read synchronously before scheduling and is held by the lambda below,
        // so the deltas cover only the delay window.
        val memoryInfo = Debug.MemoryInfo()
        Debug.getMemoryInfo(memoryInfo)
        // Compares memory usage after the delay with the snapshot taken now
        MainThreadScheduler.scheduleFunctionDelayed(
            {
                val endMemoryInfo = Debug.MemoryInfo()
                Debug.getMemoryInfo(endMemoryInfo)
                val metric = JSONObject()
                metric.put("dalvikPss", endMemoryInfo.dalvikPss)
                metric.put("nativePss", endMemoryInfo.nativePss)
                metric.put("otherPss", endMemoryInfo.otherPss)
                // Deltas are end minus start in the PSS units; e.g. dalvikPss 12000 at start and
                // 15000 at end gives increaseDalvikPss 3000, and a shrink gives a negative value.
                metric.put(
                    "increaseDalvikPss",
                    endMemoryInfo.dalvikPss - memoryInfo.dalvikPss
                )
                metric.put(
                    "increaseNativePss",
                    endMemoryInfo.nativePss - memoryInfo.nativePss
                )
                metric.put(
                    "increaseOtherPss",
                    endMemoryInfo.otherPss - memoryInfo.otherPss
                )
                reportMonitorEvent(
                    eventName, JSONObject(), metric, extra
                )
            }, duration
        )
    }
}

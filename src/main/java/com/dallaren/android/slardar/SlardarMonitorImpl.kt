/*
 * Passes monitorStatusAndEvent arguments unchanged to b_2.a and throttles log uploads.
 * uploadRecentAlog checks the stored last upload time and records the new one. It then gives b_2.a
 * the log directory, the requested window and AlogFlushTask.
 */
package com.dallaren.android.slardar

import android.text.TextUtils
import com.bytedance.apm.a.d
import com.bytedance.apm.b_2
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.AlogUploadStore
import com.ss.android.agilelogger.ALog
import org.json.JSONObject
import kotlin.math.abs

class SlardarMonitorImpl : ISlardarMonitor {

    override fun monitorStatusAndEvent(
        serviceName: String,
        status: Int,
        category: JSONObject?,
        metric: JSONObject?,
        extraLog: JSONObject?
    ) {
        b_2.a(
            serviceName, status, category,
            metric, extraLog
        )
    }

    override fun uploadRecentAlog(hour: Int, scene: String, uploadLimitHour: Int) {
        val lastUploadTime = AlogUploadStore.getLastUploadTime()
        val currentTime = System.currentTimeMillis()
        // A stored time of zero or less means no earlier upload, so the throttle is skipped.
        if (lastUploadTime > 0) {
            val diff = currentTime - lastUploadTime
            // Counts whole hours by integer division, with abs so a clock set backwards still
            // counts as elapsed. For example, an upload 90 minutes ago gives 1, which is skipped
            // when uploadLimitHour is 2.
            val hours = abs(diff) / (60 * 60 * 1000)
            if (hours < uploadLimitHour) {
                LogDelegator.d(
                    TAG_ALOGHELPER,
                    "uploadRecentAlog ignor,last upload $hours hour ago"
                )
                return
            }
        }

        // Stored before the checks in uploadAlogInternal, so a call that stops there still counts
        // against the limit.
        AlogUploadStore.setLastUploadTime(currentTime)
        // For hour = 3, the window starts 10,800,000 ms before now.
        uploadAlogInternal(currentTime - hour * 60L * 60 * 1000, currentTime, scene)
    }

    private fun uploadAlogInternal(start: Long, end: Long, scene: String) {
        if (ALog.a == null || TextUtils.isEmpty(ALog.a.h())) {
            val errorInfo = if (ALog.a == null) {
                "ALog.sConfig is null"
            } else {
                "Alog logDirPath is empty!"
            }
            LogDelegator.w(TAG_ALOGHELPER, "[uploadAlogInternal] Error : $errorInfo")
            return
        }
        // Times are passed in seconds, hence the division by 1000.
        b_2.a(
            ALog.a.h(),
            start / 1000,
            end / 1000, scene, AlogFlushTask
        )
    }

    private object AlogFlushTask : d {
        override fun a() {
            try {
                ALog.d()
                ALog.f()
                Thread.sleep(1000)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        private const val TAG_ALOGHELPER = "ALogHelper"
    }

}

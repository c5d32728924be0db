/*
 * Reads a service name, a status code and data from a cross-process entity and passes them to
 * b_2.a, but only when the name is non-empty. It always returns null and reports the identifier
 * appBrandMonitor.
 */
package com.bytedance.minddance.android.game.minigame

import android.text.TextUtils
import com.bytedance.apm.b_2
import com.dallaren.android.executor.SafeRunner
import com.tt.xs.miniapphost.AppBrandLogger
import com.tt.xs.miniapphost.process.d.b
import com.tt.xs.miniapphost.process.data.CrossProcessDataEntity

class AppBrandMonitorHandler : b {
    override fun a(entity: CrossProcessDataEntity?): CrossProcessDataEntity? {
        if (entity == null) return null
        SafeRunner.runSafelyAction {
            val logEventName = entity.a("mpMonitorServiceName")
            val logEventState = entity.c("mpMonitorStatusCode")
            val logEventData = entity.d("mpMonitorData")

            // TextUtils.isEmpty is true for both null and "", so such entities are dropped without
            // any log.
            if (!TextUtils.isEmpty(logEventName)) {
                try {
                    b_2.a(logEventName, logEventState, logEventData)
                } catch (e: Exception) {
                    AppBrandLogger.e("AppbrandMonitorHandler", e)
                }
            }
        }
        return null
    }

    override fun a(): String {
        return "appBrandMonitor"
    }

    companion object
}

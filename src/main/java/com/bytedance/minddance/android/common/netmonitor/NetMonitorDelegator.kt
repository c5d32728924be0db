/*
 * Holds the NetworkMonitorManager instance, fetched when this object is first used, and
 * initializes it with the application before logging a debug line.
 */
package com.bytedance.minddance.android.common.netmonitor

import android.app.Application
import com.bytedance.minddance.android.common.log.MLogger
import com.dallaren.android.netmonitor.NetworkMonitorManager

object NetMonitorDelegator {
    private val netMonitor = NetworkMonitorManager.getInstance()

    fun init(app: Application) {
        netMonitor.init(app)
        MLogger.logDebug("NetMonitorDelegate", "init")
    }
}

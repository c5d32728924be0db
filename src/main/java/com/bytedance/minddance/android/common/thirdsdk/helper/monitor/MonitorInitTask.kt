/*
 * A Runnable singleton that calls MonitorInitializer.initMonitor with the application;
 * AppLogDispatcher queues it.
 */
package com.bytedance.minddance.android.common.thirdsdk.helper.monitor

import com.dallaren.android.appcontext.AppConfigDelegate

object MonitorInitTask : Runnable{
    override fun run() {
        MonitorInitializer.initMonitor(AppConfigDelegate.getApplication())
    }
}

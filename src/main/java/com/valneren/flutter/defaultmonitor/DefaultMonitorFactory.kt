/*
 * A factory that ignores the supplied Context and returns a new DefaultMonitor on every create
 * call.
 */
package com.valneren.flutter.defaultmonitor

import android.content.Context
import com.valneren.flutter.em.MonitorFactory
import com.valneren.flutter.monitorprotocol.MonitorProtocol

class DefaultMonitorFactory(context: Context) : MonitorFactory<MonitorProtocol> {
    override fun create(): MonitorProtocol {
        return DefaultMonitor()
    }
}

/*
 * When run, passes the Application from AppConfigDelegate to NetMonitorDelegator.init and does
 * nothing else; the @InitTask class keeps no state.
 */
package com.bytedance.minddance.android.init.tasks

import com.bytedance.lego.init.annotation.InitTask
import com.bytedance.lego.init.model.d
import com.bytedance.minddance.android.common.netmonitor.NetMonitorDelegator
import com.dallaren.android.appcontext.AppConfigDelegate

@InitTask
class NetMonitorInitTask : d() {
    override fun run() {
        NetMonitorDelegator.init(AppConfigDelegate.getApplication())
    }
}

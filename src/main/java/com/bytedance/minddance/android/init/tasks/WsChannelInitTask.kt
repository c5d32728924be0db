/*
 * Calls WsManager.init with the application and null as its second argument when this startup task
 * runs.
 */
package com.bytedance.minddance.android.init.tasks

import com.bytedance.lego.init.annotation.InitTask
import com.bytedance.lego.init.model.InitTaskBase
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.ws.WsManager

@InitTask
class WsChannelInitTask : InitTaskBase() {

    override fun run() {
        WsManager.init(AppConfigDelegate.getApplication(), null)
    }
}

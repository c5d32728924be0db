/*
 * Initializes WebX through WebXPreloader with the application from AppConfigDelegate when this
 * startup task runs.
 */
package com.bytedance.minddance.android.init.tasks

import com.bytedance.lego.init.annotation.InitTask
import com.bytedance.lego.init.model.InitTaskBase
import com.bytedance.minddance.android.er.webx.WebXPreloader
import com.dallaren.android.appcontext.AppConfigDelegate

@InitTask
class WebXInitTask : InitTaskBase() {

    override fun run() {
        WebXPreloader.initWebX(AppConfigDelegate.getApplication())
    }
}

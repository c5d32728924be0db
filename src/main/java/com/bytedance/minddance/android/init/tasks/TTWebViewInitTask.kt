/*
 * Initializes the WebViewInitializer singleton with the context from AppConfigDelegate when this
 * startup task runs.
 */
package com.bytedance.minddance.android.init.tasks

import com.bytedance.lego.init.annotation.InitTask
import com.bytedance.lego.init.model.InitTaskBase
import com.bytedance.minddance.android.service.WebViewInitializer
import com.dallaren.android.appcontext.AppConfigDelegate

@InitTask
class TTWebViewInitTask : InitTaskBase() {

    override fun run() {
        WebViewInitializer.getInstance().initialize(AppConfigDelegate.getContext())
    }
}

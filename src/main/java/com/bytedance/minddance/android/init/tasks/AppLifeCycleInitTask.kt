/*
 * Startup task that registers an ActivityStack.LifecycleCallbacks instance on the application and
 * then calls AppLifecycleMonitor.init with the same application.
 */
package com.bytedance.minddance.android.init.tasks

import com.bytedance.lego.init.annotation.InitTask
import com.bytedance.lego.init.model.d
import com.bytedance.minddance.android.app.AppLifecycleMonitor
import com.bytedance.minddance.android.common.component.ActivityStack
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.appcontext.AppConfigDelegate

@InitTask
class AppLifeCycleInitTask : d() {


    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }


    override fun run() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 6385).isSupported) {
            return
        }
        // A new callback object is created on every call, so running this task twice registers two
        // callbacks that both receive activity events.
        AppConfigDelegate.application.registerActivityLifecycleCallbacks(ActivityStack.LifecycleCallbacks())
        AppLifecycleMonitor.init(AppConfigDelegate.application)
    }
}

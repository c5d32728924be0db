/*
 * Startup task whose run method initialises the shared AnalyticsHelper instance with the
 * application object from AppConfigDelegate.
 */
package com.bytedance.minddance.android.init.tasks

import com.bytedance.lego.init.annotation.InitTask
import com.bytedance.lego.init.model.d
import com.bytedance.minddance.android.common.thirdsdk.helper.monitor.AnalyticsHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.appcontext.AppConfigDelegate

@InitTask
class AppLogInitTask : d() {


    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }


    /**
     * run takes no arguments, so an empty array is passed as the argument list to
     * PatchProxy.proxy.
     */
    override fun run() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 6386).isSupported) {
            return
        }
        AnalyticsHelper.instance.init(AppConfigDelegate.application)
    }
}

/*
 * Startup task whose run method gives the application object from AppConfigDelegate to the shared
 * LogUploader instance's init method.
 */
package com.bytedance.minddance.android.init.tasks

import com.bytedance.lego.init.annotation.InitTask
import com.bytedance.lego.init.model.d
import com.bytedance.minddance.android.common.thirdsdk.helper.monitor.LogUploader
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.appcontext.AppConfigDelegate

@InitTask
class ALogInitTask : d() {


    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }


    override fun run() {
        // If this result reports isSupported, run returns here and LogUploader is never
        // initialised by this task.
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 6380).isSupported) {
            return
        }
        LogUploader.instance.init(AppConfigDelegate.application)
    }
}

/*
 * Startup task whose run method, unless the PatchProxy guard returns first, passes the application
 * object from AppConfigDelegate to a.a and does nothing more.
 */
package com.bytedance.minddance.android.init.tasks

import com.bytedance.lego.init.annotation.InitTask
import com.bytedance.lego.init.model.d
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.appcontext.AppConfigDelegate
import com.ss.android.common.app.a.a

@InitTask
class ActivityStackInitTask : d() {


    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }


    override fun run() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 6382).isSupported) {
            return
        }
        // Any exception thrown by a.a is not caught here, so it propagates out of run.
        a.a(AppConfigDelegate.application)
    }
}

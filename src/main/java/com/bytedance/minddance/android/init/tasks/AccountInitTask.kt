/*
 * Startup task whose run method hands the application object from AppConfigDelegate to
 * AccountInitializer.initialize, after the same PatchProxy early-return check the other tasks use.
 */
package com.bytedance.minddance.android.init.tasks

import com.bytedance.lego.init.annotation.InitTask
import com.bytedance.lego.init.model.d
import com.bytedance.minddance.android.common.thirdsdk.helper.account.AccountInitializer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.appcontext.AppConfigDelegate

@InitTask
class AccountInitTask : d() {


    companion object {

        /**
         * JvmField turns this into a static field of AccountInitTask rather than a companion
         * property; run reads it on every call.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }


    override fun run() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 6381).isSupported) {
            return
        }
        AccountInitializer.initialize(AppConfigDelegate.application)
    }
}

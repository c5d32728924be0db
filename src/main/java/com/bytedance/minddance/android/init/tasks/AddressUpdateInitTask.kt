/*
 * Startup task whose run method asks AddressUpdateHelper.refreshAddress to refresh using the
 * application object from AppConfigDelegate.
 */
package com.bytedance.minddance.android.init.tasks

import com.bytedance.lego.init.annotation.InitTask
import com.bytedance.lego.init.model.d
import com.bytedance.minddance.android.mine.report.AddressUpdateHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.appcontext.AppConfigDelegate

@InitTask
class AddressUpdateInitTask : d() {


    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }


    override fun run() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 6383).isSupported) {
            return
        }
        // The call is made directly on the thread that invokes run, because no scheduler or
        // executor is applied in this task.
        AddressUpdateHelper.refreshAddress(AppConfigDelegate.application)
    }
}

/*
 * Startup task that sets up two configuration holders, ErAppConfigImpl and then
 * ErActualAppConfigImpl. Both get the "application" and "context" values fetched through
 * c.b.a().get and cast to Application and Context.
 */
package com.bytedance.minddance.android.init.tasks

import android.app.Application
import android.content.Context
import com.bytedance.lego.init.annotation.InitTask
import com.bytedance.lego.init.model.d
import com.bytedance.lego.init.util.c
import com.bytedance.minddance.android.app.service.ErActualAppConfigImpl
import com.bytedance.minddance.android.app.service.ErAppConfigImpl
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@InitTask
class AppConfigInitTask : d() {


    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }


    override fun run() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 6384).isSupported) {
            return
        }
        // Each init call makes two fresh lookups, four in all. A null result or a value of the
        // wrong type makes the non-null cast throw, and ErActualAppConfigImpl is then never
        // initialised.
        ErAppConfigImpl.init(c.b.a().get("application") as Application,
            c.b.a().get("context") as Context)
        ErActualAppConfigImpl.init(c.b.a().get("application") as Application,
            c.b.a().get("context") as Context)
    }
}

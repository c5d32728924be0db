/*
 * Startup task whose run method calls DynamicCdnManager.initCdn, with no arguments, once the
 * PatchProxy guard lets it continue.
 */
package com.bytedance.minddance.android.init.tasks

import com.bytedance.lego.init.annotation.InitTask
import com.bytedance.lego.init.model.d
import com.bytedance.minddance.android.common.cdn.DynamicCdnManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@InitTask
class DynamicCDNInitTask : d() {


    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }


    override fun run() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 6397).isSupported) {
            return
        }
        // Unlike most tasks here, this call takes no application or context from
        // AppConfigDelegate.
        DynamicCdnManager.initCdn()
    }
}

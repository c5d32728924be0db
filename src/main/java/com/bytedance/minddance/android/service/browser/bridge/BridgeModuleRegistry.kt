/*
 * Registers one new AppBridgeModule instance with com.bytedance.sdk.bridge.e.a.a each time
 * register() runs, unless a patch takes the call.
 */
package com.bytedance.minddance.android.service.browser.bridge

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object BridgeModuleRegistry {

    fun register() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 10026).isSupported) {
            return
        }

        com.bytedance.sdk.bridge.e.a.a(AppBridgeModule())
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}

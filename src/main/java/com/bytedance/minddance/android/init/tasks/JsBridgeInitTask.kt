/*
 * When run, builds a bridge configuration whose first flag follows DebugUtils.isDebugMode() and
 * whose second is fixed to true, and hands it to the bridge SDK. It then registers
 * BridgeModuleRegistry's modules and passes the "er_webview" name together with the network thread
 * pool. Last, it installs a DomainAuthProvider and a UrlAuthChecker for auth checks. The steps run
 * in one fixed sequence inside run(), and the class keeps no state.
 */
package com.bytedance.minddance.android.init.tasks

import com.bytedance.lego.init.annotation.InitTask
import com.bytedance.lego.init.model.d
import com.bytedance.minddance.android.common.network.DebugUtils
import com.bytedance.minddance.android.service.browser.bridge.BridgeModuleRegistry
import com.bytedance.minddance.android.service.browser.bridge.DomainAuthProvider
import com.bytedance.minddance.android.service.browser.bridge.UrlAuthChecker
import com.bytedance.sdk.bridge.b_2
import com.bytedance.sdk.bridge.e
import com.bytedance.sdk.bridge.i
import com.bytedance.sdk.bridge.js.auth.c
import com.dallaren.android.threadpool.PrekThreadPool

@InitTask
class JsBridgeInitTask : d() {
    override fun run() {
        val config = b_2.a()
            .a(DebugUtils.isDebugMode())
            .d(true)
            .a()
        e.a.a(config)

        val webViewNames = listOf("er_webview")
        BridgeModuleRegistry.register()
        // Runs after BridgeModuleRegistry.register() and passes null as the second argument, with
        // the PrekThreadPool network executor as the third.
        i.a_4.a(webViewNames, null, PrekThreadPool.network())

        com.bytedance.sdk.bridge.js.b.b.a.a(true)

        //       添加域名鉴权
        c.a.a(DomainAuthProvider())
        com.bytedance.sdk.bridge.js.auth.d.a().a(UrlAuthChecker())
        com.bytedance.sdk.bridge.js.auth.d.a()
            .a(com.bytedance.sdk.bridge.js.auth.h.a())
        // Comes after both calls on auth.d.a()'s result, so the UrlAuthChecker and the h.a() value
        // are already passed in when that result is handed on here.
        com.bytedance.sdk.bridge.js.b_2.a.a(com.bytedance.sdk.bridge.js.auth.d.a())
    }
}

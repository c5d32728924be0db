package com.bytedance.minddance.android.service.browser.bridge

import com.bytedance.minddance.android.service.common.host.HostWhitelist
import com.bytedance.sdk.bridge.js.auth.AuthChecker

/** Allows pages on the trusted hosts; leaves other pages to the next checker. */
class UrlAuthChecker : AuthChecker {
    override fun check(url: String?, name: String, privilege: String): Boolean? =
        if (HostWhitelist.isAllowed(url)) true else null
}

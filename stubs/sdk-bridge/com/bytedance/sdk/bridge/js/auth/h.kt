// Stand-in for the JS bridge SDK: the default checker; allows pages on the provider's domains (or their subdomains).
package com.bytedance.sdk.bridge.js.auth

import android.net.Uri

class h : AuthChecker {
    override fun check(url: String?, name: String, privilege: String): Boolean? {
        val host = url?.let { Uri.parse(it).host } ?: return null
        val domains = c.provider?.getDomains() ?: return null
        return domains.any { host == it || host.endsWith(".$it") }
    }

    companion object {
        @JvmStatic
        fun a(): h = h()
    }
}

/*
 * Decides whether a URL points at an allowed host: isAllowed rejects null or empty input,
 * isTrustedUrl takes the host from Uri.parse, and isTrustedHost compares it with a fixed list.
 * Each check except isAllowed first asks PatchProxy, and a supported result replaces the local
 * logic.
 */
package com.bytedance.minddance.android.service.common.host

import android.net.Uri
import android.text.TextUtils
import com.bytedance.common.utility.collection.b
import com.bytedance.minddance.android.common.config.AppUrls
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object HostWhitelist {

    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null
    private val trustedHosts = listOf("trusted.example", AppUrls.mainHost, AppUrls.boeHost)

    @JvmStatic
    fun isTrustedUrl(url: String): Boolean {
        val patchProxy =
            PatchProxy.proxy(arrayOf(url), null, patchRedirect, true, 10347)
        if (patchProxy.isSupported) {
            return patchProxy.result as Boolean
        }
        // A string without an authority, such as a bare path, parses to a null host, which
        // isTrustedHost rejects.
        return isTrustedHost(Uri.parse(url).host)
    }

    @JvmStatic
    fun isAllowed(url: String?): Boolean {
        if (url.isNullOrEmpty()) {
            return false
        }
        return isTrustedUrl(url)
    }

    // Matches a trusted host itself or any of its subdomains.
    private fun isTrustedHost(host: String?): Boolean {
        val patchProxy =
            PatchProxy.proxy(arrayOf(host), null, patchRedirect, true, 10348)
        if (patchProxy.isSupported) {
            return patchProxy.result as Boolean
        }
        if (TextUtils.isEmpty(host) || b.a(trustedHosts)) {
            return false
        }
        for (trustedHost in trustedHosts) {
            // The leading dot lets "a.trusted.example" match while "xtrusted.example" does not;
            // both comparisons are case-sensitive.
            if (TextUtils.equals(host, trustedHost) || host!!.endsWith(".$trustedHost")) {
                return true
            }
        }
        return false
    }
}

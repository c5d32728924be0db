package com.bytedance.minddance.android.service.browser.bridge

import com.bytedance.minddance.android.common.config.AppUrls
import com.bytedance.sdk.bridge.js.auth.DomainProvider

/** The app's own web hosts: their pages may make protected bridge calls. */
class DomainAuthProvider : DomainProvider {
    override fun getDomains(): List<String> = listOf(AppUrls.mainHost, AppUrls.boeHost, AppUrls.preloadHost)
}

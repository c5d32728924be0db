/*
 * Implements IDynamicCDNApi on top of the shared CdnDomainCache. initConfig should run first: it
 * stores the config and reloads both saved lists, and refresh and clear do nothing until a config
 * is set. refreshCDNCache asks the network for new domains, and the callback saves them. The
 * getters return the cached lists or fall back to the configured defaults.
 */
package com.dallaren.android.cdn

import android.text.TextUtils
import java.util.concurrent.atomic.AtomicBoolean

class DynamicCDNImpl : IDynamicCDNApi {

    private var cdnConfig: DynamicCDNConfig? = null

    override fun initConfig(cdnConfig: DynamicCDNConfig) {
        this.cdnConfig = cdnConfig

        val mode = cdnConfig.processMode
        // 1: image, 2: object
        CdnDomainCache.loadConfig(1, mode)
        CdnDomainCache.loadConfig(2, mode)
    }

    /**
     * Stops refreshes from overlapping. The first caller sets it to true, and it is reset only
     * inside the callback.
     */
    private val refreshing = AtomicBoolean(false)

    override fun refreshCDNCache() {
        cdnConfig?.let { cdnConfig ->
            if (refreshing.compareAndSet(false, true)) {
                val callback = CdnRefreshCallback(cdnConfig, this)
                cdnConfig.network.requestDomains(callback)
            }
        }
    }

    override fun getObjCDNDomains(): List<String> {
        val cdnDomain = CdnDomainCache.objCache
        val domains = cdnDomain.domains
        // The list is null before any load and empty when the server sent no sub-domains. Both
        // cases fall back, e.g. an empty sub_domains array returns defaultObjDomains.
        if (domains == null || domains.isEmpty()) {
            return cdnConfig?.run { defaultObjDomains } ?: listOf()
        }
        return domains
    }

    override fun getImageCDNDomains(): List<String> {
        val cdnDomain = CdnDomainCache.imageCache
        val domains = cdnDomain.domains
        if (domains == null || domains.isEmpty()) {
            return cdnConfig?.run { defaultImageDomains } ?: listOf()
        }
        return domains
    }

    override fun clearOldCDNCache() {
        cdnConfig?.let {
            CdnDomainCache.clearStore(it.processMode)
        }
    }

    private class CdnRefreshCallback(
        val cdnConfig: DynamicCDNConfig,
        val impl: DynamicCDNImpl
    ) : CdnCallback {
        override fun onResult(response: String) {
            if (TextUtils.isEmpty(response)) {
                impl.refreshing.set(false)
            } else {
                // The flag is reset after saving, so a new refresh cannot start while this save is
                // still running.
                CdnDomainCache.saveConfig(response, cdnConfig.processMode)
                impl.refreshing.set(false)
            }
        }
    }
}

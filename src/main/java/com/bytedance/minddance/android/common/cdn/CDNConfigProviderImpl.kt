package com.bytedance.minddance.android.common.cdn

import com.bytedance.minddance.android.common.network.DebugUtils
import com.selrirex.android.network.ICDNConfigProvider
import com.dallaren.android.cdn.IDynamicCDNApi

class CDNConfigProviderImpl : ICDNConfigProvider {

    /**
     * Selects the fallback host used by getCdnPrefixUrl; nothing in this class changes it from 0.
     */
    private var randomIndex = 0
    private val randomUploadIndex = 0

    override fun enableDynamicCDN(): Boolean {
        return true
    }

    override fun getDynamicCDNService(): IDynamicCDNApi {
        // The !! throws if DynamicCdnManager returns no API instance.
        return DynamicCdnManager.dynamicCdnApi()!!
    }

    override fun getImageCdnPrefixUrl(): String {
        return if (DebugUtils.isBoeEnabled()) "https://p-boe.example/" else "https://${DynamicCdnManager.primaryHosts()[randomUploadIndex]}/"
    }

    override fun getCdnPrefixUrl(): String {
        if (DebugUtils.isBoeEnabled()) {
            return "https://p-boe.example/"
        }

        // Returns an empty string instead of throwing when fallbackHosts has no entry at
        // randomIndex, for example when it is empty.
        return if (randomIndex < DynamicCdnManager.fallbackHosts().size) {
            "https://${DynamicCdnManager.fallbackHosts()[randomIndex]}/"
        } else {
            ""
        }
    }

    override fun getCdnPrefixUrls(): MutableList<String> {
        val result = mutableListOf<String>()
        DynamicCdnManager.fallbackHosts().forEach {
            result.add("https://$it/")
        }
        return result
    }

    override fun isBoe(): Boolean {
        return DebugUtils.isBoeEnabled()
    }
}

/*
 * Builds full CDN URLs for object, image and upload-image resource keys. Each builder first asks
 * for a dynamic CDN domain and uses it only when the provider enables dynamic CDN and the service
 * returns a non-blank first domain; otherwise it falls back to a static prefix from the config
 * provider. Static prefixes and the dynamic service are read lazily once per process, while the
 * enable flag and domain lists are queried on every call. Suffix variants append an
 * image-processing tail to the image URL.
 */
package com.selrirex.android.network

import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory
import com.selrirex.android.network.api.ICDNUrlConvertUtils
import com.dallaren.android.cdn.IDynamicCDNApi
import com.dallaren.android.log.LogDelegator

class CDNUrlConvertUtils private constructor() : ICDNUrlConvertUtils {
    companion object {
        /**
         * Read on first access and cached for the process, so later changes in the provider are
         * not seen.
         */
        private val CDN_PREFIX_URLS: List<String> by lazy {
            CDNConfigProviderDelegator.getCdnPrefixUrls()
        }

        private val CDN_PREFIX_URL: String by lazy {
            CDNConfigProviderDelegator.getCdnPrefixUrl()
        }

        private val CDN_PREFIX_URL_UPLOAD: String by lazy {
            CDNConfigProviderDelegator.getImageCdnPrefixUrl()
        }

        val instance: CDNUrlConvertUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CDNUrlConvertUtils()
        }

        /**
         * Exposes the same singleton through a static getter for the service factory.
         */
        @get:ServiceImplFactory
        @get:JvmStatic
        val inst get() = instance

        private val dynamicCDNService: IDynamicCDNApi by lazy {
            CDNConfigProviderDelegator.getDynamicCDNService()
        }
    }

    override val CDNPrefixUrl: String get() = getObjDynamicCDN() ?: CDN_PREFIX_URL

    override fun fetchWholeUrlForObj(bundleResourceKey: String?): String {
        val objCdn = getObjDynamicCDN().orEmpty()
        return if (objCdn.isBlank()) {
            "${CDN_PREFIX_URL}obj/${bundleResourceKey}"
        } else {
            "$objCdn/$bundleResourceKey"
        }
    }

    override fun fetchWholeUrlForImg(bundleResourceKey: String?): String {
        val objCdn = getImgDynamicCDN().orEmpty()
        return if (objCdn.isBlank()) {
            "${CDN_PREFIX_URL}img/${bundleResourceKey}"
        } else {
            "$objCdn/$bundleResourceKey"
        }
    }

    override fun fetchWholeUrlForImgWithSuffix(uri: String): String {
        // For key k with no dynamic domain, this yields Pimg/k~noop.image.
        return "${fetchWholeUrlForImg(uri)}~noop.image"
    }

    override fun fetchWholeUrlForWebpWithSuffix(uri: String): String {
        return "${fetchWholeUrlForImg(uri)}~noop.webp"
    }

    override fun fetchWholeUrlForWebpWithSuffix(uri: String, width: Int, height: Int): String {
        return "${fetchWholeUrlForImg(uri)}~${width}x${height}.webp"
    }

    override fun fetchWholeUrlForObjBackup(bundleResourceKey: String?): List<String> {
        val list = arrayListOf<String>()
        // Returns alternates only: each configured prefix that differs from the primary one, in
        // list order; the dynamic domain is not considered.
        for (url in CDN_PREFIX_URLS) {
            if (CDN_PREFIX_URL != url) {
                list.add("${url}obj/${bundleResourceKey}")
            }
        }
        return list
    }

    override fun fetchWholeUrlForUploadImg(bundleResourceKey: String?): String {
        val objCdn = getImgDynamicCDN().orEmpty()
        return if (objCdn.isBlank()) {
            "${CDN_PREFIX_URL_UPLOAD}img/${bundleResourceKey}"
        } else {
            "$objCdn/$bundleResourceKey"
        }
    }

    override fun fetchWholeUrlForUploadImgWithSuffix(uri: String): String {
        return "${fetchWholeUrlForUploadImg(uri)}~noop.image"
    }

    override fun fetchWholeUrlForObjOrOrigin(url: String?): String {
        // Absolute http or https URLs pass through unchanged; null falls through and becomes the
        // literal text null in the path.
        if (url?.startsWith("http://") == true || url?.startsWith("https://") == true) return url

        val objCdn = getObjDynamicCDN().orEmpty()
        return if (objCdn.isBlank()) {
            "${CDN_PREFIX_URL}obj/${url}"
        } else {
            "$objCdn/$url"
        }
    }

    override fun refreshCDN() {
        // Exceptions from the cache refresh are logged rather than thrown to the caller.
        try {
            dynamicCDNService.refreshCDNCache()
        } catch (e: Exception) {
            LogDelegator.e("CDN", e, "refreshCDN error: ${e.message}")
        }
    }

    private fun enableDynamicCDN(): Boolean = CDNConfigProviderDelegator.enableDynamicCDN()

    private fun getObjDynamicCDN(): String? {
        return if (enableDynamicCDN()) {
            val cdnList = dynamicCDNService.getObjCDNDomains()
            // Only the first domain is used; an empty list or a blank domain yields null, so
            // callers fall back to the static prefix.
            val cdn = if (cdnList.isNotEmpty()) cdnList[0] else null
            if (!cdn.isNullOrBlank()) "https://$cdn/obj" else null
        } else null
    }

    private fun getImgDynamicCDN(): String? {
        return if (enableDynamicCDN()) {
            val cdnList = dynamicCDNService.getImageCDNDomains()
            val cdn = if (cdnList.isNotEmpty()) cdnList[0] else null
            if (!cdn.isNullOrBlank()) "https://$cdn/img" else null
        } else null
    }
}

package com.dallaren.android.ef.network

import com.bytedance.minddance.android.common.cdn.domain.CdnDomainProvider
import com.bytedance.minddance.android.common.utils.Logger
import com.bytedance.minddance.android.common.utils.SchemeUtils
import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dallaren.android.network.IUrlConverter

object UrlConverterImpl : IUrlConverter {
    /**
     * Index of the domain used for the primary URL, which is the first entry in the provider's
     * list.
     */
    private const val fetchIndex = 0
    private const val TAG = "testCDN"

    @JvmStatic

    @ServiceImplFactory
    fun getInst(): UrlConverterImpl {
        return this
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    private fun domainToUrl(
        domain: String, type: String, resourceKey: String, extra: String = ""
    ): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(domain, type, resourceKey, extra), this, changeQuickRedirect, false, 10833)
        if (result.isSupported) {
            return result.result as String
        }
        if (SchemeUtils.useHttp()) {
            return "http://$domain/$type/${resourceKey}${extra}"
        }
        return "https://$domain/$type/${resourceKey}${extra}"
    }

    override fun fetchWholeUrlForObj(resourceKey: String): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(resourceKey), this, changeQuickRedirect, false, 10835)
        if (result.isSupported) {
            return result.result as String
        }
        val domains = CdnDomainProvider.getObjDomains()
        // An empty key or an absent or empty domain list yields an empty string rather than a URL.
        if (resourceKey.isEmpty() || domains.isNullOrEmpty()) {
            return ""
        }
        return domainToUrl(domains[fetchIndex], "obj", resourceKey).apply {
            Logger.log("testCDN", "fetch的obj数据$this")
        }
    }

    override fun fetchWholeUrlForImg(resourceKey: String?, extra: String): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(resourceKey, extra), this, changeQuickRedirect, false, 10836)
        if (result.isSupported) {
            return result.result as String
        }
        val domains = CdnDomainProvider.getImgDomains()
        if (resourceKey.isNullOrEmpty() || domains.isNullOrEmpty()) {
            return ""
        }
        return domainToUrl(domains[fetchIndex], "img", resourceKey, extra).apply {
            Logger.log("testCDN", "fetch的img数据$this")
        }
    }

    override fun fetchWholeUrlForObjBackup(resourceKey: String, currentUrl: String): List<String> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(resourceKey, currentUrl), this, changeQuickRedirect, false, 10837)
        if (result.isSupported) {
            return result.result as List<String>
        }
        val domains = CdnDomainProvider.getObjDomains()
        if (resourceKey.isEmpty() || domains.isNullOrEmpty()) {
            return ArrayList()
        }
        // Collects each domain's URL except the one equal to currentUrl. If currentUrl was not
        // built from this list, every domain's URL is returned. Duplicate domains produce
        // duplicate entries.
        return ArrayList<String>().apply {
            for (domain in domains) {
                val url = domainToUrl(domain, "obj", resourceKey)
                if (url != currentUrl) {
                    this.add(url)
                }
            }
        }.apply {
            Logger.log("testCDN", "fetch的objBackup$this")
        }
    }

    override fun fetchWholeUrlForImgBackUp(
        resourceKey: String?, currentUrl: String, extra: String
    ): List<String> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(resourceKey, currentUrl, extra), this, changeQuickRedirect, false, 10838)
        if (result.isSupported) {
            return result.result as List<String>
        }
        val domains = CdnDomainProvider.getImgDomains()
        if (resourceKey.isNullOrEmpty() || domains.isNullOrEmpty()) {
            return ArrayList()
        }
        return ArrayList<String>().apply {
            for (domain in domains) {
                val url = domainToUrl(domain, "img", resourceKey, extra)
                if (url != currentUrl) {
                    this.add(url)
                }
            }
        }.apply {
            Logger.log("testCDN", "fetch的imgBackup$this")
        }
    }

    override fun fetchNextUrlForObj(resourceKey: String, currentUrl: String): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(resourceKey, currentUrl), this, changeQuickRedirect, false, 10839)
        if (result.isSupported) {
            return result.result as String
        }
        val domains = CdnDomainProvider.getObjDomains()
        if (resourceKey.isEmpty() || domains.isNullOrEmpty()) {
            return ""
        }

        // Finds the domain whose URL matches currentUrl and returns the URL for the following
        // domain, wrapping past the end. With 3 domains and a match at index 2, it returns domain
        // 0. The return inside this inline lambda exits the whole method.
        domains.forEachIndexed { index, domain ->
            if (currentUrl == domainToUrl(domain, "obj", resourceKey)) {
                return domainToUrl(
                    domains[nextPosition(index, domains.size)], "obj", resourceKey
                ).apply {
                    Logger.log("testCDN", "next的obj$this")
                }
            }
        }
        // If no domain's URL matches, the current URL is returned unchanged. A single-domain list
        // also comes back to the same URL.
        return currentUrl.apply {
            Logger.log("testCDN", "next的obj$this")
        }
    }

    override fun fetchNextUrlForImg(resourceKey: String?, currentUrl: String, extra: String): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(resourceKey, currentUrl, extra), this, changeQuickRedirect, false, 10840)
        if (result.isSupported) {
            return result.result as String
        }
        val domains = CdnDomainProvider.getImgDomains()
        if (resourceKey.isNullOrEmpty() || domains.isNullOrEmpty()) {
            return ""
        }

        domains.forEachIndexed { index, domain ->
            if (currentUrl == domainToUrl(domain, "img", resourceKey, extra)) {
                return domainToUrl(
                    domains[nextPosition(index, domains.size)], "img", resourceKey, extra
                ).apply {
                    Logger.log("testCDN", "next的img$this")
                }
            }
        }
        return currentUrl.apply {
            Logger.log("testCDN", "next的img$this")
        }
    }

    /**
     * Wraps to 0 after the last index. maxPos is never 0 here because callers return early on an
     * empty list.
     */
    private fun nextPosition(pos: Int, maxPos: Int) = (pos + 1) % maxPos

    override fun fetchAllWholeUrlForImg(resourceKey: String?, extra: String): List<String> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(resourceKey, extra), this, changeQuickRedirect, false, 10841)
        if (result.isSupported) {
            return result.result as List<String>
        }
        val domains = CdnDomainProvider.getImgDomains()
        if (resourceKey.isNullOrEmpty() || domains.isNullOrEmpty()) {
            return ArrayList()
        }
        // Unlike the backup list, this includes every domain's URL, the primary one too, in
        // provider order and with no filtering.
        return ArrayList<String>().apply {
            for (domain in domains) {
                this.add(domainToUrl(domain, "img", resourceKey, extra))
            }
        }.apply {
            Logger.log("testCDN", "fetch整个imgUrls$this")
        }
    }

}

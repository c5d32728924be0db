package com.bytedance.minddance.android.common.network

import android.text.TextUtils
import com.bytedance.minddance.android.cdn.api.IUrlConverter
import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory
import com.selrirex.android.network.CDNConfigProviderDelegator
import com.dallaren.android.log.LogDelegator

object UrlConverterImpl : IUrlConverter {
    private const val TAG = "UrlConverterImpl"

    /**
     * Returns the singleton itself and is annotated for the service manager's factory lookup.
     */
    @JvmStatic
    @ServiceImplFactory
    fun getInst(): UrlConverterImpl {
        return UrlConverterImpl
    }

    /**
     * Fixed at 0, so the single-URL fetch methods always use the first domain of the list.
     */
    private val fetchIndex = 0

    private fun domainToUrl(
        domain: String,
        type: String,
        resourceKey: String,
        extra: String = ""
    ): String =
        if (CDNConfigProviderDelegator.isBoe()) "http://$domain/$type/$resourceKey${extra}" else "https://$domain/$type/$resourceKey${extra}"


    /**
     * 传入图片完整Url，获取到图片的ResourceKey
     */
    override fun getResourceKeyFromWholeUrlForObj(resultUrl: String): String {
        val objList = CDNConfigProviderDelegator.getDynamicCDNService().getObjCDNDomains()
        if (TextUtils.isEmpty(resultUrl)) {
            return ""
        }
        if (objList.isNullOrEmpty()) {
            return ""
        }

        val key = objList.get(0) + "/obj/"

        val httpKey = "http://${key}"

        val httpsKey = "https://${key}"

        var resoureceKey = ""

        if (resultUrl.startsWith(httpKey)) {
            // With no further slash, the key runs to the end of the URL.
            var splashIndex = resultUrl.indexOf("/", httpKey.length)
            if (splashIndex == -1) {
                splashIndex = resultUrl.length
            }
            resoureceKey = resultUrl.substring(httpKey.length, splashIndex)
        } else if (resultUrl.startsWith(httpsKey)) {
            var splashIndex = resultUrl.indexOf("/", httpsKey.length)
            if (splashIndex == -1) {
                splashIndex = resultUrl.length
            }
            resoureceKey = resultUrl.substring(httpsKey.length, splashIndex)
        }

        LogDelegator.d("UrlConverterImpl", "resourceKey数据${resoureceKey}")

        return resoureceKey

    }

    /**
     * 传入object格式resourceKey获取图片链接
     */
    override fun fetchWholeUrlForObj(resourceKey: String): String {
        val objList = CDNConfigProviderDelegator.getDynamicCDNService().getObjCDNDomains()
        if (TextUtils.isEmpty(resourceKey)) {
            return ""
        }
        if (objList.isNullOrEmpty()) {
            return ""
        }

        // Always the first domain's URL; the other domains are reached only through the backup,
        // next or all-URL methods.
        val resultUr = domainToUrl(objList.get(fetchIndex), "obj", resourceKey)

        LogDelegator.d("UrlConverterImpl", "fetch的obj数据${resultUr}")
        return resultUr
    }

    /**
     * 传入img格式resourceKey获取图片链接
     */
    override fun fetchWholeUrlForImg(resourceKey: String?, extra: String): String {
        val imgList = CDNConfigProviderDelegator.getDynamicCDNService().getImageCDNDomains()
        if (resourceKey.isNullOrEmpty()) {
            return ""
        }
        if (imgList.isNullOrEmpty()) {
            return ""
        }

        val resultUr = domainToUrl(imgList.get(fetchIndex), "img", resourceKey, extra)

        LogDelegator.d("UrlConverterImpl", "fetch的img数据${resultUr}")
        return resultUr
    }

    /**
     * 传入object格式resourceKey，获取预备链接
     */
    override fun fetchWholeUrlForObjBackup(resourceKey: String, currentUrl: String): List<String> {
        val objList = CDNConfigProviderDelegator.getDynamicCDNService().getObjCDNDomains()
        if (TextUtils.isEmpty(resourceKey)) {
            return mutableListOf<String>()
        }
        if (objList.isNullOrEmpty()) {
            return mutableListOf<String>()
        }
        val backUpList = mutableListOf<String>()
        // URLs are produced in domain order, skipping any equal to currentUrl, so passing the
        // primary URL yields the other domains as fallbacks; if currentUrl matches none, every
        // domain is included.
        objList.forEach {
            val resultUrl = domainToUrl(it, "obj", resourceKey)
            if (resultUrl != currentUrl) {
                backUpList.add(resultUrl)
            }
        }

        LogDelegator.d("UrlConverterImpl", "fetch的objBackup${backUpList}")
        return backUpList
    }

    /**
     * 传入img格式resourceKey，获取预备链接
     */
    override fun fetchWholeUrlForImgBackUp(
        resourceKey: String?,
        currentUrl: String,
        extra: String
    ): List<String> {
        val imgList = CDNConfigProviderDelegator.getDynamicCDNService().getImageCDNDomains()
        if (resourceKey.isNullOrEmpty()) {
            return mutableListOf<String>()
        }
        if (imgList.isNullOrEmpty()) {
            return mutableListOf<String>()
        }
        val backUpList = mutableListOf<String>()
        // Same as the object backup list but with the img path and extra; currentUrl must carry
        // the same extra to be excluded.
        imgList.forEach {
            val resultUrl = domainToUrl(it, "img", resourceKey, extra)
            if (resultUrl != currentUrl) {
                backUpList.add(resultUrl)
            }
        }

        LogDelegator.d("UrlConverterImpl", "fetch的imgBackup${backUpList}")
        return backUpList
    }

    /**
     *
     * 对于当前发生错误的Object格式URL，提供下一个可用的链接
     */
    override fun fetchNextUrlForObj(resourceKey: String, currentUrl: String): String {
        val objList = CDNConfigProviderDelegator.getDynamicCDNService().getObjCDNDomains()
        if (TextUtils.isEmpty(resourceKey)) {
            return ""
        }
        if (objList.isNullOrEmpty()) {
            return ""
        }
        // Finds the domain whose URL equals currentUrl and returns the URL on the following
        // domain, wrapping after the last; e.g. domains [a, b, c] with currentUrl on c give the
        // URL on a, and a single domain gives the same URL back.
        objList.forEachIndexed { index, s ->
            val url = domainToUrl(s, "obj", resourceKey)
            if (currentUrl == url) {
                val nextUrl =
                    domainToUrl(objList[nextPosition(index, objList.size)], "obj", resourceKey)
                LogDelegator.d("UrlConverterImpl", "next的obj${nextUrl}")
                return nextUrl
            }
        }
        // A URL matching no domain, such as one built for another key, is returned unchanged.
        LogDelegator.d("UrlConverterImpl", "next的obj${currentUrl}")
        return currentUrl
    }

    /**
     *
     * 对于当前发生错误的IMG格式URL，提供下一个可用的链接
     */
    override fun fetchNextUrlForImg(resourceKey: String?, currentUrl: String, extra: String): String {
        val imgList = CDNConfigProviderDelegator.getDynamicCDNService().getImageCDNDomains()
        if (resourceKey.isNullOrEmpty()) {
            return ""
        }
        if (imgList.isNullOrEmpty()) {
            return ""
        }
        // A match needs the same extra the failing URL was built with; otherwise nothing matches
        // and currentUrl comes back as is.
        imgList.forEachIndexed { index, s ->
            val url = domainToUrl(s, "img", resourceKey, extra)
            if (currentUrl == url) {
                val nextUrl =
                    domainToUrl(imgList[nextPosition(index, imgList.size)], "img", resourceKey, extra)
                LogDelegator.d("UrlConverterImpl", "next的img${nextUrl}")
                return nextUrl
            }
        }
        LogDelegator.d("UrlConverterImpl", "next的img${currentUrl}")
        return currentUrl
    }

    /**
     * maxPos is never zero here because both callers return early on an empty list; e.g. pos 2
     * with maxPos 3 gives 0.
     */
    private fun nextPosition(pos: Int, maxPos: Int): Int {
        return (pos + 1) % maxPos
    }

    /**
     * 获取所有img可用链接
     */
    override fun fetchAllWholeUrlForImg(resourceKey: String?, extra: String): List<String> {
        val imgList = CDNConfigProviderDelegator.getDynamicCDNService().getImageCDNDomains()
        if (resourceKey.isNullOrEmpty()) {
            return mutableListOf<String>()
        }
        if (imgList.isNullOrEmpty()) {
            return mutableListOf<String>()
        }

        // One URL per image domain in list order with no exclusion, so repeated domains yield
        // repeated URLs.
        val result = mutableListOf<String>()
        imgList.forEach {
            val url = domainToUrl(it, "img", resourceKey, extra)
            result.add(url)
        }

        LogDelegator.d("UrlConverterImpl", "fetch整个imgUrls${result}")

        return result
    }
}

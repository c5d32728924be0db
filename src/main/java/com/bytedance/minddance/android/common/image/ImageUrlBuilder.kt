/*
 * Turns image references into full URLs. A string that UriUtils accepts as a valid URL is used as
 * it is, and any other string is passed to UrlConverter to be expanded. Each method returns null
 * for a null input.
 */
package com.bytedance.minddance.android.common.image

import com.bytedance.minddance.android.common.serialize.UriUtils
import com.dallaren.android.network.UrlConverter

/**
 * 对于已经上传在服务器上的的图片url，通过该类可以获得完整的图片url
 */
object ImageUrlBuilder {

    /** This object, for callers that read it as ImageUrlBuilder.instance. */
    val instance: ImageUrlBuilder
        get() = this
    /**
     * Example: with extra "~100x100.png", a valid url simply gets the suffix appended, while any
     * other string goes to UrlConverter with the suffix passed separately.
     */
    fun fetchWholeUrl(url: String?, extra: String = ""): String? {
        return url?.let {
            if (!UriUtils.isValidUrl(it)) {
                UrlConverter.fetchWholeUrlForImg(url, extra)
            } else {
                url + extra
            }
        }
    }

    /**
     * 获得主备url
     */
    fun fetchWholeUrlsWithBackup(url: String?, requestUrl: String, extra: String): List<String>? {
        if (url == null) return null
        val list = ArrayList<String>()
        // An already valid url yields an empty list, not null.
        return if (!UriUtils.isValidUrl(url)) {
            UrlConverter.fetchWholeUrlForImgBackUp(url, requestUrl, extra)
        } else {
            list
        }
    }

    /**
     * 获得所有完整url，如果已经是有效url，就返回空列表
     */
    fun fetchAllWholeUrls(url: String?, extra: String): List<String>? {
        if (url == null) return null
        val list = ArrayList<String>()
        // Callers can treat an empty result as a sign to fall back to fetchWholeUrl.
        return if (!UriUtils.isValidUrl(url)) {
            UrlConverter.fetchAllWholeUrlForImg(url, extra)
        } else {
            list
        }
    }
}

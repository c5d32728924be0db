/*
 * Turns a resource URL into a cache key by removing the scheme and host, hashing the rest, and
 * prefixing a class id. As a result, the same path on different hosts maps to one key.
 */
package com.bytedance.minddance.android.resourcemanager.custom

import android.net.Uri
import com.melbelor.android.edu.resourcemanager.utils.Md5Utils

object ResourcePaths {

    fun stripHost(sourceUrl: String): String {
        var url = sourceUrl
        val host = extractHost(sourceUrl)
        if (host != null) {
            val index = url.indexOf(host)
            val substring = url.substring(index + host.length)
            url = substring
        }
        return url
    }

    /**
     * Returns null when parsing throws or the URL has no host.
     */
    fun extractHost(sourceUrl: String): String?{
        try {
            val uri = Uri.parse(sourceUrl)
            return uri.host
        } catch (e: Throwable) {
        }
        return null
    }

    fun buildCacheKey(classId: String, resourceUrl: String): String {
        return classId + "/" + Md5Utils.md5(stripHost(resourceUrl))
    }

}

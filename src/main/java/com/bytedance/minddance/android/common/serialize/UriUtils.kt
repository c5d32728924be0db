package com.bytedance.minddance.android.common.serialize

import android.net.Uri

object UriUtils {
    /**
     * Valid only when the url parses with a non-blank host, so relative paths give false; a null
     * url throws inside and gives false.
     */
    fun isValidUrl(url: String?): Boolean {
        return try {
            val uri = Uri.parse(url)
            (uri.host?.isNotBlank() == true)
        } catch (t: Throwable) {
            false
        }
    }

    // Drops the first five characters of the encoded path; the url is returned unchanged if that fails
    fun trimPathPrefix(url: String): String {
        if(!isValidUrl(url)) return url
        return kotlin.runCatching {
            // For an encoded path "/api/v1/x" the result is "v1/x", with no scheme or host; a
            // missing path gives "".
            val uri = Uri.parse(url)
            (uri.encodedPath?.substring(5) ?: "")
        }.getOrDefault(url)
    }

    /**
     * Invalid entries are silently dropped, so the result can be shorter than the input.
     */
    fun parseUris(path: List<String>?): List<Uri>? {
        path ?: return null
        val uris = mutableListOf<Uri>()
        path.forEach {
            if(isValidUrl(it))
                uris.add(Uri.parse(it))
        }
        return uris
    }
}

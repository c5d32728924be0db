/*
 * Strips the scheme and host from a URL and keeps the path and everything after it.
 */
package com.melbelor.android.edu.resourcemanager.utils

import android.net.Uri

object UrlUtils2 {

    fun stripHostPrefix(url: String): String {
        val host = parseHost(url)
        return if (host != null) url.substring(url.indexOf(host) + host.length)
        else url
    }

    private fun parseHost(url: String): String? = try {
        Uri.parse(url).host
    } catch (t: Throwable) {
        // Nop
        null
    }

}

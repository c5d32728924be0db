/*
 * Contract for deciding, for each URL, whether to intercept it.
 */
package com.bytedance.minddance.android.service.webx

interface UrlFilter {
    fun shouldIntercept(url: String?): Boolean
}

/*
 * Returns the raw response for the given string, or null when none.
 */
package com.dallaren.android.mediaplayer.request

interface UrlRequester {
    fun request(url: String): String?
}

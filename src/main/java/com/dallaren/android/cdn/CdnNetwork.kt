/*
 * Fetches the domain configuration and delivers the result to the given CdnCallback.
 */
package com.dallaren.android.cdn

interface CdnNetwork {
    fun requestDomains(callback: CdnCallback)
}

/*
 * Receives the raw domain-list response text from a CdnNetwork request.
 */
package com.dallaren.android.cdn

interface CdnCallback {
    fun onResult(response: String)
}

/*
 * Contract for blocking GET and POST calls that return the raw response body.
 */
package com.bytedance.bdturing.http

interface HttpTransport {
    fun get(url: String, headers: Map<String, String>?): ByteArray

    fun post(url: String, headers: Map<String, String>?, body: ByteArray): ByteArray
}

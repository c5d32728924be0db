/*
 * Implements HttpTransport with HttpURLConnection. Both calls go through openConnection2, which
 * sets headers and method, connects and writes any POST body, and they read the body only on HTTP
 * 200. Any other status or any exception gives an empty array, and a connection that was opened is
 * disconnected in finally.
 */
package com.bytedance.bdturing.http

import java.net.HttpURLConnection
import java.net.URL

class HttpClient : HttpTransport {

    override fun get(url: String, headers: Map<String, String>?): ByteArray {
        // Stays empty unless the status is 200. Exceptions are printed, not rethrown, so callers
        // cannot tell a failure from an empty body.
        var data = ByteArray(0)
        var urlConnection: HttpURLConnection? = null
        try {
            urlConnection = openConnection2("GET", url, headers, null)
            if (urlConnection.responseCode == HttpURLConnection.HTTP_OK) {
                data = urlConnection.inputStream.use { it.readBytes() }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            urlConnection?.disconnect()
        }

        return data
    }

    override fun post(url: String, headers: Map<String, String>?, body: ByteArray): ByteArray {
        var response = ByteArray(0)
        var urlConnection: HttpURLConnection? = null
        try {
            urlConnection = openConnection2("POST", url, headers, body)
            if (urlConnection.responseCode == HttpURLConnection.HTTP_OK) {
                response = urlConnection.inputStream.use { it.readBytes() }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            urlConnection?.disconnect()
        }

        return response
    }

    private fun openConnection2(method: String, url: String, headers: Map<String, String>?, data: ByteArray?): HttpURLConnection {
        val connection = URL(url).openConnection() as HttpURLConnection

        headers?.forEach {
            connection.setRequestProperty(it.key, it.value)
        }

        connection.requestMethod = method
        // Output is enabled only for POST, which is what lets the body be written after connect().
        connection.doOutput = "POST" == method
        connection.useCaches = false
        connection.connect()

        // A null body is skipped, and data is never written for GET.
        if ("POST" == method && data != null) {
            connection.outputStream.use {
                it.write(data)
                it.flush()
            }
        }

        return connection
    }
}

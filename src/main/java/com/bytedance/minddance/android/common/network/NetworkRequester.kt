/*
 * Sends a GET through TTNetworkUtil, turning an optional name-to-value map into the list that call
 * takes.
 */
package com.bytedance.minddance.android.common.network

import com.bytedance.retrofit2.SsResponse
import com.bytedance.retrofit2.b.b
import java.util.LinkedList

class NetworkRequester {

    @JvmOverloads
    fun sendRequest(url: String, isJson: Boolean, mode: Int, paramHeader: Map<String, String>? = null): SsResponse<String>? {
        val headers = LinkedList<b>()
        if(paramHeader != null) {
            addHeaders(headers, paramHeader)
        }
        return TTNetworkUtil.requestGet(mode, url, headers, isJson)
    }

    /**
     * Each value is fetched by its key, so the list follows the map's key order.
     */
    private fun addHeaders(headers: LinkedList<b>, paramHeader: Map<String, String>) {
        for (key in paramHeader.keys) {
            headers.add(b(key, paramHeader[key]))
        }
    }


}

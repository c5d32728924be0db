/*
 * At startup, requests a web preload config over RPC and hands the raw response string to
 * WebPreloadStore; failures are only logged. The URL is built for one of three environments from
 * debug flags, each with its own host, entry path and env parameter. Each call appends a fresh
 * timestamp and a SHA-256 signature over that timestamp joined to a fixed key. The result is
 * handled only in the callback.
 */
package com.bytedance.minddance.android.init.tasks

import com.bytedance.frameworks.baselib.network.http.exception.NetworkNotAvailabeException
import com.bytedance.lego.init.annotation.InitTask
import com.bytedance.lego.init.model.InitTaskBase
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.network.DebugUtils
import com.bytedance.minddance.android.gecko.preload.store.WebPreloadStore
import com.bytedance.rpc.RpcException
import com.bytedance.rpc.callback.RpcCallback
import com.bytedance.rpc.client.RpcClient
import org.json.JSONException
import org.json.JSONObject
import java.math.BigInteger
import java.security.MessageDigest

@InitTask
class WebPreloadTask : InitTaskBase() {
    override fun run() {
        preload()
    }

    private fun preload() {
        MLogger.logDebug(TAG, "WebPreloadTask preload")
        // The body is an empty JSON object; all parameters travel in the URL query.
        RpcClient.request(getPreloadUrl(), JSONObject(), object : RpcCallback<String> {

            override fun onSuccess(response: String) {
                try {
                    MLogger.logDebug(TAG, "onSuccess=$response preloadList size")
                    // A JSONException from the store is caught and logged so a bad payload does
                    // not escape the callback; other exceptions are not caught here.
                    WebPreloadStore.updateConfig(response)
                } catch (e: JSONException) {
                    MLogger.logWarningWithThrowable(TAG, e.message, e)
                }
            }

            override fun onFailure(e: RpcException) {
                MLogger.logError(TAG, e.message, e.cause)
                try {
                    // Only a NetworkNotAvailabeException cause maps to the network-unavailable
                    // code; any other cause, including null, gets the unknown-error code. The code
                    // is only logged.
                    val code =
                        if (e.cause is NetworkNotAvailabeException) NET_CODE_NETWORK_UNAVAILABLE else NET_CODE_UNKNOWN_ERROR
                    MLogger.logDebug(TAG, "code=$code, message=${e.message}")
                } catch (ex: JSONException) {
                    MLogger.logWarningWithThrowable(TAG, ex.message, ex)
                }
            }
        })
    }

    private fun buildQueryParams(): String {
        // The same timestamp goes into both the hashed key and the ts parameter, so the receiver
        // can rebuild the signed string from the query: ts=1000 signs "1000-" followed by the key.
        val timestamp = System.currentTimeMillis()
        val key = "$timestamp-YOUR_PRELOAD_SIGN_SECRET"
        val sha256Hash = sha256Hex(key)
        MLogger.logDebug(TAG, "sha $sha256Hash")
        return "ts=$timestamp&sign=$sha256Hash"
    }

    private fun sha256Hex(input: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
        val hash = digest.digest(input.toByteArray(Charsets.UTF_8))
        // Signum 1 makes BigInteger read the 32 digest bytes as a positive number; toString(16)
        // drops leading zeros, so a digest whose first hex digit is 0 gives fewer than 64
        // characters.
        return BigInteger(1, hash).toString(16).lowercase()
    }

    private fun getPreloadUrl(): String {
        // The isBoeEnabled check wins when both flags are on, and only that branch uses the entry
        // path without the eps segment. PPE and online share a host and differ only in the env
        // parameter.
        return when {
            DebugUtils.isBoeEnabled() -> "$SCHEME$STATIC_HOST_BOE/$ENTRY_API_BOE?$QUERY_APPID&$QUERY_BOE&${buildQueryParams()}"
            DebugUtils.isPpeEnabled() -> "$SCHEME$STATIC_HOST_PPE/$ENTRY_API?$QUERY_APPID&$QUERY_PPE&${buildQueryParams()}"
            else -> "$SCHEME$STATIC_HOST_ONLINE/$ENTRY_API?$QUERY_APPID&$QUERY_PROD&${buildQueryParams()}"
        }
    }

    companion object {
        /**
         * Each URL is SCHEME + host + "/" + entry path + "?" + appId, env and the signed ts and
         * sign parameters, joined with "&".
         */
        private const val SCHEME = "https://"
        private const val STATIC_HOST_ONLINE = "preload.example"
        private const val STATIC_HOST_BOE = "preload-boe.example"
        private const val STATIC_HOST_PPE = "preload.example"
        private const val ENTRY_API = "eps/api/client/v1/entry"
        private const val ENTRY_API_BOE = "api/client/v1/entry"
        private const val QUERY_APPID = "appId=YOUR_APP_ID"
        private const val QUERY_BOE = "env=boe"
        private const val QUERY_PPE = "env=ppe"
        private const val QUERY_PROD = "env=prod"
        /**
         * Used only as values for the log line in onFailure.
         */
        private const val NET_CODE_NETWORK_UNAVAILABLE = -0x6a
        private const val NET_CODE_UNKNOWN_ERROR = -0x3e9
        private const val TAG = "WebPreloadTask"
    }
}

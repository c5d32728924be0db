/*
 * Exposes native operations to web pages through a bridge module: a network fetch, page routing,
 * event logging, app common parameters, a key-value store and preload-entry updates. Each method
 * first offers its arguments to PatchProxy with the shared changeQuickRedirect field, and when the
 * returned result reports isSupported it returns that result, or just returns, skipping its own
 * body. A fetch goes through fetch, addPlatformQuery and then buildRequestUrl, copies header pairs
 * into the rpc client and issues a GET or POST whose outcome FetchCallback writes into a JSON
 * object under response. Most handlers end by passing a BridgeResult to bridgeContext.
 */
package com.bytedance.minddance.android.service.browser.bridge

import android.net.Uri
import android.webkit.URLUtil
import com.bytedance.common.utility.h
import com.bytedance.common.utility.m
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.network.CommonParams
import com.bytedance.minddance.android.common.serialize.GsonUtils2
import com.bytedance.minddance.android.gecko.preload.store.LocalStore
import com.bytedance.minddance.android.gecko.preload.store.PreloadInfo
import com.bytedance.minddance.android.gecko.preload.store.WebPreloadStore
import com.bytedance.frameworks.baselib.network.http.exception.NetworkNotAvailabeException
import com.bytedance.rpc.RpcException
import com.bytedance.sdk.bridge.annotation.BridgeContext
import com.bytedance.sdk.bridge.annotation.BridgeMethod
import com.bytedance.sdk.bridge.annotation.BridgeParam
import com.bytedance.sdk.bridge.model.BridgeResult
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.json.SafeJson
import org.json.JSONException
import org.json.JSONObject
import java.net.URL
import java.util.Locale

class AppBridgeModule : com.bytedance.sdk.bridge.a.a() {
    private val successIcon = "icon_success"

    /**
     * Unless a patch takes the call, returns BridgeResult.a.b() without reading bridgeContext.
     */
    override fun checkLoginSatusSync(bridgeContext: com.bytedance.sdk.bridge.model.c): BridgeResult {
        // PatchProxy.proxy receives the arguments, this instance, the class's changeQuickRedirect
        // and a constant; when the returned object reports isSupported, its result replaces this
        // method's body.
        val result = PatchProxy.proxy(arrayOf<Any?>(bridgeContext), this, changeQuickRedirect, false, 10008)
        if (result.isSupported) {
            return result.result as BridgeResult
        }
        return BridgeResult.a.b()
    }

    /**
     * Only the branch where activity is null produces a result, a JSONObject holding code 0; when
     * activity is non-null the method ends without passing anything to bridgeContext.
     */
    override fun alert(bridgeContext: com.bytedance.sdk.bridge.model.c, title: String, message: String, confirmText: String, cancelText: String, params: JSONObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(bridgeContext, title, message, confirmText, cancelText, params), this, changeQuickRedirect, false, 10009).isSupported) {
            return
        }

        val activity = bridgeContext.d()
        if (activity == null) {
            bridgeContext.a(BridgeResult.a.a(null, JSONObject().put("code", 0)))
            return
        }
    }

    /**
     * Logs params under the ToastMethod tag, hands the application and text to m.a, then passes a
     * result built from a null JSONObject; iconType is not read.
     */
    override fun toast(bridgeContext: com.bytedance.sdk.bridge.model.c, text: String, iconType: String, params: JSONObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(bridgeContext, text, iconType, params), this, changeQuickRedirect, false, 10010).isSupported) {
            return
        }

        h.b("ToastMethod", "$params")
        m.a(AppConfigDelegate.getApplication(), text)
        bridgeContext.a(BridgeResult.a.a(null as JSONObject?))
    }

    /**
     * Both url and method are dereferenced with !!, so a null value throws before any request.
     * Only URLs that URLUtil.isNetworkUrl accepts reach the rpc call; anything else, or any
     * exception while building the request, falls through to the err_no -100 reply at the end.
     */
    @BridgeMethod(b = "protected", a = "app.fetch")
    private fun fetch(@BridgeParam(a = "url") url: String?, @BridgeParam(a = "method") method: String?, @BridgeParam(a = "header") header: String?, @BridgeParam(a = "params") queryMapStr: String?, @BridgeParam(a = "data") formMapStr: String?, @BridgeParam(a = "needCommonParams") needCommonParams: Boolean, @BridgeContext bridgeContext: com.bytedance.sdk.bridge.model.c) {
        // The Boolean is passed to PatchProxy as a byte, 1 or 0.
        if (PatchProxy.proxy(arrayOf<Any?>(url, method, header, queryMapStr, formMapStr, (if (needCommonParams) 1 else 0).toByte(), bridgeContext), this, changeQuickRedirect, false, 10011).isSupported) {
            return
        }

        MLogger.logDebug("BridgeMethod", "app.fetch url: $url,method: $method,header: $header,queryMapStr: $queryMapStr,formMapStr: $formMapStr,needCommonParams $needCommonParams")

        // The same object is handed to FetchCallback, so the success or failure payload is written
        // into it under response; the error path below also fills it.
        val responseObject = JSONObject()
        var websiteUrl = url
        // protocol-relative URLs default to https
        if (websiteUrl!!.startsWith("//")) {
            websiteUrl = "https:$websiteUrl"
        }
        // Any value other than get, in any letter case, takes the POST path below.
        val isGet = "get" == method!!.lowercase(Locale.getDefault())
        if (URLUtil.isNetworkUrl(websiteUrl)) {
            try {
                val urlObj = URL(websiteUrl)
                // The query is kept with its leading ?; the fragment is dropped because only path
                // and query are reassembled.
                val queryStr = if (urlObj.query == null) "" else "?" + urlObj.query
                val path = urlObj.path + queryStr
                // header must be a JSON object string; a malformed value throws JSONException,
                // which the catch below turns into the url is error reply.
                val headerJson = if (header.isNullOrEmpty()) JSONObject() else JSONObject(header)
                val resultPath = buildRequestUrl(addPlatformQuery(path), urlObj)
                MLogger.logDebug("BridgeMethod", "app.fetch url: path $resultPath")

                // The GET branch parses the params field, every other method parses the data
                // field; a null or empty string yields an empty object.
                val params = if (isGet) (if (queryMapStr.isNullOrEmpty()) JSONObject() else JSONObject(queryMapStr)) else (if (formMapStr.isNullOrEmpty()) JSONObject() else JSONObject(formMapStr))

                val callback = FetchCallback(responseObject, bridgeContext)
                // Each header entry is read with optString, so non-string values are sent in their
                // string form, and is passed to com.bytedance.rpc.m.e().a before the request
                // starts.
                val keys = headerJson.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val value = headerJson.optString(key)
                    com.bytedance.rpc.m.e().a(key, value)
                }

                MLogger.logDebug("BridgeMethod", "path: $resultPath, params: $params")
                // Both branches use the same FetchCallback, so GET and POST answers are shaped
                // alike.
                if (isGet) {
                    com.bytedance.rpc.b.a.a(resultPath, params, callback)
                } else {
                    com.bytedance.rpc.b.a.b(resultPath, params, callback)
                }
                // Returning here skips the error reply; the result arrives later through
                // FetchCallback.
                return
            } catch (e: Exception) {
                MLogger.logWarningWithThrowable("BridgeMethod", e.message, e)
            }
        }

        // Reached when the URL is not a network URL or building the request threw: response holds
        // the string form of an object with err_no -100 and err_msg url is error, and the same
        // text is the result message.
        try {
            val errorInfo = JSONObject()
            errorInfo.put("err_no", -100)
            errorInfo.put("err_msg", "url is error")
            responseObject.put("response", errorInfo.toString())
            bridgeContext.a(BridgeResult.a.a("url is error", responseObject))
        } catch (e: Exception) {
            MLogger.logWarningWithThrowable("BridgeMethod", e.message, e)
        }
    }

    private fun buildRequestUrl(path: String?, urlObj: URL): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(path, urlObj), this, changeQuickRedirect, false, 10012)
        if (result.isSupported) {
            return result.result as String
        }

        val builder = StringBuilder()
        builder.append(urlObj.protocol).append("://").append(urlObj.host)
        if (urlObj.port != -1) {
            builder.append(":").append(urlObj.port)
        }
        builder.append(path)
        return builder.toString()
    }

    /**
     * Appends custom_source_er=ERWeb through Uri.Builder, keeping existing parameters: /a becomes
     * /a?custom_source_er=ERWeb and /a?x=1 becomes /a?x=1&custom_source_er=ERWeb. If the parameter
     * is already present, a second copy is added. A null or empty path is returned unchanged.
     */
    private fun addPlatformQuery(path: String?): String? {
        val result = PatchProxy.proxy(arrayOf<Any?>(path), this, changeQuickRedirect, false, 10013)
        if (result.isSupported) {
            return result.result as String?
        }

        var urlString = path
        if (!path.isNullOrEmpty()) {
            MLogger.logDebug("BridgeMethod", "AppBridgeModuleImp.addPlatformQuery: path=$path ")
            val uri = Uri.parse(path).buildUpon().appendQueryParameter("custom_source_er", "ERWeb")
            urlString = uri.toString()

            MLogger.logDebug("BridgeMethod", "AppBridgeModuleImp.addPlatformQuery: urlString=$urlString ")
        }
        return urlString
    }

    /**
     * Receives the rpc outcome for one fetch, writes it under response in the JSONObject that
     * fetch created and passes that object to bridgeContext; success stores the raw body string,
     * failure stores a serialized err_no and err_msg object.
     */
    class FetchCallback internal constructor(private val responseJson: JSONObject, private val bridgeContext: com.bytedance.sdk.bridge.model.c) : com.bytedance.rpc.a.a<String> {

        override fun onSuccess(result: String) {
            handleResponse(result)
        }

        fun handleResponse(response: String) {
            if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 10024).isSupported) {
                return
            }

            try {
                // The body is stored as a string, not parsed, so the page receives JSON text
                // nested inside the response field; a JSONException is only logged and no result
                // is sent.
                responseJson.put("response", response)
                MLogger.logDebug("BridgeMethod", "onSuccess=$responseJson")
                bridgeContext.a(BridgeResult.a.a(responseJson))
            } catch (e: JSONException) {
                MLogger.logWarningWithThrowable("BridgeMethod", e.message, e)
            }
        }

        /**
         * The err_no is -106 when the cause is NetworkNotAvailabeException and -1001 for any other
         * cause or none; err_msg is the exception message and the result message is network error.
         */
        override fun onFailure(e: RpcException) {
            if (PatchProxy.proxy(arrayOf<Any?>(e), this, changeQuickRedirect, false, 10025).isSupported) {
                return
            }

            MLogger.logError("BridgeMethod", e.message, e.cause)
            try {
                val message = e.message
                val cause = e.cause
                val code = if (cause is NetworkNotAvailabeException) -106 else -1001
                MLogger.logDebug("BridgeMethod", "code=$code, message=$message")
                val errorJson = JSONObject()
                errorJson.put("err_no", code)
                errorJson.put("err_msg", message)
                responseJson.put("response", errorJson.toString())
                MLogger.logDebug("BridgeMethod", "onFailure=$responseJson")
                bridgeContext.a(BridgeResult.a.a("network error", responseJson))
            } catch (e1: JSONException) {
                MLogger.logWarningWithThrowable("BridgeMethod", e1.message, e1)
            }
        }

        /**
         * Patch hook for FetchCallback's own methods, separate from the outer class's field.
         */
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Does nothing beyond the patch check; no result is passed to bridgeContext.
     */
    override fun login(bridgeContext: com.bytedance.sdk.bridge.model.c) {
        if (PatchProxy.proxy(arrayOf<Any?>(bridgeContext), this, changeQuickRedirect, false, 10007).isSupported) {
            return
        }
    }

    /**
     * When com.bytedance.router.i.a(url) is true it calls a() on i.a(activity, url) and passes a
     * result built from a null JSONObject, otherwise one built from a null String; when activity
     * is null nothing is passed back.
     */
    @BridgeMethod(b = "protected", a = "jumpPage")
    fun jumpPage(@BridgeContext bridgeContext: com.bytedance.sdk.bridge.model.c, @BridgeParam(a = "url") url: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(bridgeContext, url), this, changeQuickRedirect, false, 10015).isSupported) {
            return
        }

        val activity = bridgeContext.d()
        activity?.let {
            if (com.bytedance.router.i.a(url)) {
                com.bytedance.router.i.a(it, url).a()
                bridgeContext.a(BridgeResult.a.a(null as JSONObject?))
            } else {
                bridgeContext.a(BridgeResult.a.a(null as String?))
            }
        }
    }

    /**
     * Forwards the event name and params unchanged to com.ss.android.common.b.a.a, then passes a
     * result built from a null JSONObject.
     */
    @BridgeMethod(a = "sendLogV3")
    fun sendLogV3(@BridgeContext bridgeContext: com.bytedance.sdk.bridge.model.c, @BridgeParam(a = "event") eventName: String, @BridgeParam(a = "params") params: JSONObject) {
        if (PatchProxy.proxy(arrayOf<Any?>(bridgeContext, eventName, params), this, changeQuickRedirect, false, 10016).isSupported) {
            return
        }

        com.ss.android.common.b.a.a(eventName, params)
        bridgeContext.a(BridgeResult.a.a(null as JSONObject?))
    }

    /**
     * The common-params object itself is the result payload; exceptions from getCommonParamsJson
     * are not caught here.
     */
    @Throws(Exception::class)
    @BridgeMethod(a = "app.getAppMetaInfo")
    fun getAppMetaInfo(@BridgeContext bridgeContext: com.bytedance.sdk.bridge.model.c) {
        if (PatchProxy.proxy(arrayOf<Any?>(bridgeContext), this, changeQuickRedirect, false, 10017).isSupported) {
            return
        }
        val commonParams = CommonParams.getCommonParamsJson()
        MLogger.logDebug("BridgeMethod", "getAppMetaInfo=$commonParams")
        bridgeContext.a(BridgeResult.a.a(commonParams))
    }

    /**
     * Stores the value string under key in LocalStore; getLocalStorage reads that key back, and
     * clearLocalStorageItem or clearLocalStorageAll remove it.
     */
    @BridgeMethod(a = "app.setLocalStorage")
    fun setLocalStorage(@BridgeContext bridgeContext: com.bytedance.sdk.bridge.model.c, @BridgeParam(a = "key") key: String, @BridgeParam(a = "value") data: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(bridgeContext, key, data), this, changeQuickRedirect, false, 10018).isSupported) {
            return
        }

        MLogger.logDebug("WebPreload_Bridge", "setLocalStorage key $key data$data")
        LocalStore.setLocalStore(key, data)
        bridgeContext.a(BridgeResult.a.a(null as JSONObject?))
    }

    /**
     * If LocalStore returns null, JSONObject.put removes the mapping, so the page gets an object
     * without a response field.
     */
    @Throws(JSONException::class)
    @BridgeMethod(a = "app.getLocalStorage")
    fun getLocalStorage(@BridgeContext bridgeContext: com.bytedance.sdk.bridge.model.c, @BridgeParam(a = "key") key: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(bridgeContext, key), this, changeQuickRedirect, false, 10019).isSupported) {
            return
        }

        MLogger.logDebug("WebPreload_Bridge", "getLocalStorage key$key")
        val value = JSONObject()
        value.put("response", LocalStore.getLocalStore(key))
        bridgeContext.a(BridgeResult.a.a(value))
    }

    /**
     * Turns the entry object into a PreloadInfo by serializing it and parsing the text with
     * GsonUtils2, logs it twice (via SafeJson and via toString), then hands it to
     * WebPreloadStore.updateEntry.
     */
    @BridgeMethod(a = "app.updateEntry")
    fun updateEntry(@BridgeContext bridgeContext: com.bytedance.sdk.bridge.model.c, @BridgeParam(a = "entry") params: JSONObject) {
        if (PatchProxy.proxy(arrayOf<Any?>(bridgeContext, params), this, changeQuickRedirect, false, 10020).isSupported) {
            return
        }

        MLogger.logDebug("WebPreload_Bridge", "updateEntry params" + SafeJson.toJsonString(params) + "+ params.toString +" + params)
        val preloadInfo = GsonUtils2.fromJsonClass(params.toString(), PreloadInfo::class.java)
        MLogger.logDebug("WebPreload_Bridge", "updateEntry preloadInfo$preloadInfo")
        WebPreloadStore.updateEntry(preloadInfo)
        bridgeContext.a(BridgeResult.a.a(null as JSONObject?))
    }

    /**
     * Empties LocalStore entirely, including every key set through setLocalStorage.
     */
    @BridgeMethod(a = "app.clearLocalStorageAll")
    fun clearLocalStorageAll(@BridgeContext bridgeContext: com.bytedance.sdk.bridge.model.c) {
        if (PatchProxy.proxy(arrayOf<Any?>(bridgeContext), this, changeQuickRedirect, false, 10021).isSupported) {
            return
        }

        MLogger.logDebug("WebPreload_Bridge", "clearLocalStorageAll")
        LocalStore.clearAll()
        bridgeContext.a(BridgeResult.a.a(null as JSONObject?))
    }

    /**
     * Removes only the given key from LocalStore; other keys stay.
     */
    @BridgeMethod(a = "app.clearLocalStorageItem")
    fun clearLocalStorageItem(@BridgeContext bridgeContext: com.bytedance.sdk.bridge.model.c, @BridgeParam(a = "key") key: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(bridgeContext, key), this, changeQuickRedirect, false, 10022).isSupported) {
            return
        }
        MLogger.logDebug("WebPreload_Bridge", "clearLocalStorageItem key$key")
        LocalStore.clearLocalStore(key)
        bridgeContext.a(BridgeResult.a.a(null as JSONObject?))
    }

    /**
     * Only writes the page's log text to the debug log under WebPreload_Bridge; no result is
     * passed to bridgeContext.
     */
    @BridgeMethod(a = "app.h5Log")
    fun printfH5Log(@BridgeContext bridgeContext: com.bytedance.sdk.bridge.model.c, @BridgeParam(a = "log") log: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(bridgeContext, log), this, changeQuickRedirect, false, 10023).isSupported) {
            return
        }
        MLogger.logDebug("WebPreload_Bridge", "h5Log $log")
    }

    /**
     * Shared by all PatchProxy.proxy calls in AppBridgeModule, but not by FetchCallback, which has
     * its own.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

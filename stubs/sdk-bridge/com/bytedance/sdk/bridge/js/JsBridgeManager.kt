// Stand-in for the JS bridge SDK: holds the bridge modules and the BridgeIndex_* tables, takes a page's `app.*` calls
// from its WebView (JS interface JS2NativeBridge._invokeMethod or a bytedance://dispatch_message/?msg= URL), calls the
// registered Kotlin method and answers the page through evaluateJavascript.
package com.bytedance.sdk.bridge.js

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.bytedance.sdk.bridge.BridgeMethodInfo
import com.bytedance.sdk.bridge.BridgeParamInfo
import com.bytedance.sdk.bridge.ClassBridgeInfo
import com.bytedance.sdk.bridge.SubscriberIndex
import com.bytedance.sdk.bridge.a_2
import com.bytedance.sdk.bridge.annotation.BridgeContext
import com.bytedance.sdk.bridge.annotation.BridgeMethod
import com.bytedance.sdk.bridge.annotation.BridgeParam
import com.bytedance.sdk.bridge.js.auth.AuthBridge
import com.bytedance.sdk.bridge.js.auth.d
import com.bytedance.sdk.bridge.k
import com.bytedance.sdk.bridge.l
import com.bytedance.sdk.bridge.model.BridgeResult
import com.bytedance.sdk.bridge.model.c
import com.google.gson.JsonParser
import org.json.JSONArray
import org.json.JSONObject
import java.util.WeakHashMap

typealias JsBridgeRegistry = JsBridgeManager
typealias JsBridgeBinder = JsBridgeManager

object JsBridgeManager {
    const val JS_INTERFACE = "JS2NativeBridge"
    const val SCHEME = "bytedance"
    const val DISPATCH_HOST = "dispatch_message"
    private const val TAG = "JsBridgeManager"

    private val indexes = LinkedHashMap<String, Any>()
    private val globalModules = ArrayList<Any>()
    private val webViewModules = WeakHashMap<WebView, MutableList<Any>>()
    private val events = HashMap<String, String>()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    var debug = false
    var authFilter: d? = null

    init {
        loadIndexes(listOf("authjs_bridge"))
        globalModules.add(AuthBridge())
    }

    /** Loads the generated BridgeIndex_<name> tables. */
    @Synchronized
    fun loadIndexes(names: List<String>) {
        for (name in names) {
            if (indexes.containsKey(name)) continue
            try {
                indexes[name] = Class.forName("com.bytedance.sdk.bridge.BridgeIndex_$name").newInstance()
            } catch (e: ReflectiveOperationException) {
                l.a.a(TAG, "no bridge index $name: $e")
            }
        }
    }

    @Synchronized
    fun registerEvent(event: String, privilege: String) {
        events[event] = privilege
    }

    @Synchronized
    fun register(module: Any) {
        if (!globalModules.contains(module)) {
            globalModules.add(module)
            (module as? a_2)?.b()
        }
    }

    @Synchronized
    fun unregister(module: Any) {
        if (globalModules.remove(module)) (module as? a_2)?.c()
    }

    /** Registers the module while the lifecycle lives and tells it the lifecycle's events. */
    fun register(module: Any, lifecycle: Lifecycle) {
        register(module)
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            val hooks = module as? a_2
            when (event) {
                Lifecycle.Event.ON_CREATE -> hooks?.h_()
                Lifecycle.Event.ON_START -> hooks?.d()
                Lifecycle.Event.ON_RESUME -> hooks?.g()
                Lifecycle.Event.ON_PAUSE -> hooks?.h()
                Lifecycle.Event.ON_STOP -> hooks?.e()
                Lifecycle.Event.ON_DESTROY -> {
                    hooks?.a()
                    unregister(module)
                }
                else -> {}
            }
        })
    }

    @Synchronized
    fun register(module: Any, webView: WebView) {
        val list = webViewModules.getOrPut(webView) { ArrayList() }
        if (!list.contains(module)) {
            list.add(module)
            (module as? a_2)?.b()
        }
    }

    @Synchronized
    fun unregister(module: Any, webView: WebView) {
        if (webViewModules[webView]?.remove(module) == true) (module as? a_2)?.c()
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    fun registerWebView(webView: WebView?) {
        webView ?: return
        webView.settings.javaScriptEnabled = true
        webView.addJavascriptInterface(JsInterface(webView), JS_INTERFACE)
    }

    fun bindWebView(webView: WebView?) = registerWebView(webView)

    /** Takes a bytedance://dispatch_message/?msg=<call JSON> URL; false for any other URL. */
    fun handleUrl(webView: WebView?, url: String?): Boolean {
        if (webView == null || url == null) return false
        val uri = Uri.parse(url)
        if (uri.scheme != SCHEME || uri.host != DISPATCH_HOST) return false
        uri.getQueryParameter("msg")?.let { onMessage(webView, it) }
        return true
    }

    class JsInterface(private val webView: WebView) {
        @JavascriptInterface
        fun _invokeMethod(message: String) = onMessage(webView, message)
    }

    /** A call from the page: {"func": name, "params": {...}, "__callback_id": id}. */
    fun onMessage(webView: WebView, message: String) {
        val msg = try {
            JSONObject(message)
        } catch (e: Exception) {
            l.a.a(TAG, "bad bridge message $message")
            return
        }
        val context = c(webView, msg.optString("__callback_id").ifEmpty { null }, msg.optString("func"))
        val params = msg.optJSONObject("params") ?: JSONObject()
        runOnMain { call(context, params, currentUrl(webView)) }
    }

    private fun currentUrl(webView: WebView): String? = try {
        webView.url
    } catch (e: Exception) {
        null
    }

    private class Target(val module: Any, val info: BridgeMethodInfo)

    fun call(context: c, params: JSONObject, url: String?) {
        val target = find(context.webView, context.name)
        if (target == null) {
            l.a.a(TAG, "no bridge method ${context.name}")
            context.a(BridgeResult.a.a("method not found: ${context.name}"))
            return
        }
        if (!allowed(target.info.privilege, url, context.name)) {
            context.a(BridgeResult.a.b())
            return
        }
        val args = arrayOfNulls<Any>(target.info.params.size)
        try {
            target.info.params.forEachIndexed { i, p -> args[i] = if (p.paramType == 1) context else value(params, p) }
            val result = target.info.method.invoke(target.module, *args)
            if (result is BridgeResult) context.a(result)
        } catch (e: Exception) {
            val cause = (e as? java.lang.reflect.InvocationTargetException)?.targetException ?: e
            l.a.a(TAG, "bridge method ${context.name} failed: $cause")
            context.a(BridgeResult.a.a(cause.toString()))
        }
    }

    private fun allowed(privilege: String?, url: String?, name: String): Boolean {
        if (privilege == null || privilege == "public") return true
        return authFilter?.check(url, name, privilege) ?: true
    }

    @Synchronized
    private fun find(webView: WebView?, name: String): Target? {
        val modules = ArrayList<Any>()
        webView?.let { webViewModules[it] }?.let { modules.addAll(it.asReversed()) }
        modules.addAll(globalModules.asReversed())
        val tables = HashMap<Class<*>, ClassBridgeInfo>()
        for (index in indexes.values) {
            @Suppress("UNCHECKED_CAST")
            when (index) {
                is SubscriberIndex -> index.getSubscriberInfoMap(tables, name)
                is k -> index.getSubscriberInfoMap(tables as MutableMap<Class<*>, com.bytedance.sdk.bridge.m>, name)
            }
        }
        for (module in modules) {
            tables[module.javaClass]?.get(name)?.let { return Target(module, it) }
        }
        // Modules no loaded table lists are read from their annotations.
        for (module in modules) {
            annotated(module.javaClass, name)?.let { return Target(module, it) }
        }
        return null
    }

    private fun annotated(type: Class<*>, name: String): BridgeMethodInfo? {
        var cls: Class<*>? = type
        while (cls != null && cls != Any::class.java) {
            for (method in cls.declaredMethods) {
                val ann = method.getAnnotation(BridgeMethod::class.java) ?: continue
                if (ann.a.ifEmpty { ann.value } != name) continue
                val params = method.parameterTypes.mapIndexed { i, t ->
                    val anns = method.parameterAnnotations[i]
                    val param = anns.filterIsInstance<BridgeParam>().firstOrNull()
                    if (anns.any { it is BridgeContext } || param == null) BridgeParamInfo(1)
                    else BridgeParamInfo(0, t, param.a.ifEmpty { param.value }, defaultOf(t), false)
                }
                method.isAccessible = true
                return BridgeMethodInfo(method, name, ann.privilege.ifEmpty { ann.b }, ann.sync.ifEmpty { ann.c }, params.toTypedArray())
            }
            cls = cls.superclass
        }
        return null
    }

    /** The default the generated tables give a missing value: "" for String, zero or false for primitives. */
    private fun defaultOf(type: Class<*>): Any? = when (type) {
        String::class.java -> ""
        Int::class.javaPrimitiveType -> 0
        Long::class.javaPrimitiveType -> 0L
        Double::class.javaPrimitiveType -> 0.0
        Boolean::class.javaPrimitiveType -> false
        else -> null
    }

    private fun value(params: JSONObject, p: BridgeParamInfo): Any? {
        val name = p.name
        if (!params.has(name) || params.isNull(name)) return p.defaultValue
        return when (p.type) {
            String::class.java -> params.optString(name)
            Int::class.javaPrimitiveType, Int::class.javaObjectType -> params.optInt(name)
            Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType -> params.optBoolean(name)
            Double::class.javaPrimitiveType, Double::class.javaObjectType -> params.optDouble(name)
            Long::class.javaPrimitiveType, Long::class.javaObjectType -> params.optLong(name)
            JSONObject::class.java -> params.optJSONObject(name) ?: JSONObject(params.optString(name))
            JSONArray::class.java -> params.optJSONArray(name) ?: JSONArray(params.optString(name))
            com.google.gson.JsonArray::class.java -> JsonParser.parseString(params.opt(name).toString()).asJsonArray
            com.google.gson.JsonObject::class.java -> JsonParser.parseString(params.opt(name).toString()).asJsonObject
            else -> params.opt(name)
        }
    }

    /** Sends a call's answer to its page. */
    fun answer(context: c, result: BridgeResult) {
        val webView = context.webView ?: return
        val msg = JSONObject()
            .put("__msg_type", "callback")
            .put("__callback_id", context.callbackId ?: "")
            .put("__params", result.toJson())
        post(webView, msg)
    }

    /** Sends an event the app registered (registerEvent) to the page; false if it is unknown or not allowed. */
    fun sendEvent(event: String, params: JSONObject?, webView: WebView?): Boolean {
        webView ?: return false
        val privilege = synchronized(this) { events[event] }
        if (privilege == null) {
            l.a.a(TAG, "event $event is not registered")
            return false
        }
        if (!allowed(privilege, currentUrl(webView), event)) return false
        val msg = JSONObject()
            .put("__msg_type", "event")
            .put("__event_id", event)
            .put("__params", params ?: JSONObject())
        post(webView, msg)
        return true
    }

    private fun post(webView: WebView, msg: JSONObject) {
        val js = "javascript:window.JSBridge&&window.JSBridge._handleMessageFromApp($msg)"
        runOnMain { webView.evaluateJavascript(js, null) }
    }

    private fun runOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }
}

package com.bytedance.minddance.android.service.browser.bridge

import android.app.Activity
import android.webkit.WebView
import com.bytedance.minddance.android.live.home.bridge.LiveBridgeDelegate
import com.bytedance.minddance.android.live.home.bridge.LiveBridgeHandler
import com.bytedance.sdk.bridge.js.JsBridgeRegistry
import com.bytedance.sdk.bridge.js.spec.JsbridgeEventHelper
import com.bytedance.sdk.bridge.model.BridgeResult
import com.bytedance.sdk.bridge.model.c
import com.google.gson.JsonArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A page's bridge calls reach the app's Kotlin handlers and are answered through the WebView. */
@RunWith(RobolectricTestRunner::class)
class JsBridgeTest {

    private fun newWebView(): WebView {
        val webView = WebView(Robolectric.buildActivity(Activity::class.java).setup().get())
        JsBridgeRegistry.registerWebView(webView)
        return webView
    }

    /** What the page's script does: hand a call to the JS interface the app put on its WebView. */
    private fun pageCalls(webView: WebView, message: String) {
        val bridge = shadowOf(webView).getJavascriptInterface("JS2NativeBridge")
        bridge.javaClass.getMethod("_invokeMethod", String::class.java).invoke(bridge, message)
    }

    @Test
    fun liveQuizAnswerReachesItsDelegateAndIsAnswered() {
        val webView = newWebView()
        var received: List<Any?>? = null
        val handler = LiveBridgeHandler(object : LiveBridgeDelegate {
            override fun onWebviewBridgeReady(bridgeContext: c) {}
            override fun quit(bridgeContext: c) {}
            override fun postAnswerResult(
                bridgeContext: c, isCorrect: Boolean, tryCount: Int, elapse: Double,
                isTimeout: Boolean, dragFailNum: Double, mazeFailNum: Double, selectedIndex: JsonArray?
            ) {
                received = listOf(isCorrect, tryCount, elapse, isTimeout, dragFailNum, selectedIndex?.size())
                bridgeContext.a(BridgeResult.a.a(JSONObject().put("saved", true)))
            }
        })
        com.bytedance.sdk.bridge.js.b_2.a.a(handler, webView)

        pageCalls(webView, """{"func":"app.postAnswerResult","__callback_id":"cb7",
            "params":{"is_correct":true,"try_count":2,"elapse":1.5,"selectedIndex":[1,3]}}""")

        assertEquals(listOf(true, 2, 1.5, false, 0.0, 2), received)
        val answer = shadowOf(webView).lastEvaluatedJavascript
        assertTrue(answer, answer.contains("\"__callback_id\":\"cb7\"") && answer.contains("\"saved\":true"))

        pageCalls(webView, """{"func":"app.noSuchCall","__callback_id":"cb8","params":{}}""")
        val refused = shadowOf(webView).lastEvaluatedJavascript
        assertTrue(refused, refused.contains("\"cb8\"") && refused.contains("\"code\":0"))
    }

    @Test
    fun registeredEventsReachThePageOthersDoNot() {
        val webView = newWebView()
        EvaluationJsBridge().attachToWebView(webView)

        assertTrue(JsbridgeEventHelper.a.a("app.onPageUpdate", JSONObject().put("step", 2), webView))
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.contains("\"__event_id\":\"app.onPageUpdate\""))
        assertFalse(JsbridgeEventHelper.sendEvent("app.neverRegistered", null, webView))
    }
}

package com.bytedance.minddance.android.service.browser

import android.webkit.WebView
import com.bytedance.minddance.android.init.tasks.JsBridgeInitTask
import com.bytedance.minddance.android.start.AppHost
import com.bytedance.minddance.android.start.AppServices
import com.bytedance.router.Router
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** //web/main: the browser loads the URL the router hands it, and the page's app.* calls are answered. */
@RunWith(RobolectricTestRunner::class)
class BrowserPageTest {
    private val url = "https://www.learning.example/h5/activity?id=7"

    private val server = MockWebServer()

    @Before
    fun setUp() {
        AppServices.install()
        JsBridgeInitTask().run()
    }

    @After
    fun tearDown() {
        System.clearProperty("minddance.backend")
        server.shutdown()
    }

    private fun openBrowser(url: String = this.url): BrowserActivity {
        Router.buildRoute(RuntimeEnvironment.getApplication(), "//web/main").withParam("url", url).open()
        val activity = AppHost.followStarted() as BrowserActivity
        AppHost.passTime(100)
        return activity
    }

    /** What the page's script does: hand a call to the JS interface the app put on its WebView. */
    private fun pageCalls(webView: WebView, func: String, params: JSONObject = JSONObject()): String {
        val bridge = shadowOf(webView).getJavascriptInterface("JS2NativeBridge")
        val message = JSONObject().put("func", func).put("__callback_id", func).put("params", params)
        bridge.javaClass.getMethod("_invokeMethod", String::class.java).invoke(bridge, message.toString())
        repeat(200) {
            AppHost.passTime(20)
            val answer = shadowOf(webView).lastEvaluatedJavascript.orEmpty()
            if (answer.contains("\"__callback_id\":\"$func\"")) return answer
            Thread.sleep(10)
        }
        throw AssertionError("the page got no answer to $func")
    }

    @Test
    fun routedUrlIsLoadedAndPageCallsReachTheBrowserHandler() {
        val activity = openBrowser()
        val webView = activity.webView!!
        assertEquals(url, shadowOf(webView).lastLoadedUrl)

        val info = pageCalls(webView, "app.getAppInfo")
        assertTrue(info, info.contains("\"app.getAppInfo\"") && info.contains("\"appVersion\"") && info.contains("\"code\":1"))

        // app.quit closes the page (it went to another handler call before the pairing was mended).
        pageCalls(webView, "app.quit")
        assertTrue(activity.isFinishing)
    }

    /** app.fetch is protected: the app's own pages reach the backend through the app's network stack, others are refused. */
    @Test
    fun fetchFromTheAppsPageGoesThroughTheNetworkStack() {
        server.enqueue(MockResponse().setBody("""{"err_no":0,"data":{"stars":3}}"""))
        server.start()
        System.setProperty("minddance.backend", server.url("/").toString())
        val call = JSONObject().put("url", "https://www.learning.example/api/stars").put("method", "get")
            .put("params", JSONObject().put("id", "7").toString())

        val answer = pageCalls(openBrowser().webView!!, "app.fetch", call)
        assertTrue(answer, answer.contains("\"code\":1") && answer.contains("stars"))
        val request = server.takeRequest()
        assertEquals("/api/stars", request.requestUrl.encodedPath())
        assertEquals("7", request.requestUrl.queryParameter("id"))

        val refused = pageCalls(openBrowser("https://elsewhere.example/page").webView!!, "app.fetch", call)
        assertTrue(refused, !refused.contains("stars"))
        assertEquals(1, server.requestCount)
    }
}

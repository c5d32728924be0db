package com.bytedance.minddance.android.service.browser

import android.app.Application
import android.webkit.WebView
import com.bytedance.minddance.android.start.AppHost
import com.bytedance.minddance.android.start.AppServices
import com.bytedance.router.Router
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** //web/main: the browser loads the URL the router hands it, and the page's app.* calls are answered. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrowserPageTest {
    private val url = "https://www.learning.example/h5/activity?id=7"

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppServices.install()
    }

    private fun openBrowser(): BrowserActivity {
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
        AppHost.passTime(10)
        return shadowOf(webView).lastEvaluatedJavascript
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
}

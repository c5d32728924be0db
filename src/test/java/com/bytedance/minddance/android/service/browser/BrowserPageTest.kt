package com.bytedance.minddance.android.service.browser

import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.util.Base64
import android.view.View
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import backend.BackendServer
import com.bytedance.frameworks.baselib.network.http.ok3.impl.BackendAddress
import com.bytedance.minddance.android.er.question.demo.WebDemoActivity
import com.bytedance.minddance.android.service.ShareDialog
import com.bytedance.minddance.android.init.tasks.JsBridgeInitTask
import com.bytedance.minddance.android.init.tasks.WebXInitTask
import com.bytedance.minddance.android.start.AppHost
import com.bytedance.minddance.android.start.AppServices
import com.bytedance.minddance.android.start.AppSignIn
import com.bytedance.router.Router
import com.bytedance.webx.core.webview.WebViewContainer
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
import org.robolectric.shadows.ShadowToast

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

    private fun openBrowser(url: String = this.url, options: (com.bytedance.router.h) -> Unit = {}): BrowserActivity {
        Router.buildRoute(RuntimeEnvironment.getApplication(), "//web/main").withParam("url", url).also(options).open()
        val activity = AppHost.followStarted() as BrowserActivity
        AppHost.passTime(100)
        return activity
    }

    /** What the page's script does: hand a call to the JS interface the app put on its WebView. */
    private fun pageCalls(webView: WebView, func: String, params: JSONObject = JSONObject()): String {
        pageSends(webView, func, params)
        var answer = ""
        // Up to 10 s by the wall clock: a backend call may be slow on a busy machine.
        AppHost.waitFor("the page's answer to $func", 20) {
            answer = shadowOf(webView).lastEvaluatedJavascript.orEmpty()
            answer.contains("\"__callback_id\":\"$func\"")
        }
        return answer
    }

    private fun pageSends(webView: WebView, func: String, params: JSONObject = JSONObject()) {
        val bridge = shadowOf(webView).getJavascriptInterface("JS2NativeBridge")
        val message = JSONObject().put("func", func).put("__callback_id", func).put("params", params)
        bridge.javaClass.getMethod("_invokeMethod", String::class.java).invoke(bridge, message.toString())
    }

    @Test
    fun routedUrlIsLoadedAndPageCallsReachTheBrowserHandler() {
        val activity = openBrowser()
        val webView = activity.webView!!
        assertEquals(url, shadowOf(webView).lastLoadedUrl)

        val info = pageCalls(webView, "app.getAppInfo")
        assertTrue(info, info.contains("\"app.getAppInfo\"") && info.contains("\"appVersion\"") && info.contains("\"code\":1"))

        // The page keeps a value in the app's local storage and reads it back.
        pageCalls(webView, "app.setLocalStorage", JSONObject().put("key", "lesson").put("value", "7"))
        val stored = pageCalls(webView, "app.getLocalStorage", JSONObject().put("key", "lesson"))
        assertTrue(stored, stored.contains("\"response\":\"7\""))

        // app.quit closes the page (it went to another handler call before the pairing was mended).
        pageCalls(webView, "app.quit")
        assertTrue(activity.isFinishing)
    }

    /**
     * The route's options shape the page: bar_type 2 the scrolling bar, landscape, the status bar's colour (dark text
     * by default, light for "white"), hide_title_bar no bar. Back leaves the page once it has no history.
     */
    @Test
    fun routeOptionsShapeThePageAndBackClosesIt() {
        val scrolling = openBrowser { it.withParam("bar_type", 2).withParam("landscape", true).withParam("status_bar_color", "white") }
        assertTrue(scrolling.titleBar is ScrollTitleBar)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, scrolling.requestedOrientation)
        assertEquals(0, scrolling.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)

        val plain = openBrowser { it.withParam("hide_title_bar", true) }
        assertTrue(plain.titleBar is EmptyTitleBar)
        assertTrue(plain.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR != 0)
        val webView = shadowOf(plain.webView!!)
        webView.setCanGoBack(true)
        plain.onBackPressed()
        webView.lastEvaluatedJavascriptCallback.onReceiveValue("null") // the page has no appBridge.goBack
        assertEquals(1, webView.goBackInvocations)
        assertTrue(!plain.isFinishing)
        webView.setCanGoBack(false)
        plain.onBackPressed()
        webView.lastEvaluatedJavascriptCallback.onReceiveValue("null")
        assertTrue(plain.isFinishing)
    }

    /** The page's renderer dies: the browser puts a fresh WebView in the dead one's place and loads the page again. */
    @Test
    fun deadRendererIsReplacedByAFreshWebView() {
        val activity = openBrowser()
        val dead = activity.webView!!
        val parent = dead.parent as android.view.ViewGroup
        assertTrue(shadowOf(dead).webViewClient.onRenderProcessGone(dead, null))
        val fresh = activity.webView!!
        assertTrue(fresh !== dead && fresh.parent === parent && parent.indexOfChild(fresh) == 0)
        assertEquals(url, shadowOf(fresh).lastLoadedUrl)
    }

    /** With the page's offline package on the device (ies_offline_channel), its static files come from the package. */
    @Test
    fun offlinePackageServesThePagesStaticFiles() {
        val app = RuntimeEnvironment.getApplication()
        java.io.File(app.filesDir, "gecko_offline/interactive/app").apply { mkdirs() }.resolve("main.js").writeText("offline()")
        val webView = openBrowser { it.withParam("ies_offline_channel", "interactive") }.webView!!
        fun get(url: String) = shadowOf(webView).webViewClient.shouldInterceptRequest(webView, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        assertEquals("offline()", get("https://s3.pstatp.com/toutiao/static/app/main.js?v=2")!!.data.reader().readText())
        assertEquals(null, get("https://s3.pstatp.com/toutiao/static/app/missing.js"))
    }

    /** The page's pay call (app.appPay, AliPay) runs through the billing stand-in and gets its cancelled result. */
    @Test
    fun pagePaysWithAliPayAndGetsTheCancelledResult() {
        val order = JSONObject().put("params", JSONObject().put("url", "biz_content=order-7").toString()).put("payWay", "11")
        val answer = pageCalls(openBrowser().webView!!, "app.appPay", order)
        assertTrue(answer, answer.contains("\"status\":-2"))
    }

    /** app.fetch is protected: the app's own pages reach the backend through the app's network stack, others are refused. */
    @Test
    fun fetchFromTheAppsPageGoesThroughTheNetworkStack() {
        val stars = AppHost.answerByPath(server, mapOf("/api/stars" to """{"err_no":0,"data":{"stars":3}}"""))
        server.start()
        System.setProperty("minddance.backend", server.url("/").toString())
        val call = JSONObject().put("url", "https://www.learning.example/api/stars").put("method", "get")
            .put("params", JSONObject().put("id", "7").toString())

        val answer = pageCalls(openBrowser().webView!!, "app.fetch", call)
        assertTrue(answer, answer.contains("\"code\":1") && answer.contains("stars"))
        val request = stars.take()
        assertEquals("7", request.requestUrl.queryParameter("id"))

        val refused = pageCalls(openBrowser("https://elsewhere.example/page").webView!!, "app.fetch", call)
        assertTrue(refused, !refused.contains("stars"))
        assertEquals(0, stars.size)
    }

    /**
     * The page asks for login (app.appLogin): after it the pupil is back on the page without the profile step the seed's
     * pupil still has to take, and the page gets its answer.
     */
    @Test
    fun pageAsksForLoginAndIsAnsweredBackOnThePage() {
        val backend = BackendServer.start(0, null).also { System.setProperty(BackendAddress.PROPERTY, it.baseUrl()) }
        try {
            val browser = openBrowser()
            val webView = browser.webView!!
            pageSends(webView, "app.appLogin")
            val login = AppHost.followStarted() as com.bytedance.minddance.android.mine.login.LoginActivity
            AppSignIn.signIn(backend)
            AppHost.waitFor("login screen closes", 0) { login.isFinishing }
            assertEquals(false, com.bytedance.minddance.android.user.UserInfoDelegate.getUserInfo()?.hasInfoComplete)
            assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
            AppHost.opened.first { it.get() === browser }.pause().stop().start()
            AppHost.passTime(0)
            assertTrue(shadowOf(webView).lastEvaluatedJavascript.contains("\"__callback_id\":\"app.appLogin\""))
            assertTrue(shadowOf(webView).lastEvaluatedJavascript.contains("\"status\":0"))
        } finally {
            AppSignIn.stop(backend)
        }
    }

    /** //webx/demo: a container from the WebX registry the start sets up (WebXInitTask) loads the demo page. */
    @Test
    fun webxDemoLoadsItsPageInAWebXContainer() {
        // The route is not among those open without login (the app is already installed by setUp).
        val backend = BackendServer.start(0, null).also { System.setProperty(BackendAddress.PROPERTY, it.baseUrl()) }
        AppSignIn.signIn(backend)
        try {
            WebXInitTask().run()
            Router.buildRoute(RuntimeEnvironment.getApplication(), "//webx/demo").open()
            val activity = AppHost.followStarted() as WebDemoActivity
            val container = activity.findViewById<android.view.ViewGroup>(com.bytedance.minddance.android.er.webx.ext.R.id.webRoot)
                .getChildAt(0) as WebViewContainer
            assertEquals("http://www.baidu.com", shadowOf(container).lastLoadedUrl)
        } finally {
            AppSignIn.stop(backend)
        }
    }

    /**
     * A share to WeChat from the page's share dialog: the app asks the page for the picture (appBridge.generateImg), the
     * page hands it over (app.getImg) and the app gives it to the WeChat SDK, which finds no WeChat here: the app says so.
     */
    @Test
    fun pageSharesAPictureToWeChatAndTheAppSaysWeChatIsMissing() {
        val webView = openBrowser().webView!!
        pageSends(webView, "app.showShare")
        AppHost.waitFor("share dialog", 20) { AppHost.latestDialog() is ShareDialog }
        AppHost.latestDialog()!!.findViewById<View>(com.bytedance.minddance.android.er.webview.R.id.er_webview_imageview).performClick()
        AppHost.waitFor("picture asked for", 20) { shadowOf(webView).lastEvaluatedJavascript.orEmpty().contains("appBridge.generateImg()") }

        val png = java.io.ByteArrayOutputStream().also {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        pageSends(webView, "app.getImg", JSONObject().put("name", "report").put("data",
            "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP)))
        val missing = RuntimeEnvironment.getApplication().getString(com.bytedance.minddance.android.er.pay.R.string.pay_wx_app_install_tip)
        AppHost.waitFor("WeChat missing message", 20) { ShadowToast.getTextOfLatestToast() == missing }
    }
}

package com.bytedance.minddance.android.live.home.browser

import com.bytedance.minddance.android.start.BackendRule
import org.junit.Rule
import android.webkit.WebView
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MvRxViewModelProvider
import com.airbnb.mvrx.withState
import com.bytedance.minddance.android.live.api.ILiveApi
import com.bytedance.minddance.android.live.api.LiveParam
import com.bytedance.minddance.android.start.AppHost
import com.bytedance.news.common.service.manager.a.a
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A finished class's report page, and its page's app.enterRoom call into the room. */
@RunWith(RobolectricTestRunner::class)
class LiveReportTest {
    @get:Rule
    val start = BackendRule(signedIn = true)
    private val backend get() = start.backend

    private fun waitFor(what: String, condition: () -> Boolean) = AppHost.waitFor(what, 20, condition)

    /** What the page's script does: hand a call to the JS interface the app put on its WebView. */
    private fun pageCalls(webView: WebView, func: String, params: JSONObject) {
        val bridge = shadowOf(webView).getJavascriptInterface("JS2NativeBridge")
        val message = JSONObject().put("func", func).put("__callback_id", func).put("params", params)
        bridge.javaClass.getMethod("_invokeMethod", String::class.java).invoke(bridge, message.toString())
        AppHost.passTime(10)
    }

    @Test
    fun reportPageOpensForAFinishedClassAndItsEnterRoomCallOpensTheRoom() {
        a.a(ILiveApi::class)!!.enterLiveRoom(LiveParam(
            "l8001", "8001", packageType = 1006, classStatus = 10003, enterFrom = "course_list", unit = 1, days = 2,
            week = 3, stepStatus = 1, level = 1, title = "Live Match: Colours", missionType = 2, beginTime = null
        ))
        val page = AppHost.followStarted() as LiveBrowserActivity
        AppHost.passTime(100)
        val webView = page.webView!!
        assertTrue(shadowOf(webView).lastLoadedUrl, shadowOf(webView).lastLoadedUrl.contains("/erh5/live-report?class_id=8001"))

        // The page's room button works once the class detail has come in.
        val download = MvRxViewModelProvider.get(LiveBridgeDownloadViewModel::class.java, LiveBridgeDownloadState::class.java,
            ActivityViewModelContext(page, null), LiveBridgeDownloadViewModel::class.java.name)
        waitFor("class detail") { withState(download) { it.detailData != null } }
        pageCalls(webView, "app.enterRoom", JSONObject().put("type", 1).put("class_id", "8001").put("lesson_id", "l8001").put("classIndex", 1))
        // The view model's withState runs its block on the state store's own thread: the room opens a moment later.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitFor("room opened") { app.peekNextStartedActivity() != null }
        val room = app.nextStartedActivity
        assertEquals("com.bytedance.minddance.android.live.home.LiveHomeActivity", room.component?.className)
        assertEquals("8001", room.getStringExtra("class_id"))
        assertEquals(1, room.getIntExtra("class_Index", 0))
    }
}

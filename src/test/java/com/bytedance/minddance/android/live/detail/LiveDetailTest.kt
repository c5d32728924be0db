package com.bytedance.minddance.android.live.detail

import com.bytedance.minddance.android.start.BackendRule
import org.junit.Rule
import android.app.Activity
import android.widget.TextView
import com.bytedance.minddance.android.live.R
import com.bytedance.minddance.android.live.api.ILiveApi
import com.bytedance.minddance.android.live.api.LiveParam
import com.bytedance.minddance.android.live.api.ServerTimeSync
import com.bytedance.minddance.android.live.detail.widgets.LiveStateButton
import com.bytedance.minddance.android.start.AppHost
import com.bytedance.news.common.service.manager.a.a
import com.google.gson.JsonArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** V2: the live detail page, as the course tab opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LiveDetailTest {
    @get:Rule
    val start = BackendRule(signedIn = true)
    private val backend get() = start.backend

    @Test
    fun detailShowsTheClassALiveSessionOpensTheRoomAndItsEndTheReport() {
        // The first session began a minute ago (by the app's server time), the second is in an hour: the first is live.
        val now = ServerTimeSync.currentServerTimeMillis() / 1000
        val starts = listOf((now - 60).toInt(), (now + 3600).toInt())
        backend.state().getAsJsonObject("live").getAsJsonObject("detail_start")
            .add("lession_start", JsonArray().apply { starts.forEach { add(it) } })
        a.a(ILiveApi::class)!!.enterLiveRoom(LiveParam(
            "l8001", "8001", packageType = 1006, classStatus = 10002, enterFrom = "course_list", unit = 1, days = 2,
            week = 3, stepStatus = 1, level = 1, title = "Live Match: Colours", missionType = 2, beginTime = starts
        ))
        val detail = AppHost.followStarted() as LiveDetailActivity
        AppHost.waitFor("start data", 20) { detail.findViewById<TextView>(R.id.tv_title).text == "Live Match: Colours" }
        assertEquals("Sing and play with colours.", detail.findViewById<TextView>(R.id.tv_desc).text)
        val button = detail.findViewById<LiveStateButton>(R.id.live_btn_state)
        assertEquals(2, button.liveState)

        button.performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val room = app.nextStartedActivity
        assertEquals("com.bytedance.minddance.android.live.home.LiveHomeActivity", room.component?.className)
        assertEquals("8001", room.getStringExtra("class_id"))

        // The room ends with RESULT_OK: the class counts as finished and its report opens.
        shadowOf(detail).receiveResult(room, Activity.RESULT_OK, null)
        val report = app.nextStartedActivity
        assertEquals("com.bytedance.minddance.android.live.home.browser.LiveBrowserActivity", report.component?.className)
        assertTrue(report.getStringExtra("url")!!.contains("class_status=10003"))
        assertTrue(detail.isFinishing)
    }
}

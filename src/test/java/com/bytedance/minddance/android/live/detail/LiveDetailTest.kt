/*
 * Opens the live detail page the way the course tab does and checks its state button for a class
 * that is live, not yet started, or over. openDetail writes the session start seconds into the
 * backend state and passes the same list as beginTime to enterLiveRoom. It then waits for the
 * title, so each test acts only on a loaded page. The button's liveState decides what a click
 * does: open the room, show a toast, or open the replay once the class detail has been fetched.
 */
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
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MvRxViewModelProvider
import com.airbnb.mvrx.withState
import com.bytedance.minddance.android.live.home.browser.LiveBridgeDownloadState
import com.bytedance.minddance.android.live.home.browser.LiveBridgeDownloadViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The live detail page, as the course tab opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LiveDetailTest {
    @get:Rule
    val start = BackendRule(signedIn = true)
    private val backend get() = start.backend

    /** Opens the detail of a class whose sessions start at these seconds from now (by the app's server time). */
    private fun openDetail(vararg fromNow: Int): LiveDetailActivity {
        // Times are in seconds of the app's server time, not the device clock. For example, with
        // now at 1000, an offset of -60 gives a start of 940.
        val now = ServerTimeSync.currentServerTimeMillis() / 1000
        val starts = fromNow.map { (now + it).toInt() }
        // The same start list goes both into the backend state's live.detail_start object and into
        // beginTime below.
        backend.state().getAsJsonObject("live").getAsJsonObject("detail_start")
            .add("lession_start", JsonArray().apply { starts.forEach { add(it) } })
        a.a(ILiveApi::class)!!.enterLiveRoom(LiveParam(
            "l8001", "8001", packageType = 1006, classStatus = 10002, enterFrom = "course_list", unit = 1, days = 2,
            week = 3, stepStatus = 1, level = 1, title = "Live Match: Colours", missionType = 2, beginTime = starts
        ))
        val detail = AppHost.followStarted() as LiveDetailActivity
        // The title showing is the sign that the start data has been applied; the buttons are read
        // only after it.
        AppHost.waitFor("start data", 20) { detail.findViewById<TextView>(R.id.tv_title).text == "Live Match: Colours" }
        return detail
    }

    @Test
    fun detailShowsTheClassALiveSessionOpensTheRoomAndItsEndTheReport() {
        // The first session began a minute ago, the second is in an hour: the first is live.
        val detail = openDetail(-60, 3600)
        assertEquals("Sing and play with colours.", detail.findViewById<TextView>(R.id.tv_desc).text)
        val button = detail.findViewById<LiveStateButton>(R.id.live_btn_state)
        // The button reports 2 when one session began a minute ago and the next is an hour away.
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

    /** Before the class the button only says so; once both sessions are over it opens the replay. */
    @Test
    fun notStartedShowsAToastAndAnEndedClassOpensItsReplay() {
        val early = openDetail(3600, 7200)
        val wait = early.findViewById<LiveStateButton>(R.id.live_btn_state)
        assertEquals(0, wait.liveState)
        wait.performClick()
        // Lets the work that the click queued run before the latest toast is read.
        AppHost.passTime(0)
        assertEquals(early.getString(R.string.er_live_not_start), AppHost.texts(ShadowToast.getLatestToast().view).single())
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertNull(app.nextStartedActivity)

        val over = openDetail(-7200, -3600)
        val replay = over.findViewById<LiveStateButton>(R.id.live_btn_state)
        assertEquals(3, replay.liveState)
        // The replay needs the class detail, which the page fetches on opening.
        val download = MvRxViewModelProvider.get(LiveBridgeDownloadViewModel::class.java, LiveBridgeDownloadState::class.java,
            ActivityViewModelContext(over, null), LiveBridgeDownloadViewModel::class.java.name)
        AppHost.waitFor("class detail", 20) { withState(download) { it.detailData != null } }
        replay.performClick()
        val lesson = app.nextStartedActivity
        assertEquals("com.bytedance.minddance.android.er.course.interaction.InteractionClassActivity", lesson.component?.className)
        assertEquals("8001", lesson.getStringExtra("class_id"))
    }
}

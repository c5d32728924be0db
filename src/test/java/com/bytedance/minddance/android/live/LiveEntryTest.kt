/*
 * Checks where ILiveApi.enterLiveRoom sends the user for a given classStatus. param builds the
 * same LiveParam each time except for that status, and enter passes it to the ILiveApi that a.a
 * returns. nextStarted then reads the launched intent. Status 10003 leads to LiveBrowserActivity
 * with a report URL, and 10002 leads to LiveDetailActivity carrying the LiveParam.
 */
package com.bytedance.minddance.android.live

import com.bytedance.minddance.android.start.BackendRule
import org.junit.Rule
import android.net.Uri
import com.bytedance.minddance.android.live.api.ILiveApi
import com.bytedance.minddance.android.live.api.LiveParam
import com.bytedance.news.common.service.manager.a.a
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** ILiveApi.enterLiveRoom, as the course tab calls it, opens the report page or the live detail. */
@RunWith(RobolectricTestRunner::class)
class LiveEntryTest {

    @get:Rule
    val start = BackendRule(signedIn = true)
    private val backend get() = start.backend

    /**
     * Every field except classStatus is fixed, so the LiveParam read back from the detail intent
     * can be compared with a new param(10002).
     */
    private fun param(classStatus: Int) = LiveParam(
        "l8001", "8001", packageType = 1006, classStatus = classStatus, enterFrom = "course_list",
        unit = 1, days = 2, week = 3, stepStatus = 1, level = 1, title = "Live Match: Colours",
        missionType = 2, beginTime = listOf(1765738800, 1765742400)
    )

    private fun enter(classStatus: Int) = a.a(ILiveApi::class)!!.enterLiveRoom(param(classStatus))

    private fun nextStarted() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun finishedClassOpensTheReportPageOtherwiseTheDetail() {
        enter(10003)
        val report = nextStarted()
        assertEquals("com.bytedance.minddance.android.live.home.browser.LiveBrowserActivity", report.component?.className)
        // The report address is checked by its parts: the path, then the class_id, title and
        // class_status query values, which Uri decodes.
        val url = Uri.parse(report.getStringExtra("url"))
        assertEquals("/erh5/live-report", url.path)
        assertEquals("8001", url.getQueryParameter("class_id"))
        assertEquals("Live Match: Colours", url.getQueryParameter("title"))
        assertEquals("10003", url.getQueryParameter("class_status"))

        enter(10002)
        val detail = nextStarted()
        assertEquals("com.bytedance.minddance.android.live.detail.LiveDetailActivity", detail.component?.className)
        assertEquals("8001", detail.getStringExtra("classId"))
        val passed = detail.getParcelableExtra<LiveParam>("live_param")!!
        assertEquals(param(10002), passed)
    }
}

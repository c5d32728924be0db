/*
 * Hosts CourseTabFragment in a bare FragmentActivity against the fake backend that BackendRule
 * starts with a signed-in pupil, then checks the schedule cards, where each kind leads, paging,
 * pull-to-refresh and the signed-out and empty states. Tests steer what the tab loads by editing
 * backend.state() JSON before or during a run. Waiting goes through CourseTestSetup.waitFor, which
 * moves the clock on until a view, intent or state shows up. Started intents are taken one at a
 * time with nextStartedActivity, so each check consumes the intent its own tap produced.
 */
package com.bytedance.minddance.android.course

import com.bytedance.minddance.android.start.BackendRule
import com.bytedance.minddance.android.start.AppSignIn
import org.junit.Rule
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bytedance.minddance.android.course.view.coursetab.CourseClassView
import com.bytedance.minddance.android.start.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.view.View
import android.os.SystemClock
import android.view.MotionEvent
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.google.gson.JsonParser
import com.bytedance.minddance.android.course.view.coursetab.CourseEvaluationView
import com.bytedance.minddance.android.course.view.coursetab.CourseLiveView
import com.bytedance.minddance.android.course.view.coursetab.CourseSellView
import com.bytedance.minddance.android.course.view.coursetab.CourseSurveyView
import com.bytedance.minddance.android.course.view.coursetab.CourseTeacherView
import com.bytedance.minddance.android.loginstate.LoginStateDispatcher
import com.bytedance.minddance.android.loginstate.LoginStateMachine
import com.bytedance.minddance.android.ui.modelview.EmptyView
import com.selrirex.android.er.biz.ui.R as UiR

/**
 * Course tab (tab 1 of the main screen): a signed-in pupil sees the schedule's cards, each kind of card opens its page,
 * and the end of the list loads the next page; signed out, the tab asks to log in, and an empty schedule leads to the
 * course page.
 */
@RunWith(RobolectricTestRunner::class)
class CourseTabTest {
    @get:Rule
    val start = BackendRule(signedIn = true)
    /**
     * A getter, so the backend is read from the rule when a test uses it rather than when the
     * class is constructed.
     */
    private val backend get() = start.backend

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * commitNow attaches the fragment before returning instead of queueing the transaction, so
     * waits start with the tab already in the hierarchy.
     */
    private fun openTab(): FragmentActivity {
        val host = AppHost.launch(FragmentActivity::class.java)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, CourseTabFragment()).commitNow()
        return host
    }

    /**
     * Waits for the first view of the given class found depth-first in the whole window and clicks
     * it; with several of that kind, only the earliest in the tree is tapped.
     */
    private fun <T : View> tapThe(host: FragmentActivity, type: Class<T>) =
        CourseTestSetup.waitFor(type.simpleName) { CourseTestSetup.viewsIn(host.window.decorView, type).firstOrNull() }.performClick()

    /**
     * Each call consumes one started intent, so it must come right after the tap whose page it
     * checks.
     */
    private fun started() = CourseTestSetup.waitFor("page opened") { shadowOf(app).nextStartedActivity }

    @Test
    @Config(qualifiers = "h2000dp")
    fun scheduleCardsShowAndEachKindOpensItsPage() {
        val host = openTab()
        // takeIf yields null until at least two cards exist, which keeps waitFor going.
        val cards = CourseTestSetup.waitFor("class cards") { CourseTestSetup.viewsIn(host.window.decorView, CourseClassView::class.java).takeIf { it.size >= 2 } }
        AppHost.shot(host, "course-tab")
        assertEquals("Hello, Colours", cards[0].findViewById<TextView>(R.id.tvName).text.toString())

        cards[0].performClick()
        val started = CourseTestSetup.waitFor("detail opened") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals("com.bytedance.minddance.android.er.course.detail.CourseDetailActivity", started.component?.className)

        // The live card enters the live (ILiveApi.enterLiveRoom) and marks its unread card read.
        tapThe(host, CourseLiveView::class.java)
        // The live card's start carries the class id 8001 from the seeded backend.
        assertEquals("8001", started().getStringExtra("classId"))
        // Waits until the backend's read list is exactly ["f3"], which shows the live tap reported
        // that card as read.
        CourseTestSetup.waitFor("card read") { backend.state().getAsJsonArray("read_feed_ids")?.takeIf { it.map { id -> id.asString } == listOf("f3") } }
        tapThe(host, CourseTeacherView::class.java)
        assertEquals("//mine/teacher", started().getStringExtra("route"))
        tapThe(host, CourseSellView::class.java)
        assertEquals("https://h5.example/erh5/sell/?column=8", started().getStringExtra("url"))
        tapThe(host, CourseSurveyView::class.java)
        assertEquals("https://h5.example/erh5/survey/?level=1", started().getStringExtra("url"))
        tapThe(host, CourseEvaluationView::class.java)
        val evaluation = started()
        assertEquals("com.bytedance.minddance.android.er.course.interaction.EvaluationIntroductionActivity", evaluation.component?.className)
        // Only the start of the link is checked, so further parameters after feedId do not matter.
        assertTrue(evaluation.getStringExtra("url")!!.startsWith("https://h5.example/erh5/evaluation/guidance/?studentId=10001&feedId=f7"))
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun theEndOfTheListLoadsTheScheduleNextPage() {
        // A third day: the backend answers two days a page, so it comes only with the next page.
        backend.state().getAsJsonArray("schedule_days").add(JsonParser.parseString("""{"title":"Next week","days":"2026-12-21","feed_ids":["f2"]}"""))
        val host = openTab()
        // "Tomorrow" is on the first page; waiting for "Next week" works only if the end of the
        // list asks the backend for the second page.
        CourseTestSetup.waitFor("first page") { AppHost.texts(host.window.decorView).takeIf { "Tomorrow" in it } }
        CourseTestSetup.waitFor("next page") { AppHost.texts(host.window.decorView).takeIf { "Next week" in it } }
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun aTappedCardOfTheNextPageShowsItsChangeOnReturn() {
        // Only the tapped card brings it: the silent fetch on return reads the first page alone.
        backend.state().getAsJsonArray("schedule_days").add(JsonParser.parseString("""{"title":"Next week","days":"2026-12-21","feed_ids":["f2"]}"""))
        val host = openTab()
        // Null until a third card exists, so the card it returns always comes from the second
        // page.
        fun lastCard() = CourseTestSetup.viewsIn(host.window.decorView, CourseClassView::class.java).takeIf { it.size >= 3 }?.last()
        CourseTestSetup.waitFor("next page card") { lastCard() }.performClick()
        // The rename is made after the tap, while the card's page is open, so only a fetch after
        // the return can show it.
        backend.state().getAsJsonArray("mission_items")[1].asJsonObject.getAsJsonObject("class").addProperty("name", "Animals, Revised")
        // Pausing and resuming the most recently opened activity stands for coming back from the
        // card's page.
        AppHost.opened.last().pause().resume()
        // The new name must appear on the second-page card, which the first-page-only silent fetch
        // would not refresh by itself.
        CourseTestSetup.waitFor("card refreshed") { lastCard()?.findViewById<TextView>(R.id.tvName)?.text?.toString()?.takeIf { it == "Animals, Revised" } }
    }

    @Test
    fun aPullReloadsTheScheduleFromTheBackend() {
        val host = openTab()
        CourseTestSetup.waitFor("schedule") { AppHost.texts(host.window.decorView).takeIf { "Today" in it } }
        // Changed after the first load, so seeing the new title proves a fresh fetch from the
        // backend.
        backend.state().getAsJsonArray("schedule_days")[0].asJsonObject.addProperty("title", "Today, moved")
        // A finger drags the list down from its top and lets go.
        val layout = host.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // A drag down of 800 px: down at y=10, twenty moves of 40 px spaced 16 ms apart up to
        // y=810, then up at 400 ms.
        val t = SystemClock.uptimeMillis()
        val x = layout.width / 2f
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10f, 0))
        for (i in 1..20) layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, 10f + i * 40, 0))
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, 810f, 0))
        AppHost.waitFor("reloaded", 50) { "Today, moved" in AppHost.texts(host.window.decorView) }
        // State None means the refresh header has finished closing after the reload.
        AppHost.waitFor("header closed", 50) { layout.state == RefreshState.None }
    }

    @Test
    fun signedOutTheTabAsksToLogInAndSignedInAnOldTrialPupilIsRemindedOfTheUpgrade() {
        // Signs out before the tab opens, waiting until the state machine reports the unlogged
        // state.
        LoginStateDispatcher.logoutWithCallback(null)
        AppHost.waitFor("signed out", 0) { LoginStateDispatcher.loginStatus == LoginStateMachine.STATE_UNLOGIN }
        val host = openTab()
        // When signed out, the tab shows an EmptyView whose description is the tap target that
        // starts the login page.
        val login = CourseTestSetup.waitFor("log-in page") { CourseTestSetup.viewsIn(host.window.decorView, EmptyView::class.java).firstOrNull() }
        AppHost.shot(host, "course-tab-signed-out")
        login.findViewById<View>(UiR.id.tvEmptyDescription).performClick()
        assertEquals("com.bytedance.minddance.android.mine.login.LoginActivity", started().component?.className)

        // Signed in, with nothing on the schedule: the empty page and the upgrade reminder, once.
        backend.state().getAsJsonObject("student").addProperty("is_old_trial_user", true)
        // An empty array replaces the seeded days, so the signed-in schedule has nothing to show.
        backend.state().add("schedule_days", com.google.gson.JsonArray())
        // Signs in while the tab is already open, so the tab must react to the login change
        // without being rebuilt.
        AppSignIn.signIn(backend)
        val reminder = CourseTestSetup.waitFor("upgrade reminder") { AppHost.latestDialog()?.takeIf { it.isShowing } }
        reminder.findViewById<View>(UiR.id.enter_btn).performClick()
        // The key appears in the backend state only once the app reports the reminder, and waitFor
        // keeps going while it is null.
        CourseTestSetup.waitFor("reminded") { backend.state().get("upgrade_reminded") }
        // Picks the EmptyView carrying the empty-data text, so it cannot be mistaken for the login
        // prompt's.
        val empty = CourseTestSetup.waitFor("empty page") {
            CourseTestSetup.viewsIn(host.window.decorView, EmptyView::class.java).firstOrNull { host.getString(R.string.er_biz_ui_text_data) in AppHost.texts(it) }
        }
        empty.findViewById<View>(UiR.id.tvEmptyDescription).performClick()
        // Only the end of the link is checked, so its host may vary.
        assertTrue(started().getStringExtra("url")!!.endsWith("/erh5/landing-page/trail?url_config_id=6855207175833294605"))
    }
}

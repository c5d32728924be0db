/*
 * Robolectric tests for the zero-price course claim route, run against a fake backend with a
 * signed-in account. Each test opens the route through the router and then takes the started
 * activity from AppHost before it looks up any view. The first test taps the claim button, reads
 * the newest order from the backend state, then taps the claimed dialog and checks the class
 * detail intent. The second test recreates the page and counts the fragments in its container.
 */
package com.bytedance.minddance.android.course.zero

import com.bytedance.minddance.android.start.BackendRule
import org.junit.Rule
import android.view.View
import com.bytedance.minddance.android.course.CourseTestSetup
import com.bytedance.minddance.android.course.R
import com.bytedance.minddance.android.start.AppHost
import com.bytedance.router.Router
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** //course/zero/purchase: a signed-in parent claims the free class (a zero-price order), then goes to the class. */
@RunWith(RobolectricTestRunner::class)
class ZeroCourseTest {
    /**
     * The rule owns the fake backend whose JSON state the order assertions read.
     */
    @get:Rule
    val start = BackendRule(signedIn = true)
    private val backend get() = start.backend

    @Test
    fun theFreeClassIsClaimedAndOpensItsDetail() {
        Router.buildRoute(RuntimeEnvironment.getApplication(), "//course/zero/purchase").open()
        val activity = AppHost.followStarted() as ZeroCourseReceiveActivity
        CourseTestSetup.waitFor("claim button") { activity.window.decorView.findViewById<View>(R.id.receiveImmediately) }.performClick()

        // waitFor retries until the lambda gives a non-null value, and it stays null until the
        // orders array exists and holds an entry.
        val order = CourseTestSetup.waitFor("order created") { backend.state().getAsJsonArray("orders")?.lastOrNull()?.asJsonObject }
        assertEquals("goods-free-1", order.get("goods_id").asString)
        assertEquals(0, order.get("pay_amount").asInt)
        assertEquals(0, order.get("pay_status").asInt)

        val dialog = CourseTestSetup.waitFor("claimed dialog") { activity.window.decorView.findViewById<View>(R.id.llZeroDialog) }
        AppHost.shot(activity, "zero-course-claimed")
        dialog.performClick()
        // Robolectric's nextStartedActivity removes the intent from its queue, so each read
        // returns a different start.
        val started = CourseTestSetup.waitFor("class detail opened") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals("com.bytedance.minddance.android.er.course.detail.CourseDetailActivity", started.component?.className)
        assertEquals("7001", started.getStringExtra("class_id"))
    }

    @Test
    fun aRecreatedPageHoldsOneFragment() {
        Router.buildRoute(RuntimeEnvironment.getApplication(), "//course/zero/purchase").open()
        AppHost.followStarted()
        // recreate() builds a new activity instance, and get() returns that instance rather than
        // the one opened by the route.
        val activity = AppHost.opened.last().recreate().get() as ZeroCourseReceiveActivity
        // Commits any pending fragment transaction before counting, so a fragment the recreated
        // page adds late is also counted.
        activity.supportFragmentManager.executePendingTransactions()
        // The count is by container id, not by type, so both a restored fragment and a newly added
        // one would count, and a duplicate gives 2.
        assertEquals(1, activity.supportFragmentManager.fragments.count { it.id == R.id.container })
    }
}

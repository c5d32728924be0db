/*
 * Opens //course/lesson_list through the router, with BackendRule's signed-in backend, and reads
 * CourseBoughtActivity's views. It checks the first table's title, week header and two classes. A
 * live tap must start an intent with classId and log a live_course_event carrying the live's
 * times. Picking the second row in the title's popup must load the other table's single week, and
 * a class tap must open its detail with class_id.
 */
package com.bytedance.minddance.android.course

import com.bytedance.minddance.android.start.BackendRule
import org.junit.Rule
import android.widget.TextView
import com.bytedance.minddance.android.course.view.coursebought.CourseBoughtClassView
import com.bytedance.minddance.android.course.view.coursebought.CourseBoughtHeaderView
import com.bytedance.minddance.android.course.view.coursebought.CourseBoughtLiveView
import com.bytedance.minddance.android.start.AppHost
import com.bytedance.router.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * //course/lesson_list: the schedule shows the chosen course table's weeks with their classes and lives; a live tap
 * opens the live, the title's popup switches to another table, and a class tap opens its detail.
 */
@RunWith(RobolectricTestRunner::class)
class ScheduleTest {
    /**
     * A fresh backend and signed-in user for the test, exposed through a getter so JUnit finds the
     * rule.
     */
    @get:Rule
    val start = BackendRule(signedIn = true)
    private val backend get() = start.backend
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Every view of the type in the activity's window, depth-first, matched by isInstance so
     * subclasses count too.
     */
    private fun <T : android.view.View> shown(activity: CourseBoughtActivity, type: Class<T>) =
        CourseTestSetup.viewsIn(activity.window.decorView, type)

    @Test
    fun weeksShowAndTapsOpenTheLiveTheOtherTableAndTheClassDetail() {
        Router.buildRoute(app, "//course/lesson_list").open()
        // The cast fails if the route opened any other screen.
        val activity = AppHost.followStarted() as CourseBoughtActivity
        // Waits for exactly two class views, the count the first table is seeded with.
        val classes = CourseTestSetup.waitFor("classes of table 1") { shown(activity, CourseBoughtClassView::class.java).takeIf { it.size == 2 } }
        AppHost.shot(activity, "course-schedule")
        assertEquals("Level 1", activity.findViewById<TextView>(R.id.tvCourseBoughtTitle).text.toString())
        assertEquals(listOf("Week 1"), shown(activity, CourseBoughtHeaderView::class.java).map { it.text.toString() })
        assertEquals(listOf("Hello, Colours", "Animals on the Farm"),
            classes.map { it.findViewById<TextView>(R.id.tvCourseBoughtName).text.toString() })

        // single() fails unless exactly one live view is shown.
        shown(activity, CourseBoughtLiveView::class.java).single().performClick()
        val live = CourseTestSetup.waitFor("live opened") { shadowOf(app).nextStartedActivity }
        assertEquals("8001", live.getStringExtra("classId"))
        // The tap's report carries the live's begin times.
        assertTrue(ShadowLog.getLogsForTag("AppLog").any { it.msg.contains("live_course_event") && it.msg.contains("[1765738800,1765742400]") })

        activity.findViewById<TextView>(R.id.tvCourseBoughtTitle).performClick()
        // Robolectric records the latest popup window; the wait ends only once it is showing.
        val popup = CourseTestSetup.waitFor("table popup") { shadowOf(app).latestPopupWindow?.takeIf { it.isShowing } }
        AppHost.shot(popup.contentView, "course-schedule-tables")
        // Exactly two TextViews, one per course table in the popup.
        val rows = CourseTestSetup.waitFor("table rows") { CourseTestSetup.viewsIn(popup.contentView, TextView::class.java).takeIf { it.size == 2 } }
        assertEquals(listOf("Level 1", "Level 2"), rows.map { it.text.toString() })
        (rows[1].parent as android.view.View).performClick()
        // Waits until the only header is "Week 9", which shows the second table replaced the first
        // rather than being added to it.
        CourseTestSetup.waitFor("weeks of table 2") { shown(activity, CourseBoughtHeaderView::class.java).takeIf { h -> h.map { it.text.toString() } == listOf("Week 9") } }
        assertEquals("Level 2", activity.findViewById<TextView>(R.id.tvCourseBoughtTitle).text.toString())

        // The second table holds one class, and single() enforces that.
        shown(activity, CourseBoughtClassView::class.java).single().performClick()
        val detail = CourseTestSetup.waitFor("class detail opened") { shadowOf(app).nextStartedActivity }
        assertEquals("com.bytedance.minddance.android.er.course.detail.CourseDetailActivity", detail.component?.className)
        // The detail is keyed by class_id here, not classId as on the live start.
        assertEquals("7002", detail.getStringExtra("class_id"))
    }
}

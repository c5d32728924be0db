package com.bytedance.minddance.android.course

import com.bytedance.minddance.android.start.BackendRule
import org.junit.Rule
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bytedance.minddance.android.course.view.coursetab.CourseClassView
import com.bytedance.minddance.android.start.AppHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Course tab (tab 1 of the main screen): a signed-in pupil sees the schedule's cards; a class card opens its detail. */
@RunWith(RobolectricTestRunner::class)
class CourseTabTest {
    @get:Rule
    val start = BackendRule(signedIn = true)
    private val backend get() = start.backend

    @Test
    fun scheduleCardsShowAndAClassCardOpensTheClassDetail() {
        val host = AppHost.launch(FragmentActivity::class.java)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, CourseTabFragment()).commitNow()
        val cards = CourseTestSetup.waitFor("class cards") { CourseTestSetup.viewsIn(host.window.decorView, CourseClassView::class.java).takeIf { it.size >= 2 } }
        AppHost.shot(host, "course-tab")
        assertEquals("Hello, Colours", cards[0].findViewById<TextView>(R.id.tvName).text.toString())

        cards[0].performClick()
        val started = CourseTestSetup.waitFor("detail opened") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals("com.bytedance.minddance.android.er.course.detail.CourseDetailActivity", started.component?.className)
    }
}

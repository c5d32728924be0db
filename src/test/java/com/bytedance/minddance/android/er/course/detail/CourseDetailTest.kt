package com.bytedance.minddance.android.er.course.detail

import com.bytedance.minddance.android.start.BackendRule
import org.junit.Rule
import android.Manifest
import android.view.View
import android.widget.TextView
import com.bytedance.minddance.android.course.CourseTestSetup
import com.bytedance.minddance.android.er.course.detail.view.CourseDetailModuleItem
import com.bytedance.minddance.android.start.AppHost
import com.bytedance.router.Router
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * //course/course_detail: the class detail loads from the backend; its download button fetches the lesson packages
 * from the CDN, then the modules show, and a module opens its lesson.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land")
class CourseDetailTest {
    @get:Rule
    val start = BackendRule(signedIn = true)
    private val backend get() = start.backend

    @Test
    fun classDetailShowsModulesAndOpensTheInteractiveLesson() {
        // The pupil has let the app use the microphone (the lessons ask for it before a module opens).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        Router.buildRoute(RuntimeEnvironment.getApplication(), "//course/course_detail")
            .withParam("class_id", "7001").withParam("lesson_id", "l7001").withParam("name", "Hello")
            .open()
        val activity = AppHost.followStarted() as CourseDetailActivity
        val download = CourseTestSetup.waitFor("download button") { activity.window.decorView.findViewById<View>(R.id.ivDownloadState)?.takeIf { it.isShown } }
        download.performClick()
        val modules = CourseTestSetup.waitFor("modules shown") { CourseTestSetup.viewsIn(activity.window.decorView, CourseDetailModuleItem::class.java).takeIf { it.size >= 4 } }
        AppHost.shot(activity, "course-detail")
        val title = activity.findViewById<TextView>(R.id.tvLessonName)
        assertEquals("Hello, Colours", title.text.toString())

        // The second module (145) is the interactive lesson; its tap reports the entry and opens it.
        modules[1].performClick()
        val started = CourseTestSetup.waitFor("lesson opened") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals("com.bytedance.minddance.android.er.course.interaction.InteractionClassActivity", started.component?.className)
        assertEquals("7001", started.getStringExtra("class_id"))
        CourseTestSetup.waitFor("entry reported") { backend.state().getAsJsonObject("module_progress")?.get("7001:2") }
    }
}

/*
 * Tests for the section preview route, where only a whitelisted account may open a section. Each
 * test sets the backend student's is_in_whitelist flag before open() starts the page. Each then
 * waits until the page shows the result of its whitelist check. A whitelisted account types a JSON
 * code and gets an interaction lesson started with that code's values. An account off the list
 * sees the denied text and a disabled open button.
 */
package com.bytedance.minddance.android.er.course.detail.preview

import com.bytedance.minddance.android.start.BackendRule
import org.junit.Rule
import android.widget.Button
import android.widget.EditText
import com.bytedance.minddance.android.course.CourseTestSetup
import com.bytedance.minddance.android.er.course.detail.R
import com.bytedance.minddance.android.start.AppHost
import com.bytedance.router.Router
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** //course/detail/preview: a whitelisted tester opens a section from its code; the rest are kept out. */
@RunWith(RobolectricTestRunner::class)
class SectionPreviewTest {
    @get:Rule
    val start = BackendRule(signedIn = true)
    private val backend get() = start.backend

    private fun open(): SectionPreviewScanActivity {
        Router.buildRoute(RuntimeEnvironment.getApplication(), "//course/detail/preview").open()
        return AppHost.followStarted() as SectionPreviewScanActivity
    }

    @Test
    fun aWhitelistedTesterOpensTheSectionItsCodeNames() {
        // This is set before open(), so the check the page runs on start reads the whitelisted
        // state.
        backend.state().getAsJsonObject("student").addProperty("is_in_whitelist", true)
        val activity = open()
        val button = activity.findViewById<Button>(R.id.btnSectionPreviewOpen)
        // takeIf { it } turns false into null, so waitFor keeps retrying until the button is
        // enabled.
        CourseTestSetup.waitFor("whitelist checked") { button.isEnabled.takeIf { it } }
        activity.findViewById<EditText>(R.id.etSectionPreviewCode).setText(
            """{"resource_uri":"pack-7001","resource_key":"lego-7001","module_type":145,"quality_test":true,"class_id":"7001","lesson_id":"l7001"}"""
        )
        button.performClick()
        // This is read without waiting, so the click is expected to start the lesson before
        // performClick returns.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("com.bytedance.minddance.android.er.course.interaction.InteractionClassActivity", started.component?.className)
        assertEquals("7001", started.getStringExtra("class_id"))
        // The default of 0 cannot match 145, so a missing extra fails the assertion.
        assertEquals(145, started.getIntExtra("module_type", 0))
        assertEquals("lego-7001", started.getStringExtra("resource_key"))
    }

    @Test
    fun anAccountOffTheWhitelistCannotOpenSections() {
        backend.state().getAsJsonObject("student").addProperty("is_in_whitelist", false)
        val activity = open()
        // This waits for the denied string itself and not just any status text, so the check has
        // finished before the button is read.
        CourseTestSetup.waitFor("whitelist checked") {
            activity.findViewById<android.widget.TextView>(R.id.tvSectionPreviewStatus).text
                .takeIf { it == activity.getString(R.string.er_course_detail_section_preview_denied) }
        }
        assertEquals(false, activity.findViewById<Button>(R.id.btnSectionPreviewOpen).isEnabled)
    }
}

package com.bytedance.minddance.android.er.course.detail

import com.bytedance.minddance.android.start.BackendRule
import org.junit.Rule
import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import com.bytedance.lighten.loader.SmartImageView
import com.bytedance.minddance.android.course.CourseTestSetup
import com.bytedance.minddance.android.er.course.detail.view.CourseDetailModuleItem
import com.bytedance.minddance.android.start.AppHost
import com.bytedance.minddance.android.ui.widget.view.StarRatingBar
import com.bytedance.router.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.bytedance.news.common.settings.SettingsManager
import com.google.gson.JsonParser
import com.selrirex.android.er.biz.ui.R as UiR
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * //course/course_detail: the class detail loads from the backend; its download button fetches the lesson packages
 * from the CDN, then the modules show (not when a package does not unpack), and a module opens its lesson; without the microphone it asks for it first; a
 * taken free class shows its stars and promotes the course once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land")
class CourseDetailTest {
    @get:Rule
    val start = BackendRule(signedIn = true)
    private val backend get() = start.backend

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        // The class's cover fills the header's banner.
        val cover = activity.findViewById<SmartImageView>(R.id.ivBanner)
        val banner = activity.findViewById<View>(R.id.flBanner)
        assertTrue(cover.height > 1 && cover.width == banner.width && cover.height == banner.height)
        AppHost.waitFor("cover shown", 50) { cover.hierarchy.hasImage() }
        AppHost.shotAfterFade(activity, "course-detail")
        val title = activity.findViewById<TextView>(R.id.tvLessonName)
        assertEquals("Hello, Colours", title.text.toString())

        // The second module (145) is the interactive lesson; its tap reports the entry and opens it.
        modules[1].performClick()
        val started = CourseTestSetup.waitFor("lesson opened") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals("com.bytedance.minddance.android.er.course.interaction.InteractionClassActivity", started.component?.className)
        assertEquals("7001", started.getStringExtra("class_id"))
        CourseTestSetup.waitFor("entry reported") { backend.state().getAsJsonObject("module_progress")?.get("7001:2") }
    }

    @Test
    fun aDownloadTapAfterTheClassFailedToLoadFetchesItAndDownloadsTheLesson() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The first answer for the class fails.
        val classes = backend.state().getAsJsonObject("classes")
        val detail = classes.remove("7001")
        Router.buildRoute(RuntimeEnvironment.getApplication(), "//course/course_detail").withParam("class_id", "7001").withParam("lesson_id", "l7001").open()
        val activity = AppHost.followStarted() as CourseDetailActivity
        val download = CourseTestSetup.waitFor("download button") { activity.findViewById<View>(R.id.ivDownloadState)?.takeIf { it.isShown } }
        Thread.sleep(300) // the failed answer comes back on its own thread
        AppHost.passTime(0)
        classes.add("7001", detail)
        download.performClick()
        CourseTestSetup.waitFor("modules shown") { CourseTestSetup.viewsIn(activity.window.decorView, CourseDetailModuleItem::class.java).takeIf { it.size >= 4 } }
    }

    @Test
    fun aLessonPackageThatDoesNotUnpackFailsTheDownloadAndShowsNoModules() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The first module's package comes down whole, but it is not a zip.
        backend.state().getAsJsonObject("classes").getAsJsonObject("7001").getAsJsonArray("modules")[0].asJsonObject
            .getAsJsonObject("resource").getAsJsonObject("zip_tos_info").addProperty("uri", "edux-data/content-2")
        Router.buildRoute(RuntimeEnvironment.getApplication(), "//course/course_detail").withParam("class_id", "7001").withParam("lesson_id", "l7001").open()
        val activity = AppHost.followStarted() as CourseDetailActivity
        val download = CourseTestSetup.waitFor("download button") { activity.findViewById<View>(R.id.ivDownloadState)?.takeIf { it.isShown } }
        download.performClick()
        // It ends failed: in the time the modules take to show, none shows, and the download button is back.
        fun modules() = CourseTestSetup.viewsIn(activity.window.decorView, CourseDetailModuleItem::class.java)
        val end = System.currentTimeMillis() + 5_000
        while (modules().isEmpty() && System.currentTimeMillis() < end) { AppHost.passTime(20); Thread.sleep(20) }
        assertTrue("no module shows", modules().isEmpty())
        assertTrue("the download button is back", download.isShown)
    }

    @Test
    fun withoutTheMicrophoneTheDetailAsksForItAndTheModuleOpensOnceItIsGranted() {
        val app = RuntimeEnvironment.getApplication()
        Router.buildRoute(app, "//course/course_detail").withParam("class_id", "7001").withParam("lesson_id", "l7001").open()
        val activity = AppHost.followStarted() as CourseDetailActivity
        CourseTestSetup.waitFor("download button") { activity.findViewById<View>(R.id.ivDownloadState)?.takeIf { it.isShown } }.performClick()
        // The first visit asks once the lessons are in; the child says no.
        val asked = CourseTestSetup.waitFor("microphone asked") { AppHost.latestDialog()?.takeIf { it.isShowing } }
        AppHost.shot(asked, "course-detail-microphone")
        asked.findViewById<View>(R.id.tv_cancel).performClick()
        val modules = CourseTestSetup.waitFor("modules shown") { CourseTestSetup.viewsIn(activity.window.decorView, CourseDetailModuleItem::class.java).takeIf { it.size >= 4 } }

        // A module asks again; this time the system is asked and says yes, and the lesson opens.
        modules[1].performClick()
        val again = CourseTestSetup.waitFor("asked again") { AppHost.latestDialog()?.takeIf { it !== asked && it.isShowing } }
        again.findViewById<View>(R.id.tv_confirm).performClick()
        val request = CourseTestSetup.waitFor("system asked") { shadowOf(activity).lastRequestedPermission }
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val started = CourseTestSetup.waitFor("lesson opened") { shadowOf(app).nextStartedActivity }
        assertEquals("com.bytedance.minddance.android.er.course.interaction.InteractionClassActivity", started.component?.className)
    }

    @Test
    fun aFreeClassPromotesTheCourseToAParentWhoHasNotPaidOnce() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        backend.state().getAsJsonObject("misc").getAsJsonObject("/service/settings/v3/").getAsJsonObject("settings").add("er_course",
            JsonParser.parseString("""{"zero_class_promotion_config":{"cover_url":"edux-data/promotion","action":"erh5/promotion/?from=detail"}}"""))
        SettingsManager.enableSettingsRequest(true)
        SettingsManager.requestSettings()
        // 7001 as the free class (course type 1010) after it was taken (10003), with the 2 stars it earned.
        backend.state().getAsJsonObject("classes").getAsJsonObject("7001").apply { addProperty("status", 10003); addProperty("course_type", 1010); addProperty("stars", 2) }
        fun open() = Router.buildRoute(app, "//course/course_detail").withParam("class_id", "7001").withParam("lesson_id", "l7001").open()
            .let { AppHost.followStarted() as CourseDetailActivity }
        open()
        val promotion = CourseTestSetup.waitFor("promotion") { AppHost.latestDialog()?.takeIf { it.isShowing } }
        AppHost.shot(promotion, "course-detail-promotion")
        promotion.findViewById<View>(UiR.id.iv_home_ad_dialog).performClick()
        assertTrue(CourseTestSetup.waitFor("course page") { shadowOf(app).nextStartedActivity }.getStringExtra("url")!!.endsWith("/erh5/promotion/?from=detail"))

        val again = open()
        CourseTestSetup.waitFor("class read again") { again.findViewById<View>(R.id.ivDownloadState)?.takeIf { it.isShown } }
        AppHost.passTime(100)
        assertTrue(AppHost.latestDialog() === promotion && !promotion.isShowing)
        // A taken class shows its stars in the header.
        assertEquals(2, again.findViewById<StarRatingBar>(R.id.starRatingBar).star)
    }
}

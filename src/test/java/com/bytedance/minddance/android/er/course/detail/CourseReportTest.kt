package com.bytedance.minddance.android.er.course.detail

import com.bytedance.minddance.android.start.BackendRule
import org.junit.Rule
import android.view.View
import android.webkit.WebView
import com.bytedance.minddance.android.init.tasks.JsBridgeInitTask
import com.bytedance.minddance.android.start.AppHost
import com.bytedance.router.Router
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.bytedance.minddance.android.course.CourseTestSetup
import com.bytedance.minddance.android.service.course.CourseServiceDelegator
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.bytedance.minddance.android.er.webview.R as WebR

/**
 * //course/learn_report: the report page opens on the URL the class detail hands it; its share button, once the page shows
 * it, shares. ICourseService.openCourseReport (the Flutter pages' call) reads the class and opens its report.
 */
@RunWith(RobolectricTestRunner::class)
class CourseReportTest {
    @get:Rule
    val start = BackendRule(signedIn = true)
    private val backend get() = start.backend

    @Before
    fun setUp() {
        JsBridgeInitTask().run()
    }

    /** What the page's script does: hand a call to the JS interface the app put on its WebView. */
    private fun pageCalls(webView: WebView, func: String, params: JSONObject) {
        val bridge = shadowOf(webView).getJavascriptInterface("JS2NativeBridge")
        val message = JSONObject().put("func", func).put("__callback_id", func).put("params", params)
        bridge.javaClass.getMethod("_invokeMethod", String::class.java).invoke(bridge, message.toString())
    }

    @Test
    fun reportPageOpensOnItsUrlAndSharesOnceThePageShowsTheShareButton() {
        val url = "https://www.learning.example/erh5/course-report/?c=7001&l=l7001&star=3&lesson_title=Hello&classId=7001&unit=1&week=1"
        // As the class detail opens it (CourseDetailFragment.jumpToCourseReport).
        Router.buildRoute(RuntimeEnvironment.getApplication(), "//course/learn_report")
            .withParam("url", url).withParam("bar_type", 2).withParam("ies_offline_channel", "")
            .withParam("always_show_web_view", true)
            .open()
        val page = AppHost.followStarted() as CourseBrowserActivity
        AppHost.passTime(100)
        val webView = page.webView!!
        assertEquals(url, shadowOf(webView).lastLoadedUrl)

        // The report keeps its share button hidden until the page asks for it.
        val share = page.titleBar.getContentView()!!.findViewById<View>(WebR.id.iv_right_bar_action_white)
        assertFalse(share.isShown)
        pageCalls(webView, "app.handleShareIcon", JSONObject().put("type", 1))
        AppHost.waitFor("share button shown", 20) { share.isShown }

        share.performClick()
        // The app's dialogs show on the main looper's next turn.
        AppHost.waitFor("share dialog", 20) { AppHost.latestDialog()?.isShowing == true }
        val dialog = AppHost.latestDialog()!!
        dialog.findViewById<View>(WebR.id.er_webview_imageview).performClick()
        // The page is asked for the report's picture to share.
        AppHost.waitFor("page asked for the picture", 20) {
            shadowOf(webView).lastEvaluatedJavascript.orEmpty().contains("appBridge.generateImg()")
        }
        assertFalse(dialog.isShowing)
    }

    @Test
    fun theFlutterPagesCallReadsTheClassAndOpensItsReport() {
        // As ChannelBridge hands on the Flutter page's goToCourseReport.
        var answer: Boolean? = null
        CourseServiceDelegator.openCourseReport("7001", "l7001", "teacher_comments") { answer = it }
        val report = CourseTestSetup.waitFor("report opened") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(CourseBrowserActivity::class.java.name, report.component?.className)
        val url = report.getStringExtra("url")!!
        assertTrue(url, listOf("c=7001", "&l=l7001", "&enter_type=teacher_comments", "&lesson_title=Hello%2C%20Colours").all { it in url })
        assertEquals(true, answer)
    }
}

package com.bytedance.minddance.android.er.course.interaction

import com.bytedance.minddance.android.start.BackendRule
import org.junit.Rule
import android.Manifest
import android.view.View
import android.webkit.WebView
import com.bytedance.minddance.android.course.CourseTestSetup
import com.bytedance.minddance.android.er.course.detail.CourseDetailActivity
import com.bytedance.minddance.android.er.course.detail.view.CourseDetailModuleItem
import com.bytedance.minddance.android.er.course.interaction.widget.CommonSettlementViewGroup
import com.bytedance.minddance.android.init.tasks.JsBridgeInitTask
import com.bytedance.minddance.android.init.tasks.WebXInitTask
import com.bytedance.minddance.android.start.AppHost
import com.bytedance.router.Router
import com.bytedance.sdk.bridge.js.JsBridgeManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import com.airbnb.lottie.LottieAnimationView
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.bytedance.minddance.android.er.course.detail.R as DetailR

/**
 * //classroom_practice2 from the class detail's practice module: the page loads and its calls reach the app;
 * the evaluation: introduction, the test page, its settlement, then the report.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land")
class PracticeAndEvaluationTest {
    @get:Rule
    val start = BackendRule(signedIn = true)
    private val backend get() = start.backend

    @Before
    fun setUp() {
        JsBridgeInitTask().run()
        WebXInitTask().run()
    }

    /** What the page's script does: hand a call to the JS interface the app put on its WebView; the app's answer. */
    private fun pageCalls(webView: WebView, func: String, params: JSONObject = JSONObject()): String {
        val message = JSONObject().put("func", func).put("__callback_id", func).put("params", params)
        (shadowOf(webView).getJavascriptInterface(JsBridgeManager.JS_INTERFACE) as JsBridgeManager.JsInterface)
            ._invokeMethod(message.toString())
        AppHost.passTime(0)
        return shadowOf(webView).lastEvaluatedJavascript.orEmpty()
    }

    private fun webViewIn(view: View) = CourseTestSetup.waitFor("web page") { CourseTestSetup.viewsIn(view, WebView::class.java).firstOrNull() }

    @Test
    fun practiceOpensFromTheClassDetailAndThePagesFinishEndsTheModule() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        Router.buildRoute(app, "//course/course_detail").withParam("class_id", "7001").withParam("lesson_id", "l7001").open()
        val detail = AppHost.followStarted() as CourseDetailActivity
        CourseTestSetup.waitFor("download button") { detail.findViewById<View>(DetailR.id.ivDownloadState)?.takeIf { it.isShown } }.performClick()
        val modules = CourseTestSetup.waitFor("modules shown") {
            CourseTestSetup.viewsIn(detail.window.decorView, CourseDetailModuleItem::class.java).takeIf { it.size >= 4 }
        }
        modules[2].performClick() // the practice module (146)
        val practice = CourseTestSetup.waitFor("practice opened") { AppHost.followStarted() } as ClassroomPracticeActivity2
        val webView = webViewIn(practice.window.decorView)
        val url = shadowOf(webView).lastLoadedUrl
        assertTrue(url, url.startsWith("https://learn.example/interactive/redirect?") && url.contains("classId=7001") &&
            url.contains("moduleType=146") && url.contains("level=1"))

        // The page asks for the class it belongs to; only levels 1-3 have a level animation.
        assertTrue(pageCalls(webView, "app.getModuleInfo").let { it.contains("\"app.getModuleInfo\"") && it.contains("7001") })
        assertTrue(pageCalls(webView, "app.triggerLevelAnimation", JSONObject().put("level", 4)).contains("\"code\":0"))
        // Level 2 plays its animation; the page hears back once it has ended, and the animation is gone.
        pageCalls(webView, "app.triggerLevelAnimation", JSONObject().put("level", 2))
        AppHost.waitFor("level animation ended", 50) { shadowOf(webView).lastEvaluatedJavascript.orEmpty().contains("\"code\":1") }
        val level = practice.findViewById<LottieAnimationView>(R.id.levelLottieRecycleView)
        assertTrue(level.composition != null && !level.isShown)

        // The page's finish: the settlement shows and the module is reported finished.
        pageCalls(webView, "app.sendCharacterSuccess")
        AppHost.waitFor("settlement shown", 20) {
            CourseTestSetup.viewsIn(practice.window.decorView, CommonSettlementViewGroup::class.java).any { it.isShown }
        }
        AppHost.waitFor("module finished", 20) { backend.state().getAsJsonObject("module_progress")?.get("7001:3")?.asInt == 3 }
        // The finish answer's stars show on the settlement.
        AppHost.waitFor("stars shown", 20) { practice.findViewById<View>(R.id.lavSettlementStar)?.isShown == true }
        // The settlement covers the whole screen, as the lesson's does.
        val root = practice.findViewById<View>(R.id.courseInteractionRoot)
        val settlement = CourseTestSetup.viewsIn(root, CommonSettlementViewGroup::class.java).single { it.isShown }
        assertEquals(root.width to root.height, settlement.width to settlement.height)
        AppHost.shot(practice, "classroom-practice-settlement")
    }

    @Test
    fun evaluationGoesFromItsIntroductionThroughTheTestToTheReport() {
        val app = RuntimeEnvironment.getApplication()
        // As the course tab's evaluation card opens it (buildEvaluationClassView).
        Router.buildRoute(app, "//course/evaluation_introduction")
            .withParam("url", "https://h5.example/erh5/evaluation/guidance/?studentId=1&feedId=f6&enterFrom=course_tab&level=1&classStatus=10002")
            .withParam("bar_type", 2).withParam("hide_title", true).withParam("hide_loading", true)
            .open()
        val intro = AppHost.followStarted() as EvaluationIntroductionActivity
        AppHost.passTime(100)
        // The introduction page starts the test.
        val params = JSONObject().put("feedId", "f6").put("studentId", "1").put("level", "1").put("classStatus", "10002")
        pageCalls(intro.webView!!, "app.navigateToAppPage", JSONObject().put("schema", "//course/evaluation").put("params", params))
        val test = CourseTestSetup.waitFor("test opened") { AppHost.followStarted() } as CourseEvaluationActivity
        val testPage = webViewIn(test.window.decorView)
        assertTrue(shadowOf(testPage).lastLoadedUrl.startsWith("https://h5.example/erh5/evaluation/assessment/?studentId=1&feedId=f6"))

        // The test page reports success: the settlement shows, and its next button leads to the report.
        pageCalls(testPage, "app.sendCharacterSuccess")
        val settlement = test.findViewById<CommonSettlementViewGroup>(R.id.evaluation_settlement)
        AppHost.waitFor("settlement shown", 20) { settlement.isShown }
        AppHost.shot(test, "evaluation-settlement")
        settlement.findViewById<View>(R.id.lavBtnNext).performClick()
        val report = CourseTestSetup.waitFor("report opened") { AppHost.followStarted() } as EvaluationReportActivity
        assertTrue(test.isFinishing)
        AppHost.passTime(100)
        assertEquals("https://h5.example/erh5/evaluation/report/?studentId=1&feedId=f6&enterFrom=test_finish&level=1&classStatus=10002",
            shadowOf(report.webView!!).lastLoadedUrl)
        AppHost.shot(report, "evaluation-report")
    }
}

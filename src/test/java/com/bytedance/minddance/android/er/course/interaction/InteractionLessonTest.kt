package com.bytedance.minddance.android.er.course.interaction

import com.bytedance.minddance.android.start.BackendRule
import org.junit.Rule
import android.Manifest
import android.view.View
import android.widget.TextView
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.withState
import com.bytedance.minddance.android.course.CourseTestSetup
import com.bytedance.minddance.android.er.course.detail.CourseDetailActivity
import com.bytedance.minddance.android.er.course.detail.view.CourseDetailModuleItem
import com.bytedance.minddance.android.er.course.detail.R as DetailR
import com.bytedance.minddance.android.er.course.interaction.widget.CommonSettlementViewGroup
import com.bytedance.minddance.android.init.tasks.WebXInitTask
import com.bytedance.minddance.android.question.clickinteraction.interaction.BaseClickInteractionViewGroup
import com.bytedance.minddance.android.start.AppHost
import com.bytedance.router.Router
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * //course/detail/interaction, opened from the class detail: the lesson video stops at its question (from the lesson's
 * lego data on the CDN), a wrong then a right answer are marked on screen (the right one with its coins) and posted, the
 * video plays to its end, the settlement shows, its Next opens the class's next module, and the class detail, read again, shows the module finished.
 * Lego data that once came bad from the CDN does not keep the lesson from loading once the CDN serves it right.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land")
class InteractionLessonTest {
    @get:Rule
    val start = BackendRule(signedIn = true)
    private val backend get() = start.backend

    @Before
    fun setUp() {
        WebXInitTask().run() // the start's web container set-up (the lesson's H5 layer)
    }

    private fun answers() = backend.state().getAsJsonArray("answers")?.map { it.asJsonObject } ?: emptyList()

    private fun openDetail() = Router.buildRoute(RuntimeEnvironment.getApplication(), "//course/course_detail")
        .withParam("class_id", "7001").withParam("lesson_id", "l7001").open().let { AppHost.followStarted() as CourseDetailActivity }

    /** From the class detail, its interactive module (145, the second one). */
    private fun openLesson(): InteractionClassActivity {
        val modules = openDetail().let { detail ->
            CourseTestSetup.waitFor("modules shown") {
                detail.findViewById<View>(DetailR.id.ivDownloadState)?.takeIf { it.isShown }?.performClick()
                CourseTestSetup.viewsIn(detail.window.decorView, CourseDetailModuleItem::class.java).takeIf { it.size >= 4 }
            }.also { AppHost.shot(detail, "course-detail") }
        }
        modules[1].performClick()
        return AppHost.followStarted() as InteractionClassActivity
    }

    private fun question(activity: InteractionClassActivity) =
        CourseTestSetup.viewsIn(activity.window.decorView, BaseClickInteractionViewGroup::class.java).firstOrNull()

    @Test
    fun aLessonThatOnceGotBadLegoDataLoadsOnceTheCdnServesItRight() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The module's lego data under a key not fetched before, where the CDN first serves an object with no video module.
        val key = "edux-data/content-145"
        backend.state().getAsJsonObject("classes").getAsJsonObject("7001").getAsJsonArray("modules")[1].asJsonObject
            .getAsJsonObject("resource").getAsJsonObject("content_tos_info").addProperty("uri", key)
        val cdn = backend.state().getAsJsonObject("cdn")
        cdn.add(key, JsonParser.parseString("{\"version\": \"1\", \"modules\": []}"))
        // The lesson fails to load its lego data and shows no question.
        val failed = openLesson()
        AppHost.waitFor("lego data failed", 50) { withState(failed.viewModel) { it.legoData is Fail } }
        assertEquals(null, question(failed))
        failed.finish()
        // Once the CDN serves the lesson's lego data, the lesson opened again stops at its question.
        cdn.add(key, cdn.get("edux-data/content-2"))
        val again = openLesson()
        AppHost.waitFor("question shown", 200) { question(again) != null }
    }

    @Test
    fun theQuestionIsAnsweredWrongThenRightAndTheModuleEndsFinished() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = openLesson()
        val decor = activity.window.decorView

        var question: BaseClickInteractionViewGroup? = null
        AppHost.waitFor("question shown", 200) {
            question = question(activity)
            question != null
        }
        AppHost.shotAfterFade(activity, "interaction-question")
        // Back asks whether to leave; continue goes on with the lesson.
        activity.onBackPressed()
        val quit = decor.findViewById<View>(R.id.quit_view)
        assertTrue(quit.isShown)
        quit.findViewById<View>(R.id.btContinueCourse).performClick()
        AppHost.waitFor("quit view gone", 50) { decor.findViewById<View>(R.id.quit_view) == null }
        // Each tap marks its option with the app's own outcome: the wrong mask, then the right one and the coins.
        fun markOf(option: View) = option.findViewById<View>(R.id.optionIndicator).takeIf { it.isShown }?.let { shadowOf(it.background).createdFromResId }
        val coins = decor.findViewById<TextView>(R.id.rightCoinCount)
        val coinsBefore = coins.text.toString().toInt()
        question!!.optionViews[1].performClick()
        assertEquals(R.drawable.er_question_option_item_mask_error, markOf(question!!.optionViews[1]))
        // The mark covers the option's picture, no more and no less.
        question!!.optionViews[1].let { assertEquals(it.findViewById<View>(R.id.ivOption).width, it.findViewById<View>(R.id.optionIndicator).width) }
        AppHost.waitFor("wrong answer posted", 20) { answers().isNotEmpty() }
        assertEquals(false, answers()[0].get("is_correct").asBoolean)
        Thread.sleep(600) // past the tap debounce
        AppHost.passTime(600)
        assertEquals(coinsBefore, coins.text.toString().toInt())
        question!!.optionViews[0].performClick()
        assertEquals(R.drawable.er_question_option_item_mask_correct, markOf(question!!.optionViews[0]))
        AppHost.waitFor("right answer posted", 20) { answers().size == 2 }
        assertEquals(true, answers()[1].get("is_correct").asBoolean)
        // Right at the second try: the backend awards 2 coins, counted up on screen.
        AppHost.waitFor("coins counted", 20) { coins.text.toString() == "${coinsBefore + 2}" }

        // The video plays on to its end: the settlement opens and the module is reported finished.
        AppHost.waitFor("settlement shown", 200) {
            CourseTestSetup.viewsIn(decor, CommonSettlementViewGroup::class.java).any { it.isShown }
        }
        AppHost.waitFor("module finished", 0) { backend.state().getAsJsonObject("module_progress")?.get("7001:2")?.asInt == 3 }
        AppHost.shot(activity, "interaction-settlement")

        // Once the finish is answered, Next leaves the lesson for the class's next module (146, the practice).
        AppHost.waitFor("finish answered", 20) { withState(activity.viewModel) { it.finishRequestSuccess } }
        decor.findViewById<View>(R.id.lavBtnNext).performClick()
        val next = CourseTestSetup.waitFor("next module opened") { shadowOf(app).nextStartedActivity }
        assertEquals(ClassroomPracticeActivity2::class.java.name, next.component?.className)
        assertTrue(activity.isFinishing)

        // Read again, the class detail shows the module finished.
        val detail = openDetail()
        CourseTestSetup.waitFor("module 2 finished") {
            detail.findViewById<View>(DetailR.id.ivDownloadState)?.takeIf { it.isShown }?.performClick()
            CourseTestSetup.viewsIn(detail.window.decorView, CourseDetailModuleItem::class.java).getOrNull(1)?.takeIf { it.moduleSummary.status == 3 }
        }
    }
}

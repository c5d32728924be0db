/*
 * Builds question views through QuestionViewFactoryImpl and checks them against the signed-in
 * backend rule, reading what they post from the backend's "answers" array. Each test launches a
 * bare FragmentActivity through AppHost, parses a question from JSON with Gson, wraps it in an
 * InteractionTask, and calls the factory's returned function to get the view before setting it as
 * content. The Container stub ends feedback animations at once and records a close request.
 * Answers arrive asynchronously, so results are polled with CourseTestSetup.waitFor, and the 600
 * ms sleeps step past a tap debounce between taps.
 */
package com.bytedance.minddance.android.question

import com.bytedance.minddance.android.start.BackendRule
import org.junit.Rule
import android.graphics.Point
import androidx.fragment.app.FragmentActivity
import com.bytedance.minddance.android.common.audio.AudioPlayer2
import com.bytedance.minddance.android.course.CourseTestSetup
import com.bytedance.minddance.android.er.question.api.CommonPageModel
import com.bytedance.minddance.android.er.question.api.InteractionContainer
import com.bytedance.minddance.android.er.question.api.InteractionTask
import com.bytedance.minddance.android.model.InteractionComponent2
import com.bytedance.minddance.android.question.clickinteraction.interaction.BaseClickInteractionViewGroup
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.bytedance.minddance.android.start.AppHost
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import android.graphics.Rect
import android.media.MediaPlayer
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.bytedance.minddance.android.ui.widget.view.RoundImageView
import com.google.gson.JsonParser
import java.net.URL

/**
 * Native question views (type 25, a rectangle tap question): a wrong tap, then the right one, each posted to the backend;
 * the seed lesson's questions of types 26 to 51 show their pictures sized, apart and on screen; stopAll (a tap's) ends every sound still playing.
 */
@RunWith(RobolectricTestRunner::class)
class QuestionViewTest {
    @get:Rule
    val start = BackendRule(signedIn = true)
    /**
     * A getter, so every read goes through the rule's backend as it is when called, not one
     * captured when the test object was built.
     */
    private val backend get() = start.backend

    /**
     * Option order matters: index 0 is "red" with checked 1 and index 1 is "blue" with checked 0,
     * so the tests treat optionViews[0] as the right answer and optionViews[1] as the wrong one.
     */
    private val question = """{"id":"i1","component_code":25,"data":{"question_id":301,
        "question_data":{"option":[{"id":"red","checked":1},{"id":"blue","checked":0}]}}}"""

    /**
     * Stub host: playFeedbackAnimation calls onAnimationEnd at once, so the view goes on without
     * waiting. closeContainer sets closed and returns true whatever notifyResult is.
     */
    private class Container : InteractionContainer {
        var closed = false
        override fun getContainerSize() = Point(1920, 1080)
        override fun playFeedbackAnimation(type: Int, correct: Boolean, interactionId: String, onAnimationEnd: () -> Unit) = onAnimationEnd()
        override fun closeContainer(notifyResult: Boolean): Boolean {
            closed = true
            return true
        }
    }

    /**
     * A missing "answers" array gives an empty list, so firstOrNull yields null and waitFor keeps
     * polling until the first answer is posted.
     */
    private fun answers() = backend.state().getAsJsonArray("answers")?.map { it.asJsonObject } ?: emptyList()

    @Test
    fun aWrongTapIsPostedAsWrongAndTheRightTapAnswersAndClosesTheQuestion() {
        val activity = AppHost.launch(FragmentActivity::class.java)
        val model = Gson().fromJson(question, InteractionComponent2::class.java)
        // The index matches the fixture's component_code of 25, and the trailing callback does
        // nothing.
        val task = InteractionTask(interactionTime = 0, index = 25, isAutoPlay = false, interactionModel = model, level = 1) {}
        val container = Container()
        // The factory's result is asserted non-null and then invoked, so the view exists only
        // after bind() runs.
        val bind = QuestionViewFactoryImpl.createInteractionView(container, activity, task, CommonPageModel(classId = "7001", lessonId = "l7001"), "i1")!!
        val view = bind() as BaseClickInteractionViewGroup
        activity.setContentView(view)

        // Tapping "blue" (checked 0) should post one answer with is_correct false and raise
        // wrongAnswerCount to 1.
        view.optionViews[1].performClick()
        val wrong = CourseTestSetup.waitFor("wrong answer posted") { answers().firstOrNull() }
        assertEquals(false, wrong.get("is_correct").asBoolean)
        assertEquals(1, view.wrongAnswerCount)

        Thread.sleep(600) // past the tap debounce
        view.optionViews[0].performClick()
        // takeIf turns a false flag into null, so waitFor keeps polling until closeContainer has
        // run.
        CourseTestSetup.waitFor("question closed") { container.closed.takeIf { it } }
        val right = answers().last()
        assertEquals(true, right.get("is_correct").asBoolean)
        // The right tap is the second attempt, so try_count is 2 and exactly two answers exist,
        // one from each tap.
        assertEquals(2, right.get("try_count").asInt)
        assertEquals(2, answers().size)
    }

    @Test
    fun aTouchTakenOverByAScrollingParentSelectsNoOption() {
        val activity = AppHost.launch(FragmentActivity::class.java)
        val task = InteractionTask(interactionTime = 0, index = 25, isAutoPlay = false, interactionModel = Gson().fromJson(question, InteractionComponent2::class.java), level = 1) {}
        val view = QuestionViewFactoryImpl.createInteractionView(Container(), activity, task, CommonPageModel(classId = "7001", lessonId = "l7001"), "i1")!!() as BaseClickInteractionViewGroup
        activity.setContentView(view)
        // The finger goes down on an option; the parent then takes the gesture and cancels it inside the option.
        val option = view.optionViews[1]
        // A DOWN then a CANCEL at the option's centre, with no UP, is what a parent taking over
        // the gesture leaves behind. No click completes, so wrongAnswerCount stays 0.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_CANCEL)) {
            option.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, option.width / 2f, option.height / 2f, 0))
        }
        assertEquals(0, view.wrongAnswerCount)
    }

    @Test
    fun aCoverQuestionOutlinesAWrongThenTheRightTapAndPostsBoth() {
        val activity = AppHost.launch(FragmentActivity::class.java)
        // Type 51: option pictures placed on the video by their style (percent of the video).
        val cover = """{"id":"i51","component_code":51,"countdown_time":10000,"end_time":20000,"data":{"question_id":351,
            "question_data":{"option":[{"id":"red","checked":1,"style":{"left":20,"top":40,"width":20,"height":20}},
            {"id":"blue","checked":0,"style":{"left":60,"top":40,"width":20,"height":20}}]}}}"""
        val task = InteractionTask(interactionTime = 0, index = 51, isAutoPlay = false, interactionModel = Gson().fromJson(cover, InteractionComponent2::class.java), level = 1) {}
        val view = QuestionViewFactoryImpl.createInteractionView(Container(), activity, task, CommonPageModel(classId = "7001", lessonId = "l7001"), "i51")!!()
        activity.setContentView(view)
        // The option views carry their option's index as tag.
        val options = (0 until view.childCount).map { view.getChildAt(it) }.filter { it.tag is Int }.sortedBy { it.tag as Int }

        val sounds = mutableListOf<MediaPlayer>()
        // Records every MediaPlayer created from here on, so sounds.last() is the player started
        // by the most recent tap.
        ShadowMediaPlayer.setCreateListener { player, _ -> sounds += player }
        // Both taps before the main looper idles: the host runs animators to their end when it idles, the countdown's too.
        options[1].performClick()
        assertTrue(options[1].findViewById<android.view.View>(R.id.vOptionOutline).isShown)
        assertEquals("the wrong tap's sound plays", ShadowMediaPlayer.State.STARTED, shadowOf(sounds.last()).state)
        Thread.sleep(600) // past the tap debounce
        options[0].performClick()
        CourseTestSetup.waitFor("both answers posted") { answers().takeIf { it.size == 2 } }
        // The order of the list follows the tap order: the wrong tap is posted first, then the
        // right one.
        assertEquals(listOf(false, true), answers().map { it.get("is_correct").asBoolean })
    }

    @Test
    fun stopAllEndsAnEarlierSoundStillPlaying() {
        // Keeps the first player so its state can be read after a second sound has started.
        val wrong = AudioPlayer2.playRawResource(R.raw.er_question_click_choick_answer_wrong)!!
        AudioPlayer2.playRawResource(R.raw.er_question_click_gesture)
        AudioPlayer2.stopAll()
        // END shows that stopAll released the earlier player too, not only the latest one.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(wrong).state)
    }

    /** Every shown picture (and sort blank) in the view, by its rect on screen. */
    private fun pictures(view: View): List<Pair<View, Rect>> =
        if (view.isShown && view.alpha > 0f && (view is RoundImageView || view.id == R.id.imgQuestionItem)) listOf(view to Rect().also { view.getGlobalVisibleRect(it) })
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { pictures(g.getChildAt(it)) } } ?: emptyList()

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    fun eachNativeQuestionOfTheSeedLessonShowsItsPicturesApartAndOnScreen() {
        val activity = AppHost.launch(FragmentActivity::class.java)
        // Class 7002's interactive lesson, as the backend serves it: one question of each native type.
        val lego = JsonParser.parseString(URL(backend.baseUrl() + "/obj/edux-data/content-7002").readText()).asJsonObject
        // Screen bounds in pixels from the display metrics under the 1280x800 dp landscape
        // qualifier.
        val screen = Rect(0, 0, activity.resources.displayMetrics.widthPixels, activity.resources.displayMetrics.heightPixels)
        // The 40 dp minimum side in pixels. For example, at density 2.0 this is 80 px.
        val least = (40 * activity.resources.displayMetrics.density).toInt()
        // Each entry of the first module's "binding" array is one question, built and checked in
        // turn in the same activity.
        for (binding in lego.getAsJsonArray("modules")[0].asJsonObject.getAsJsonArray("binding")) {
            val model = Gson().fromJson(binding, InteractionComponent2::class.java)
            val task = InteractionTask(interactionTime = 0, index = model.componentCode, isAutoPlay = false, interactionModel = model, level = 1) {}
            val view = QuestionViewFactoryImpl.createInteractionView(Container(), activity, task, CommonPageModel(classId = "7002", lessonId = "l7002"), model.id)!!()
            activity.setContentView(view)
            AppHost.shotAfterFade(activity, "question-${model.componentCode}")
            val shown = pictures(view)
            // Fewer than two shown pictures fails the type outright, before any size or overlap
            // check.
            assertTrue("type ${model.componentCode}: no pictures", shown.size >= 2)
            for ((picture, rect) in shown) {
                // Views without a positive id (for example -1 when none is set) are labelled with
                // ivOption's entry name instead.
                val where = "type ${model.componentCode}: ${activity.resources.getResourceEntryName(picture.id.takeIf { it > 0 } ?: R.id.ivOption)} at $rect"
                assertTrue("$where is too small", picture.width >= least && picture.height >= least)
                // A global visible rect that is the view's full size means the picture is not
                // clipped, and the rect must also lie within the screen.
                assertTrue("$where is off screen", screen.contains(rect) && rect.width() == picture.width && rect.height() == picture.height)
                // Identity (!==) skips the picture itself, so any intersection with another shown
                // picture fails.
                assertTrue("$where lies over another picture", shown.none { (other, r) -> other !== picture && Rect.intersects(r, rect) })
            }
            // The countdown bar runs beside the pictures, not over them.
            val bar = view.findViewById<View?>(R.id.lcdView)?.let { Rect().also { r -> it.getGlobalVisibleRect(r) } }
            // Types without lcdView give a null bar and skip this check.
            if (bar != null) assertTrue("the countdown bar $bar covers a picture", shown.none { Rect.intersects(it.second, bar) })
        }
    }
}

/*
 * Drives the live debug screens under Robolectric: a route opens the test menu, and its buttons
 * start the room, the Lottie screen, the countdown screen and the game screen, each checked
 * through the intent or activity it starts. A local polling helper moves the app clock in 100 ms
 * steps until a condition holds, so work that finishes later, such as the Lottie composition and
 * the lesson quiz, can complete. The second test restarts a countdown view while its timeout text
 * shows and checks that the new countdown keeps running.
 */
package com.bytedance.minddance.android.live.home.test

import com.bytedance.minddance.android.start.BackendRule
import org.junit.Rule
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.EditText
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.minddance.android.live.R
import com.bytedance.minddance.android.live.home.widget.QuestionCountDownView
import com.bytedance.minddance.android.question.clickinteraction.live.LiveBaseView
import com.bytedance.minddance.android.start.AppHost
import com.bytedance.router.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The live test screens, from //live/live_test as the debug menu opens it. */
@RunWith(RobolectricTestRunner::class)
class LiveTestScreensTest {

    /**
     * Polls with a wall-clock limit. Each round moves the app clock 100 ms with AppHost.passTime
     * and sleeps 20 ms so background threads get real time. After 15 s it throws an AssertionError
     * naming what was awaited.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting: $what")
            AppHost.passTime(100)
            Thread.sleep(20)
        }
    }

    /**
     * Built with signedIn = true, so every test here runs with a user already signed in.
     */
    @get:Rule
    val start = BackendRule(signedIn = true)
    private val backend get() = start.backend

    @Test
    fun testMenuOpensTheRoomTheLottieAndTheCountdownScreens() {
        val app = RuntimeEnvironment.getApplication()
        // The router resolves the route string the same way the debug menu does; followStarted
        // then returns the menu activity it started.
        Router.buildRoute(app, "//live/live_test").open()
        val menu = AppHost.followStarted() as TestLiveActivity

        menu.findViewById<EditText>(R.id.live_test_class_id).setText("8001")
        // Playback starts LiveHomeActivity with the typed id as its class_id extra.
        // nextStartedActivity only pops that recorded intent, so the menu stays the screen that
        // takes the next clicks.
        menu.findViewById<Button>(R.id.live_test_playback).performClick()
        val room = shadowOf(app).nextStartedActivity
        assertEquals("com.bytedance.minddance.android.live.home.LiveHomeActivity", room.component?.className)
        assertEquals("8001", room.getStringExtra("class_id"))

        menu.findViewById<Button>(R.id.live_test_lottie).performClick()
        // The Lottie button starts the animation screen; its own button loads the animation, and
        // the composition is awaited below.
        val lottie = AppHost.followStarted() as TestLottieViewActivity
        lottie.findViewById<Button>(R.id.live_test_btn).performClick()
        val animation = lottie.findViewById<LottieAnimationView>(R.id.live_test_lottie)
        waitFor("the count-down animation from the assets") { animation.composition != null }

        menu.findViewById<Button>(R.id.live_test_count_down).performClick()
        // Only the countdown screen's intent is checked here; the second test launches that
        // activity itself.
        assertEquals(TestQuestionCountDownActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        // The game screen loads its lesson's quiz from the backend and shows it.
        menu.findViewById<Button>(R.id.live_test_game).performClick()
        // The game screen fetches its lesson's quiz. The question layout gets exactly one child
        // once the quiz arrives, and that child is a LiveBaseView with two option views.
        val game = AppHost.followStarted() as TestLiveGameActivity
        val quiz = game.findViewById<FrameLayout>(R.id.live_question_layout)
        waitFor("the quiz of the lesson") { quiz.childCount == 1 }
        assertEquals(2, (quiz.getChildAt(0) as LiveBaseView).optionsViews.size)
    }

    @Test
    fun aCountdownStartedWhileTheTimeoutShowsRunsOn() {
        val countDown = AppHost.launch(TestQuestionCountDownActivity::class.java).findViewById<QuestionCountDownView>(R.id.tv_question)
        // A zero duration means no time is left, so the view goes straight to its timeout text,
        // which the next line waits for.
        countDown.startCountDown(0L, null)
        AppHost.waitFor("the timeout", 0) { countDown.findViewById<View>(R.id.tv_timeout_text).isShown }
        // Started again within the second the timeout stays on screen.
        countDown.startCountDown(8000L, null)
        // 1500 ms carries the clock past the second the old timeout stays up, so anything that run
        // would still hide has already happened.
        AppHost.passTime(1500)
        assertTrue("the new countdown shows", countDown.isShown)
        // The seconds text fills in as the new 8000 ms countdown ticks.
        AppHost.waitFor("its seconds counting down", 0) { countDown.findViewById<TextView>(R.id.tv_time).text.isNotEmpty() }
    }
}

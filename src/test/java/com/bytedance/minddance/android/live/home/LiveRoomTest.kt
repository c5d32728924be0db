/*
 * Runs the live room end to end. setUp sets the minddance.ws.poll.ms property to 100 and signs in.
 * The room tests open //live/home through SmartRouter and follow the started LiveHomeActivity.
 * They track the phase through room.director.currentDirector. Messages come from JSON appended to
 * the backend state's channel_messages and chat_messages arrays. AppHost.passTime moves the room
 * through warm-up, video, quiz and settlement. One test checks the settlement coin counter's tilt
 * animation on its own.
 */
package com.bytedance.minddance.android.live.home

import com.bytedance.minddance.android.start.BackendRule
import org.junit.Rule
import android.view.View
import android.view.animation.RotateAnimation
import android.view.animation.Transformation
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bytedance.minddance.android.live.home.widget.LiveSettlementView
import com.bytedance.minddance.android.start.AppSignIn
import com.bytedance.minddance.android.live.R
import com.bytedance.minddance.android.live.home.director.WarmUpDirector
import com.bytedance.minddance.android.start.AppHost
import com.bytedance.router.SmartRouter
import com.google.gson.JsonObject
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.minddance.android.live.home.director.MatchQuizDirector
import com.bytedance.minddance.android.live.home.director.MatchVideoDirector
import com.bytedance.minddance.android.live.home.director.SettlementDirector
import com.bytedance.minddance.android.question.clickinteraction.live.LiveBaseView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The live room, opened as the live detail opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LiveRoomTest {
    @get:Rule
    val start = BackendRule()
    private val backend get() = start.backend

    @Before
    fun setUp() {
        System.setProperty("minddance.ws.poll.ms", "100")
        AppSignIn.signIn(backend)
    }

    private fun waitFor(what: String, condition: () -> Boolean) = AppHost.waitFor(what, 0, condition)

    @Test
    fun roomWarmsUpThenRunsTheQuizTheBarrageAndTheSettlement() {
        // This route carries module type, module number and class index as well; enterRoom below
        // sends only the class, the lesson and the resource key.
        SmartRouter.buildRoute(RuntimeEnvironment.getApplication(), "//live/home")
            .withParam("class_id", "8001").withParam("lesson_id", "l8001").withParam("class_Index", 1)
            .withParam("module_type", 148).withParam("module_seq_no", 1)
            .withParam("resource_key", "edux-data/live-8001").open(1)
        val room = AppHost.followStarted() as LiveHomeActivity
        val live = backend.state().getAsJsonObject("live")
        // The class begins a few seconds after the room check: the warm-up countdown runs.
        waitFor("warm-up") { room.director.currentDirector is WarmUpDirector }
        // A msg_type 1 message on channel 9001_2 whose content holds users_count; the online count
        // container turning visible shows the room has read it.
        live.getAsJsonArray("channel_messages").add(JsonObject().apply {
            addProperty("msg_id", "2"); addProperty("room_id", "9001"); addProperty("channel_id", "9001_2")
            addProperty("msg_type", 1); addProperty("content", "{\"users_count\":12}")
        })
        val count = room.findViewById<View>(R.id.live_online_count_text_container)
        waitFor("online count from the long connection") { count.visibility == View.VISIBLE }

        // An emoji from the list shows in the barrage and is posted; another pupil's comes in by the chat polling.
        room.findViewById<View>(R.id.live_emoji_container).performClick()
        val emojis = room.findViewById<RecyclerView>(R.id.live_emoji_list)
        AppHost.waitFor("emoji list", 16) { emojis.childCount > 0 }
        // The second emoji is tapped. The posted chat content carries its id 1100002, and the
        // barrage shows it as "sent Yay".
        emojis.getChildAt(1).findViewById<View>(R.id.live_item_emoji_icon).performClick()
        val barrage = room.findViewById<View>(R.id.live_show_emoji_layout)
        assertTrue(AppHost.texts(barrage).contains("sent Yay"))
        val chat = live.getAsJsonArray("chat_messages")
        waitFor("emoji posted") { chat.size() == 1 }
        assertEquals("{\"emoji\":{\"id\":\"1100002\"}}", chat[0].asJsonObject.get("content").asString)
        // A message from another user_id, appended to the same array, with emoji id 1100001; the
        // barrage shows it as "sent Go!".
        chat.add(JsonObject().apply {
            addProperty("msg_id", "90"); addProperty("msg_type", 1); addProperty("content", "{\"emoji\":{\"id\":\"1100001\"}}")
            add("user", JsonObject().apply { addProperty("user_id", "30001"); addProperty("user_name", "Leo") })
        })
        waitFor("another pupil's emoji") { AppHost.texts(barrage).contains("sent Go!") }

        // The class begins: the video. Back asks first, and continue stays.
        AppHost.passTime(5_000)
        waitFor("video") { room.director.currentDirector is MatchVideoDirector }
        room.onBackPressed()
        room.findViewById<View>(R.id.live_iv_exit_layout_continue).performClick()
        assertFalse(room.isFinishing)

        // At 10 s of the lesson the quiz: the right option is submitted, counted and ranked.
        AppHost.passTime(10_000)
        waitFor("quiz") { room.director.currentDirector is MatchQuizDirector }
        val question = (room.director.currentDirector as MatchQuizDirector).questionView as LiveBaseView
        // The first option is the right one here, as the correct flag of the submitted answer
        // confirms.
        question.optionsViews[0].performClick()
        waitFor("answer submitted") { live.has("answers") && live.getAsJsonArray("answers").size() == 1 }
        assertTrue(live.getAsJsonArray("answers")[0].asJsonObject.getAsJsonObject("data").get("correct").asBoolean)
        val rank = room.findViewById<ViewGroup>(R.id.live_view_rank_container)
        AppHost.waitFor("rank", 500) { rank.childCount > 0 && AppHost.texts(rank).contains("Mia") }

        // The end of the lesson: the settlement, and finishing it returns RESULT_OK.
        AppHost.passTime(70_000)
        waitFor("settlement") { room.director.currentDirector is SettlementDirector }
        assertEquals(View.VISIBLE, room.findViewById<View>(R.id.live_settlement).visibility)
        room.findViewById<View>(R.id.live_settlement_finish).performClick()
        // The result code comes from the shadow, because isFinishing alone cannot tell a finished
        // class from a cancelled one.
        assertEquals(Activity.RESULT_OK, shadowOf(room).resultCode)
        assertTrue(room.isFinishing)
    }

    @Test
    fun settlementCoinCounterTiltsAboutItsCentre() {
        val host = AppHost.launch(FragmentActivity::class.java)
        val settlement = LiveSettlementView(host)
        host.setContentView(settlement)
        val coins = settlement.findViewById<TextView>(R.id.live_settlement_coin_count)
        coins.text = "30"
        // The padding makes the counter 200 px wider than its text. A turn about an edge would
        // then move the centre far beyond the 0.5 px tolerance.
        coins.setPadding(100, 0, 100, 0) // wide enough to tell a turn about its centre from one about its edge
        settlement.doShowAnim()
        // After 800 ms the counter holds a RotateAnimation; if it held none, the cast below would
        // fail.
        AppHost.passTime(800)
        // Each tilt step turns the counter about its own centre: the centre stays where it is.
        val tilt = coins.animation as RotateAnimation
        // initialize turns the pivot into pixels from the counter's size and its parent's. Setting
        // startTime to 0 lets getTransformation be sampled at the absolute times below.
        tilt.initialize(coins.width, coins.height, settlement.width, settlement.height)
        tilt.startTime = 0
        // The tilt is sampled at its start and at its end. A rotation about the view's centre
        // leaves the mapped centre within half a pixel of where it was.
        for (time in listOf(0L, tilt.duration)) {
            val centre = floatArrayOf(coins.width / 2f, coins.height / 2f)
            Transformation().also { tilt.getTransformation(time, it) }.matrix.mapPoints(centre)
            assertEquals(coins.width / 2f, centre[0], 0.5f)
            assertEquals(coins.height / 2f, centre[1], 0.5f)
        }
    }

    /**
     * Returns only once the warm-up director runs, so each test using it starts in the same phase.
     */
    private fun enterRoom(): LiveHomeActivity {
        SmartRouter.buildRoute(RuntimeEnvironment.getApplication(), "//live/home")
            .withParam("class_id", "8001").withParam("lesson_id", "l8001")
            .withParam("resource_key", "edux-data/live-8001").open(1)
        val room = AppHost.followStarted() as LiveHomeActivity
        waitFor("warm-up") { room.director.currentDirector is WarmUpDirector }
        return room
    }

    /** An eviction over the long connection closes the room, with the reason shown. */
    @Test
    fun evictionThroughTheLongConnectionClosesTheRoom() {
        val room = enterRoom()
        backend.state().getAsJsonObject("live").getAsJsonArray("channel_messages").add(JsonObject().apply {
            addProperty("msg_id", "2"); addProperty("room_id", "9001"); addProperty("channel_id", "9001_2")
            // A msg_type 16 message with empty content; the room then finishes and shows
            // er_live_game_user_evict as a toast.
            addProperty("msg_type", 16); addProperty("content", "{}")
        })
        waitFor("evicted") { room.isFinishing }
        assertEquals(room.getString(R.string.er_live_game_user_evict), AppHost.texts(ShadowToast.getLatestToast().view).single())
    }

    /** Leaving during the video: the room's back button asks first, and exit closes the room without a finished result. */
    @Test
    fun exitDuringTheVideoClosesTheRoom() {
        val room = enterRoom()
        AppHost.passTime(5_000)
        waitFor("video") { room.director.currentDirector is MatchVideoDirector }
        // The back button only opens the exit prompt; the room closes on the prompt's exit button.
        room.findViewById<View>(R.id.live_iv_back).performClick()
        assertFalse(room.isFinishing)
        room.findViewById<View>(R.id.live_iv_exit_layout_exit).performClick()
        assertTrue(room.isFinishing)
        // Leaving this way sets RESULT_CANCELED, not the RESULT_OK that the settlement's finish
        // button sets.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(room).resultCode)
    }
}

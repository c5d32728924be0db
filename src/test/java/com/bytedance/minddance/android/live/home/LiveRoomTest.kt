package com.bytedance.minddance.android.live.home

import com.bytedance.minddance.android.start.BackendRule
import org.junit.Rule
import android.view.View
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

/** V4: the live room, opened as the live detail opens it, against the backend stand-in. */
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
    fun roomEntersWarmsUpAndShowsTheUsersTheServerReports() {
        SmartRouter.buildRoute(RuntimeEnvironment.getApplication(), "//live/home")
            .withParam("class_id", "8001").withParam("lesson_id", "l8001").withParam("class_Index", 1)
            .withParam("module_type", 148).withParam("module_seq_no", 1)
            .withParam("resource_key", "edux-data/live-8001").open(1)
        val room = AppHost.followStarted() as LiveHomeActivity
        // The class begins a few seconds after the room check: the warm-up countdown runs.
        waitFor("warm-up") { room.director.currentDirector is WarmUpDirector }
        backend.state().getAsJsonObject("live").getAsJsonArray("channel_messages").add(JsonObject().apply {
            addProperty("msg_id", "2"); addProperty("room_id", "9001"); addProperty("channel_id", "9001_2")
            addProperty("msg_type", 1); addProperty("content", "{\"users_count\":12}")
        })
        val count = room.findViewById<View>(R.id.live_online_count_text_container)
        waitFor("online count from the long connection") { count.visibility == View.VISIBLE }
    }
}

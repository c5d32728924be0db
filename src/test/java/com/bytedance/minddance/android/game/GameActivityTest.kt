package com.bytedance.minddance.android.game

import com.bytedance.minddance.android.start.BackendRule
import org.junit.Rule
import android.Manifest
import android.view.View
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.game.activity.GameActivity
import com.bytedance.minddance.android.start.AppHost
import com.bytedance.router.SmartRouter
import com.selrirex.android.er.game.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.Serializable

/** M3: a game opened by its route (//game, as the game tab opens it) loads on the mini-game engine and closes. */
@RunWith(RobolectricTestRunner::class)
class GameActivityTest {
    @get:Rule
    val start = BackendRule(signedIn = true)
    private val backend get() = start.backend

    // The route is behind the login interceptor: a signed-in pupil, as on the game tab.
    private fun waitFor(what: String, condition: () -> Boolean) = AppHost.waitFor(what, 20, condition)

    @Test
    fun gameLoadsOnTheEngineThenCloses() {
        // The game tab's "Colour Pop" as the backend stand-in lists it (a camera game).
        val game = Pb_Service.GameV2().apply {
            gameAppId = "g1"
            name = "Colour Pop"
            type = 1
            animationUri = "edux-data/g1-anim"
            backgroundUri = "edux-data/g1-bg"
            musicUri = "edux-data/g1-music"
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        SmartRouter.buildRoute(RuntimeEnvironment.getApplication(), "//game").withParam("key_game_info", game as Serializable).open()
        val screen = AppHost.followStarted() as GameActivity
        // The loading cover shows until the engine has loaded the package and the game says it is ready.
        val loading = screen.findViewById<View>(R.id.fl_loading)
        waitFor("the game shown") { loading.visibility == View.GONE }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.surface_view).visibility)

        screen.findViewById<View>(R.id.close_game).performClick()
        assertTrue(screen.isFinishing)
    }
}

package com.bytedance.minddance.android.game

import com.bytedance.minddance.android.start.BackendRule
import org.junit.Rule
import android.Manifest
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.minddance.android.course.CourseTestSetup
import com.bytedance.minddance.android.devicecheck.check.CameraPermissionStore
import com.bytedance.minddance.android.game.fragment.GameListFragment
import com.bytedance.minddance.android.game.view.gamelist.GameListItemView
import com.bytedance.minddance.android.game.activity.GameActivity
import com.bytedance.minddance.android.start.AppHost
import com.selrirex.android.er.game.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.bytedance.minddance.android.devicecheck.check.DeviceCheckActivity
import com.bytedance.minddance.android.devicecheck.check.ErrorReportFragment
import com.bytedance.minddance.android.game.controller.SimpleGameController
import com.bytedance.minddance.android.smash.detection.DetectionResult
import com.bytedance.minddance.android.smash.detection.DeviceCategoryItem
import com.bytedance.minddance.android.start.AppCamera
import com.bytedance.minddance.android.start.ShadowSmashDetect
import com.helium.game.IGameMessageChannel
import com.helium.minigame.SimpleMiniGame
import org.json.JSONObject

/** A game opened from the game tab loads on the mini-game engine and closes; its camera's environment and reports. */
@RunWith(RobolectricTestRunner::class)
class GameActivityTest {
    @get:Rule
    val start = BackendRule(signedIn = true)
    private val backend get() = start.backend

    // The route is behind the login interceptor: a signed-in pupil, as on the game tab.
    private val app get() = RuntimeEnvironment.getApplication()

    private fun waitFor(what: String, condition: () -> Boolean) = AppHost.waitFor(what, 20, condition)

    /** The game tab's weekly exercise, "Colour Pop" (a camera game) as the backend stand-in lists it, tapped by a pupil whose device check is done; shown. */
    private fun openGame(): GameActivity {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        CameraPermissionStore.resetFirstInformedCameraPermission(app)
        CameraPermissionStore.setDeviceCheckComplete(app)
        val tab = AppHost.launch(FragmentActivity::class.java)
        tab.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        tab.supportFragmentManager.beginTransaction().add(android.R.id.content, GameListFragment.newInstance()).commitNow()
        val list = tab.findViewById<RecyclerView>(R.id.er_game_recycler_view)
        waitFor("the weekly exercise") { list.getChildAt(1) is GameListItemView }
        list.getChildAt(1).performClick()
        val screen = CourseTestSetup.waitFor("the game opened") { AppHost.followStarted() as GameActivity? }
        // The loading cover shows until the engine has loaded the package and the game says it is ready.
        val loading = screen.findViewById<View>(R.id.fl_loading)
        waitFor("the game shown") { loading.visibility == View.GONE }
        return screen
    }

    @Test
    fun gameLoadsOnTheEngineThenCloses() {
        val screen = openGame()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.surface_view).visibility)

        screen.findViewById<View>(R.id.close_game).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aDimRoomAsksForTheDeviceCheckAndTheGamesReportsReachTheBackend() {
        AppCamera.install()
        val screen = openGame()
        val controller = GameActivity::class.java.getDeclaredField("gameController").apply { isAccessible = true }.get(screen) as SimpleGameController
        val game = (controller.getMiniGame() as SimpleMiniGame).messageChannel
        val noAnswer = object : IGameMessageChannel.IGameMessageCallback {
            override fun onSuccess(eventId: Int, result: JSONObject) {}
            override fun onError(eventId: Int, result: JSONObject, error: Throwable) {}
        }
        // The game turns the detector on, and the player taps the game's feedback button.
        game.sendFromGame(1, JSONObject("""{"eventName": "ta.enableDetection", "data": {"model": 4}}"""), noAnswer)
        game.sendFromGame(2, JSONObject("""{"eventName": "ta.triggerFeedback"}"""), noAnswer)
        AppHost.passTime(0)
        // The camera sees the device steady in an under-exposed room.
        ShadowSmashDetect.seen = DetectionResult(status = 0, isStable = true, environment = 2,
            detectionResult = listOf(DeviceCategoryItem(satisfied = true, deviceID = 3)))
        AppCamera.frame(controller.cameraDetector)

        // The bug report, and the detection with its uploaded frame.
        waitFor("both reports") { backend.state().getAsJsonArray("game_reports")?.size() == 2 }
        val reports = backend.state().getAsJsonArray("game_reports").map { it.asJsonObject }
        assertTrue(reports.toString(), reports.any { it.get("image_url")?.asString.orEmpty().startsWith("https://cdn.example/upload/") })
        // The room asks for the device check; confirming opens it for the game.
        val tips = app.getString(R.string.game_environment_tips)
        waitFor("the environment dialog") { AppHost.latestDialog()?.let { it.isShowing && tips in AppHost.texts(it.window!!.decorView) } == true }
        AppHost.latestDialog()!!.findViewById<View>(com.selrirex.android.er.biz.ui.R.id.enter_btn).performClick()
        val check = shadowOf(app).nextStartedActivity
        assertEquals(DeviceCheckActivity::class.java.name, check.component?.className)
        assertEquals("game", check.getStringExtra("type_from"))
        // From a game the check skips its guide and reads the camera at once: nothing seen yet, the error report.
        val checkScreen = AppHost.launch(DeviceCheckActivity::class.java, check)
        waitFor("the check's error report") {
            checkScreen.supportFragmentManager.findFragmentById(com.selrirex.android.er.device.check.R.id.fl_fragment_container) is ErrorReportFragment
        }
    }
}

/*
 * Drives the debug menu's test rows under Robolectric with a signed-in user. Each test taps a menu
 * row picked by a predicate over the menu items, then casts the activity that was started. The
 * game test types an id and loads it. The smash test sets what ShadowSmashDetect reports and feeds
 * one camera frame. The device check test reads the started intent and waits for the first
 * fragment.
 */
package com.bytedance.minddance.android.game

import com.bytedance.minddance.android.start.BackendRule
import org.junit.Rule
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.game.activity.GameActivity
import com.bytedance.minddance.android.game.activity.GameTestActivity
import com.bytedance.minddance.android.start.AppHost
import com.selrirex.android.er.game.R
import android.Manifest
import com.bytedance.minddance.android.game.activity.SmashTestActivity
import com.bytedance.minddance.android.devicecheck.check.DeviceCheckActivity
import com.bytedance.minddance.android.devicecheck.check.DeviceInstallStepFragment
import com.bytedance.minddance.android.service.common.projectmode.SmashTestClickListener
import com.bytedance.minddance.android.smash.detection.DetectionResult
import com.bytedance.minddance.android.smash.detection.DeviceCategoryItem
import com.bytedance.minddance.android.start.AppCamera
import com.bytedance.minddance.android.start.ShadowSmashDetect
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The debug menu's test screens: the game test loads a game by its id, the smash test scores detections; and its device check. */
@RunWith(RobolectricTestRunner::class)
class GameTestScreenTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @get:Rule
    val start = BackendRule(signedIn = true)
    private val backend get() = start.backend

    // The game screen is behind login.
    @Test
    fun debugMenuGameTestOpensTheGameById() {
        AppHost.tapMenuRow { items -> items.indexOfFirst { it?.title == "GameTest" } }
        // The `as` cast makes the test fail with a ClassCastException if the row started some
        // other screen.
        val screen = AppHost.followStarted() as GameTestActivity

        // The id has spaces on both sides; the gameAppId assertion below expects them trimmed.
        screen.findViewById<EditText>(R.id.edit_game_id).setText(" game-42 ")
        screen.findViewById<View>(R.id.tv_load_game).performClick()
        val game = shadowOf(app).nextStartedActivity
        assertEquals(GameActivity::class.java.name, game.component?.className)
        assertEquals("game-42", (game.getSerializableExtra("key_game_info") as Pb_Service.GameV2).gameAppId)
    }

    @Test
    fun debugMenuSmashTestScoresWhatTheCameraSeesAgainstTheExpectedDevice() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        AppCamera.install()
        AppHost.tapMenuRow { items -> items.indexOfFirst { it?.onClick === SmashTestClickListener } }
        val screen = AppHost.followStarted() as SmashTestActivity
        val radio = screen.findViewById<TextView>(R.id.tv_radio)
        // Before any frame every count is zero, and the rate shows as .00%.
        assertEquals("0/0/0/0/0(.00%)", radio.text.toString())

        // The tester expects device 3 lying at 90 degrees; the camera sees it there, steady.
        screen.findViewById<EditText>(R.id.et_expect_device).setText("3")
        screen.findViewById<EditText>(R.id.et_expect_orientation).setText("90")
        // Status 0 and stable, with one item whose device id and orientation both match what was
        // typed above.
        ShadowSmashDetect.seen = DetectionResult(status = 0, isStable = true,
            detectionResult = listOf(DeviceCategoryItem(orientation = 90f, satisfied = true, deviceID = 3)))
        // The frame goes to the helper held in the screen's cameraController field, so the result
        // set above is scored once.
        AppCamera.frame(AppCamera.helperOf(screen, "cameraController"))
        // One matching frame turns 0/0/0/0/0 into 1/0/0/0/1(100.00%): the first and last counts
        // rise by one, and the rate is one out of one.
        AppHost.waitFor("the detection scored", 0) { radio.text.toString() == "1/0/0/0/1(100.00%)" }
        assertEquals("3", screen.findViewById<TextView>(R.id.tv_result).text.toString().trim())
    }

    @Test
    fun debugMenuDeviceCheckOpensTheCheck() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The row after "loadingDemo" (its title is not shown).
        AppHost.tapMenuRow { items -> items.indexOfFirst { it?.title == "loadingDemo" } + 1 }
        val check = AppHost.followStarted() as DeviceCheckActivity
        assertEquals("expand", check.intent.getStringExtra("type_from"))
        // The install step is not looked up right after launch; the test polls until the container
        // holds DeviceInstallStepFragment.
        AppHost.waitFor("the install guide", 20) {
            check.supportFragmentManager.findFragmentById(com.selrirex.android.er.device.check.R.id.fl_fragment_container) is DeviceInstallStepFragment
        }
    }
}

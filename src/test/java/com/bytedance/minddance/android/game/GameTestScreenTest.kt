package com.bytedance.minddance.android.game

import com.bytedance.minddance.android.start.BackendRule
import org.junit.Rule
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.game.activity.GameActivity
import com.bytedance.minddance.android.game.activity.GameTestActivity
import com.bytedance.minddance.android.start.AppHost
import com.selrirex.android.er.game.R
import com.bytedance.router.i
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** M16: the debug menu's game test screen loads a game by its id into the game screen. */
@RunWith(RobolectricTestRunner::class)
class GameTestScreenTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @get:Rule
    val start = BackendRule(signedIn = true)
    private val backend get() = start.backend

    // The game screen is behind login.
    @Test
    fun debugMenuGameTestOpensTheGameById() {
        i.a(app, "//project_mode/main").a()
        val menu = AppHost.followStarted()!!
        val list = menu.findViewById<RecyclerView>(com.bytedance.minddance.android.er.projectmode.R.id.recyclerview)
        var row: View? = null
        AppHost.waitFor("GameTest row", 0) {
            list.measure(0, 0)
            list.layout(0, 0, 1080, 20000)
            row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { child ->
                child.findViewById<TextView>(com.bytedance.minddance.android.er.projectmode.R.id.project_item_name_tv)?.text?.toString() == "GameTest"
            }
            row != null
        }
        row!!.performClick()
        val screen = AppHost.followStarted() as GameTestActivity

        screen.findViewById<EditText>(R.id.edit_game_id).setText(" game-42 ")
        screen.findViewById<View>(R.id.tv_load_game).performClick()
        val game = shadowOf(app).nextStartedActivity
        assertEquals(GameActivity::class.java.name, game.component?.className)
        assertEquals("game-42", (game.getSerializableExtra("key_game_info") as Pb_Service.GameV2).gameAppId)
    }
}

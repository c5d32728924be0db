/*
 * A debug screen for opening games. Fixed buttons launch preset game ids, and heng_ping_game
 * passes orientation 1. The load button reads the typed id and takes its orientation from the
 * checkbox. Each launch builds a GameV2 and routes to "//game" with it under "key_game_info".
 */
package com.bytedance.minddance.android.game.activity

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.ui.base.CommonActivity
import com.bytedance.router.Router
import com.selrirex.android.er.game.R
import com.dallaren.android.ui.click.setThrottledClickListener
import java.io.Serializable

class GameTestActivity : CommonActivity() {
    /**
     * Mirrors the checkbox state; it is read only when the load button is clicked.
     */
    private var checked = false

    override fun getLayoutId() = R.layout.game_test_activity

    override fun initData() {}

    override fun initActions() {}

    override fun initViews() {
        initParams()
    }

    private fun initParams() {
        findViewById<CheckBox>(R.id.checkbox).setOnCheckedChangeListener { _, isChecked ->
            checked = isChecked
        }

        findViewById<Button>(R.id.edit_game_yummy).setOnClickListener {
            openGame("YOUR_GAME_APP_ID_1")
        }
        findViewById<Button>(R.id.edit_game_yummy_test).setOnClickListener {
            openGame("YOUR_GAME_APP_ID_2")
        }
        findViewById<Button>(R.id.edit_game_bridge).setOnClickListener {
            openGame("YOUR_GAME_APP_ID_3")
        }
        findViewById<Button>(R.id.edit_game_yummy_1).setOnClickListener {
            openGame("YOUR_GAME_APP_ID_4")
        }
        findViewById<Button>(R.id.edit_game_yummy_test_1).setOnClickListener(NoOpClickListener)
        findViewById<Button>(R.id.edit_game_bridge_1).setOnClickListener { openGame("YOUR_GAME_APP_ID_5") }
        findViewById<Button>(R.id.heng_ping_game).setOnClickListener { openGame("YOUR_GAME_APP_ID_6",1) }
        // The typed id is trimmed, and an empty field still reaches openGame with an empty id.
        findViewById<Button>(R.id.tv_load_game).setThrottledClickListener { view ->
            val editText = findViewById<EditText>(R.id.edit_game_id)
            val gameId = editText.text.toString().trim()
            // Checked gives orientation 1, unchecked gives 0.
            openGame(gameId,if (checked) 1 else 0)
        }
    }

    private object NoOpClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // Clicks are ignored
        }
    }

    /**
     * Orientation defaults to 0, so every preset button except heng_ping_game opens with 0.
     */
    private fun openGame(gameAppId:String,orientation:Int = 0){
        var gameV2 = Pb_Service.GameV2().apply {
            this.gameAppId = gameAppId
            type = 1
            name = "游戏测试"
            animationUri = ""
            backgroundUri = ""
            musicUri = ""
            this.orientation = orientation
        }
        // The route is built from this activity, and open() launches it with the GameV2 passed as
        // a Serializable extra.
        val routeBuilder = Router.build(this@GameTestActivity,"//game")
        routeBuilder.putSerializable("key_game_info", gameV2 as Serializable)
        routeBuilder.open()
    }
    companion object
}

/*
 * Hosts a mini game, loaded by the id in the activity's bundle, and ties its lifecycle to a
 * MiniGameController. initWidgets attaches the transition overlay, creates the controller and
 * starts the game. After layout it sends the back button and coin view positions, plus a
 * GameConfig, to the controller. onStop exits the game and marks needsResume so the next onResume
 * restarts the engine, and onDestroy releases the controller.
 */
package com.bytedance.minddance.android.course.activity

import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.minddance.android.common.guide.utils.DisplayUtils
import com.bytedance.minddance.android.common.toast.ToastUtils
import com.bytedance.minddance.android.common.utils.LogUtils
import com.bytedance.minddance.android.course.R
import com.bytedance.minddance.android.course.transition.InteractionTransitionHelper
import com.bytedance.minddance.android.game.callback.GameCallback
import com.bytedance.minddance.android.game.callback.GameMessage
import com.bytedance.minddance.android.game.config.GameConfig
import com.bytedance.minddance.android.game.controller.MiniGameController
import com.bytedance.minddance.android.game.model.GameInfo
import com.bytedance.minddance.android.ui.base.CommonActivity
import com.bytedance.minddance.android.ui.widget.view.ClickUtils
import com.bytedance.minddance.android.ui.widget.view.CoinView
import com.bytedance.router.annotation.RouteUri

@RouteUri
class EnterGameActivity : CommonActivity(), GameCallback {

    companion object {
        private const val TAG = "EnterGameActivity"
    }

    private lateinit var gameController: MiniGameController
    /**
     * Set in onStop and cleared in onResume, so the engine is restarted only after a real stop,
     * not on the first resume after creation.
     */
    private var needsResume = false

    private lateinit var gameId : String
    override fun getLayoutId(): Int {
        return R.layout.course_activity_game
    }

    override fun initWidgets() {
        initGame()
        findViewById<TextView>(R.id.course_tx_interaction_back).setOnClickListener(ClickUtils.throttleClick {
            finish()
        })
    }

    private fun initGame() {
        // The bundle must hold "gameId"; "index" and "levelAnswers" feed the GameConfig built in
        // the layout listener.
        gameId = smartBundle.getString("gameId", null)
        val index = smartBundle.getInt("index")
        val levelAnswers = smartBundle.optString("levelAnswers")

        LogUtils.debug(TAG,"gameId=$gameId, index=$index\uff0clevelAnswers=$levelAnswers")

        val transitionParent = findViewById<FrameLayout>(R.id.course_interaction_transition_container)
        val container = findViewById<FrameLayout>(R.id.course_interaction_game_container)
        // The overlay is attached and prepared before the game starts, so onGameLoaded can show
        // and hide it.
        InteractionTransitionHelper.attach(transitionParent, container)
        InteractionTransitionHelper.prepare()
        // The controller is created only here. onStop, onResume and onDestroy use the lateinit
        // field and depend on initWidgets having run.
        gameController = MiniGameController(this, this)
        val rootLayout = findViewById<ConstraintLayout>(R.id.game_root)
        // These positions need measured views, so they are computed in a global layout listener.
        // It stays registered, so each layout pass resends the layout to the controller.
        rootLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                // backHeight is the back button's vertical centre, e.g. y 40 and height 60 give
                // 70. backWidth is its right edge, e.g. x 20 and width 100 give 120.
                val backHeight =  (findViewById<TextView>(R.id.course_tx_interaction_back).y + findViewById<TextView>(
                    R.id.course_tx_interaction_back).height/2).toInt()
                val backWidth = (findViewById<TextView>(R.id.course_tx_interaction_back).x + findViewById<TextView>(
                    R.id.course_tx_interaction_back).width).toInt()
                // The left margin is the coin view's left x. The right margin is screen width
                // minus its right edge, e.g. 1080 - 900 - 120 = 60. The bottom margin is its
                // bottom edge y.
                val starEndLeftMargin =
                    findViewById<CoinView>(R.id.course_ryt_activity_module_settlement_coin).x.toInt()
                val starEndRightMargin = (DisplayUtils.getScreenWidth(this@EnterGameActivity) - findViewById<CoinView>(
                R.id.course_ryt_activity_module_settlement_coin).x - findViewById<CoinView>(
                R.id.course_ryt_activity_module_settlement_coin).width).toInt()
                val starEndBottomMargin =  (findViewById<CoinView>(
                    R.id.course_ryt_activity_module_settlement_coin).y + findViewById<CoinView>(
                    R.id.course_ryt_activity_module_settlement_coin).height).toInt()
                val gameConfig = GameConfig(
                    index, false, "answer", "custom", levelAnswers
                )
                gameController.setGameLayout(backHeight,backWidth, starEndLeftMargin, starEndRightMargin, starEndBottomMargin, gameConfig)

            }
        })
        // The game is started right away, before the layout listener has sent setGameLayout to the
        // controller.
        gameController.startGameById(gameId, container, false)
    }

    override fun initData() {

    }

    override fun initReceiver() {

    }

    override fun onStop() {
        super.onStop()
        // Exiting here is what makes the restart in onResume necessary.
        gameController.exitGame()
        needsResume = true
    }

    override fun onResume() {
        super.onResume()
        if (needsResume) {
            gameController.startEngine()
            needsResume = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        gameController.onDestroy()
    }

    override fun onGameFailed(level: Int, msg: String?) {
        // Only the failed level number is shown; msg is not used, and the activity closes.
        ToastUtils.show("$level")
        finish()
    }

    override fun onGameLoaded(gameId: String) {
        // The overlay is shown and then hidden in the same call once the game reports it has
        // loaded.
        InteractionTransitionHelper.show()
        InteractionTransitionHelper.hide()
    }

    /**
     * The remaining callbacks take no action in this activity.
     */
    override fun onGameHide() {

    }

    override fun onGameReset() {

    }

    override fun onGameInfoReady(gameInfo: GameInfo?) {
    }

    override fun onMessageComplete(gameInfo: GameInfo?, onMessageComplete: GameMessage) {
    }

    override fun onGameInfoReleased(gameInfo: GameInfo?) {
    }
}

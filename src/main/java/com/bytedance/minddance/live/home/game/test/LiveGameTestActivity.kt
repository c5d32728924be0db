/*
 * A debug screen that hosts a LiveGameView and wires buttons to drive it: preloading or reloading
 * a game by the id typed into a text field, fading it in and out, syncing options, forcing a
 * timeout, sending an answer, pausing and stopping. The typed id can be saved in common settings
 * under GAME_TEST_GAME_ID, and it is restored into the field when views are set up. A start click
 * shows a loading dialog and stamps startTime. The callback's onGameReady then hides the dialog
 * and toasts the elapsed time, while the other callbacks only log.
 */
package com.bytedance.minddance.live.home.game.test

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView

import com.bytedance.minddance.android.common.setting.CommonAppSettingHelper as LocalCommonSettingHelper
import com.bytedance.minddance.android.common.toast.ToastUtils
import com.bytedance.minddance.android.common.utils.LogUtils
import com.bytedance.minddance.android.game.model.GameAnswer
import com.bytedance.minddance.android.live.R
import com.bytedance.minddance.android.service.model.AnswerInfo
import com.bytedance.minddance.android.ui.base.CommonNoSlideBackActivity
import com.bytedance.minddance.android.ui.widget.dialog.LoadingDialog
import com.bytedance.minddance.android.ui.widget.view.debounceClick
import com.bytedance.minddance.live.home.game.LiveGameCallback
import com.bytedance.minddance.live.home.game.LiveGameView

import com.bytedance.router.annotation.RouteUri

@RouteUri
class LiveGameTestActivity : CommonNoSlideBackActivity() {

    /**
     * Passed as the second argument to preloadNextGame by both the start and reload buttons, next
     * to the string id taken from the text field.
     */
    private val gameId = 1L
    /**
     * Fallback shown in the id field when nothing has been saved under GAME_TEST_GAME_ID yet.
     */
    private val defaultGameId = ""
    private val loadingDialog = LoadingDialog(this, 0L, true)
    /**
     * Set only by the start button and read in onGameReady. For example, a start at 1000 and a
     * ready at 3500 toasts "2500". A ready event after a reload measures from the last start
     * click, because reload does not reset this.
     */
    var startTime = 0L

    private var liveGameCallback = object : LiveGameCallback {
        override fun onGameReady() {
            LogUtils.log("LiveGameTestActivity", "onGameReady")
            val diff = System.currentTimeMillis() - startTime
            loadingDialog.setVisible(false)
            ToastUtils.show("$diff")
        }

        override fun onLiveAnswerResult(answer: GameAnswer?) {
            LogUtils.log("LiveGameTestActivity", "onLiveAnswerResult:$answer")
        }

        override fun onLiveGameChoose(answer: GameAnswer?) {
            LogUtils.log("LiveGameTestActivity", "onLiveGameChoose:$answer")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.live_activity_game_test
    }

    /**
     * Member extension, so it is usable only inside this activity; each click goes through
     * debounceClick before the action runs.
     */
    fun View.onClick(click: () -> Unit) {
        setOnClickListener(
            debounceClick {
                click.invoke()
            }
        )
    }

    override fun initViews() {
        // The view is bound to this activity's lifecycle before its callback is attached.
        findViewById<LiveGameView>(R.id.live_game_test_view).bindLifecycle(this)
        findViewById<LiveGameView>(R.id.live_game_test_view).liveGameCallback = liveGameCallback

        findViewById<EditText>(R.id.live_home_game_test_id).setText(
            LocalCommonSettingHelper.getInstance().getString("GAME_TEST_GAME_ID", defaultGameId))

        findViewById<ImageView>(R.id.live_home_exit_btn).setOnClickListener {
            onBackPressed()
        }
        // Passes the vertical center of the exit button (in window coordinates) to the game view.
        findViewById<ImageView>(R.id.live_home_exit_btn).post {
            // Runs in post because the button's window position and height are only known after
            // layout. For example, a top of 100 and a height of 48 send 124.
            val location = IntArray(2)
            findViewById<ImageView>(R.id.live_home_exit_btn).getLocationInWindow(location)
            findViewById<LiveGameView>(R.id.live_game_test_view).sendCommand(location[1] + findViewById<ImageView>(R.id.live_home_exit_btn).height / 2)
        }

        findViewById<Button>(R.id.live_game_test_start_game).onClick {
            // This local shadows the Long field, so the next line reaches the field through
            // this@LiveGameTestActivity.
            val gameId = findViewById<EditText>(R.id.live_home_game_test_id).text.toString()
            findViewById<LiveGameView>(R.id.live_game_test_view).preloadNextGame(gameId, this@LiveGameTestActivity.gameId)
            loadingDialog.setVisible(true)
            startTime = System.currentTimeMillis()
        }

        findViewById<Button>(R.id.live_game_test_show_anim).onClick {
            findViewById<LiveGameView>(R.id.live_game_test_view).fadeIn()
        }

        findViewById<Button>(R.id.live_game_test_hide_anim).onClick {
            findViewById<LiveGameView>(R.id.live_game_test_view).fadeOut {
                LogUtils.log("LiveGameTestActivity", "live_game_test_hide_anim")
            }
        }

        findViewById<Button>(R.id.live_game_test_start_select_item).onClick {
            // Fixed sample values for exercising option sync.
            findViewById<LiveGameView>(R.id.live_game_test_view).syncOptions("1", listOf("1", "2"))
        }

        findViewById<Button>(R.id.live_game_test_start_set_timeout).onClick {
            findViewById<LiveGameView>(R.id.live_game_test_view).handleTimeout()
        }

        findViewById<Button>(R.id.live_game_test_start_send_info).onClick {
            // A default-constructed AnswerInfo with no fields set.
            val test = AnswerInfo()
            findViewById<LiveGameView>(R.id.live_game_test_view).sendAnswerResult(test)
        }
        findViewById<Button>(R.id.live_game_test_start_reload).onClick {
            // Same ids as the start button plus true. No loading dialog is shown and startTime is
            // not reset.
            findViewById<LiveGameView>(R.id.live_game_test_view).preloadNextGame(findViewById<EditText>(R.id.live_home_game_test_id).text.toString(), gameId, true)
        }
        findViewById<Button>(R.id.live_game_test_resume_play_game).onClick {
            findViewById<LiveGameView>(R.id.live_game_test_view).pauseGame()
        }
        findViewById<Button>(R.id.live_game_test_pause_play_game).onClick {
            findViewById<LiveGameView>(R.id.live_game_test_view).stopGame()
        }
        findViewById<Button>(R.id.live_game_test_save_game_id).onClick {
            val gameId = findViewById<EditText>(R.id.live_home_game_test_id).text.toString()
            // commit writes synchronously, so the saved id is what initViews loads the next time
            // this screen opens.
            LocalCommonSettingHelper.getInstance().edit().putString("GAME_TEST_GAME_ID", gameId).commit()
        }
    }

    /**
     * Empty hook; all setup happens in initViews.
     */
    override fun handleIntent(intent: Intent) {

    }

    override fun initData() {

    }

    override fun initListeners() {

    }

    override fun initOthers() {

    }

    companion object
}

/*
 * Hosts a debug screen that lists test games from IGameApi and launches a chosen one through
 * MiniGameController. initView creates the controller, sizes the game area from on-screen views
 * once they are laid out, and loads the unfiltered list. The search button reloads the list
 * filtered by name or by id. Tapping a game opens a picker of its options, fetches game info for
 * the chosen option, hides the list and starts the game in the container. The gameStarted flag
 * decides whether back tears the game down or closes the screen, and activity lifecycle calls are
 * forwarded to the controller.
 */
package com.bytedance.minddance.android.game.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import com.bytedance.minddance.android.common.app.BaseApplication
import com.bytedance.minddance.android.common.ext.applySchedulers
import com.bytedance.minddance.android.common.ext.gone
import com.bytedance.minddance.android.common.ext.hide
import com.bytedance.minddance.android.common.ext.visible
import com.bytedance.minddance.android.common.guide.DisplayUtils
import com.bytedance.minddance.android.common.setting.CommonAppSettingHelper as LocalCommonSettingHelper
import com.bytedance.minddance.android.common.toast.ToastUtils
import com.bytedance.minddance.android.common.utils.LogUtils
import com.bytedance.minddance.android.common.utils.MainHandler
import com.bytedance.minddance.android.game.R
import com.bytedance.minddance.android.game.api.IGameApi
import com.bytedance.minddance.android.game.callback.GameCallback
import com.bytedance.minddance.android.game.callback.GameMessage
import com.bytedance.minddance.android.game.controller.MiniGameController
import com.bytedance.minddance.android.game.model.GameConfig
import com.bytedance.minddance.android.game.model.GameInfo
import com.bytedance.minddance.android.game.model.TestGame
import com.bytedance.minddance.android.game.model.TestGameListResponse
import com.bytedance.minddance.android.game.model.TestGameResponse
import com.bytedance.minddance.android.game.result.GameLevelResult
import com.bytedance.minddance.android.ui.base.CommonActivity
import com.bytedance.minddance.android.ui.widget.dialog.DialogConfig
import com.bytedance.minddance.android.ui.widget.dialog.InputDialog
import com.bytedance.minddance.android.ui.widget.view.CoinView
import com.bytedance.minddance.android.ui.widget.view.singleClickListener

/**
 * Acts as its own GameCallback, so the controller reports errors, level results and state changes
 * back to this activity.
 */
class BoeGameTestActivity : CommonActivity(), GameCallback {

    /**
     * Replaced wholesale on each successful load; the adapter and the item click handler both
     * index into it by list position.
     */
    private var testGameList: List<TestGame> = arrayListOf()
    /**
     * Created in initView; every use goes through ?. so calls made while it is null do nothing.
     */
    private var controller: MiniGameController? = null
    /**
     * Set only once a game has actually been started from fetched game info; onBackPressed reads
     * it and clears it.
     */
    private var gameStarted = false

    override fun getLayoutId() = R.layout.game_boe_test_activity

    /**
     * Both dialog buttons read the same input text: the positive button searches by name and the
     * negative button by id. Empty input skips the request but still dismisses the dialog.
     */
    private fun bindSearchButton() {
        val searchCallback: (String, Dialog?) -> Unit = { name: String, dialog: Dialog? ->
            if (!name.isEmpty()) {
                loadTestGames(name.trim(), null)
            }
            dialog?.dismiss()
        }

        val idCallback: (String, Dialog?) -> Unit = { id: String, dialog: Dialog? ->
            if (!id.isEmpty()) {
                loadTestGames(null, id.trim())
            }
            dialog?.dismiss()
        }

        findViewById<TextView>(R.id.search).setOnClickListener(singleClickListener {
            InputDialog(
                    this,
                    InputDialog.Options(
                            message = "请选择搜索方式",
                            positiveBtnCallback = searchCallback,
                            positiveBtnConfig = DialogConfig(btnStr = ""),
                            negativeBtnCallback = idCallback,
                            negativeBtnConfig = DialogConfig(btnStr = "")
                    )
            ).show()
        })
    }

    /**
     * Called after each successful list load; it builds a fresh adapter over the current list and
     * rebinds the click listener.
     */
    private fun renderList() {
        findViewById<ListView>(R.id.list_view).apply {
            adapter = TestGameAdapter(testGameList)
        }
        findViewById<ListView>(R.id.list_view).setOnItemClickListener { _, _, position, _ ->
            val testGame = testGameList[position]
            val builder = AlertDialog.Builder(this)
            builder.setTitle("")
            // Option names become the dialog items in the same order, so the which index received
            // below maps back to the same option entry.
            val renderTypes = testGame.options?.map{ it.name }?.toTypedArray()
            builder.setItems(renderTypes) { _, which ->
                val renderType = testGame.options?.get(which)
                // Requests the game for the chosen option, resubscribing up to three more times on
                // error before the error toast is shown.
                IGameApi.getInstance()
                    .getTestGameInfo(testGame.id, renderType?.id)
                    .compose(applySchedulers())
                    .retry(3)
                    .subscribe({ resp ->
                            val response = resp as TestGameResponse
                            val info = response.game
                            // When the response carries no game, nothing changes and the list
                            // stays visible.
                            info?.let {
                                // start test game
                                // hide list view
                                findViewById<ListView>(R.id.list_view).gone()
                                controller?.let {
                                    it.startGame(
                                        GameInfo(
                                            id = info.id,
                                            token = info.token,
                                            domain = info.name ?: "",
                                            gameUrl = info.url!!,
                                            extra = info.extras
                                        ),
                                        findViewById(R.id.fl_game_container)
                                    )
                                }
                                gameStarted = true
                            }
                        }, { ToastUtils.show("") }
                    )
            }
            val dialog = builder.create()
            dialog.show()
        }
    }

    /**
     * Passing both arguments as null loads the full list. A null games field leaves the current
     * list and adapter untouched.
     */
    @SuppressLint("CheckResult")
    private fun loadTestGames(name: String?, id: String?) {
        IGameApi.getInstance()
            .getTestGameList(name, id)
            .compose(applySchedulers())
            .retry(3)
            .subscribe({ resp ->  val response = resp as TestGameListResponse
                    if (response.games != null) {
                        testGameList = response.games!!
                        renderList()
                    }
                }, { ToastUtils.show("") }
            )
    }

    override fun initView() {
        bindSearchButton()
        controller = MiniGameController(this, this)

        // place the game area relative to the back button and the coin view
        findViewById<ImageView>(R.id.iv_back).post {
            // Runs after layout, so positions and sizes are real. The width passed is the back
            // button's vertical center: y=20 and height=40 give (40+40)/2 = 40.
            controller?.setWidth(((findViewById<ImageView>(R.id.iv_back).y * 2 + findViewById<ImageView>(R.id.iv_back).height) / 2).toInt())
            // This is the back button's right edge: x=16 and width=40 give 56.
            val baseHeight = findViewById<ImageView>(R.id.iv_back).width + findViewById<ImageView>(R.id.iv_back).x
            controller?.setHeight(baseHeight.toInt())

            controller?.setPaddingStart((findViewById<CoinView>(R.id.course_ryt_activity_module_settlement_coin).x).toInt())
            // This is the gap from the coin view's right edge to the screen edge: 1080 - 900 - 120
            // = 60.
            controller?.setPaddingEnd((DisplayUtils.getScreenWidth(this@BoeGameTestActivity) - findViewById<CoinView>(R.id.course_ryt_activity_module_settlement_coin).x - findViewById<CoinView>(R.id.course_ryt_activity_module_settlement_coin).width).toInt())
            // Top padding is the coin view's bottom edge, y plus height.
            controller?.setPaddingTop((findViewById<CoinView>(R.id.course_ryt_activity_module_settlement_coin).y + findViewById<CoinView>(R.id.course_ryt_activity_module_settlement_coin).height).toInt())

            // The coin view is hidden only after all its bounds have been read above.
            hide(findViewById(R.id.course_ryt_activity_module_settlement_coin))
            findViewById<CoinView>(R.id.course_ryt_activity_module_settlement_coin).requestLayout()
        }

        val debugger = LocalCommonSettingHelper.getInstance()
        // The debug switch defaults to off. When it is on, the controller receives a fixed
        // GameConfig before any game is started.
        val isEnable = debugger.getPreferences().getBoolean("debug_unit_test_game_debugger_on", false)
        if (isEnable) {
            controller?.apply {
                setGameConfig(GameConfig(0, true, module = "exam", sub_module = "custom"))
            }
        }

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(singleClickListener {
            finish()
        })
        loadTestGames(null, null)
    }

    override fun onGameError(errCode: Int, errMsg: String?) {
        LogUtils.log("BoeGameTestActivity", "onGameError=$errCode")
        ToastUtils.show("$errMsg" + "$errCode")
    }

    override fun onGameInit(enterGameResult: GameLevelResult?) {
    }

    override fun onGameLoaded(gameId: String) {
    }

    override fun onGameResumed() {
    }

    override fun onGameSuccess() {
        LogUtils.log("BoeGameTestActivity", "onGameSuccess")
    }

    override fun onGameLevelResult(gameInfo: GameLevelResult?, onMessageComplete: GameMessage) {
        // Completes the message after a 2000 ms delay with the level's coins, or 0 when the result
        // or its coins are null.
        MainHandler.postDelayed({ onMessageComplete.onComplete(gameInfo?.coins ?: 0L) }, 2000)
        val debugger = LocalCommonSettingHelper.getInstance()
        // Reads the same debug switch as initView again on each result, and shows the raw result
        // only when it is on.
        val isEnable = debugger.getPreferences().getBoolean("debug_unit_test_game_debugger_on", false)
        if (isEnable) {
            Toast.makeText(this, "GameLevelResult: $gameInfo", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onGameFail() {
        LogUtils.log("BoeGameTestActivity", "onGameFail")
    }

    override fun onGameDestroy(gameInfo: GameLevelResult?) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Controller cleanup runs after the activity's own teardown.
        controller?.onDestroy()
    }

    override fun onBackPressed() {
        // While a game is running, back clears the container, destroys the controller's game and
        // shows the list again instead of leaving the screen.
        if (gameStarted) {
            findViewById<FrameLayout>(R.id.fl_game_container).removeAllViews()
            controller?.onDestroy()
            gameStarted = false
            findViewById<ListView>(R.id.list_view).visible()
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume starts the controller's engine, paired with exitGame on every stop.
        controller?.startEngine()
    }

    override fun onStop() {
        super.onStop()
        controller?.exitGame()
    }

    override fun onGamePaused() {
    }

    /**
     * Keeps the list it was given, so renderList must build a new adapter whenever testGameList is
     * replaced.
     */
    private inner class TestGameAdapter(private val testGames: List<TestGame>) : BaseAdapter() {

        override fun getCount(): Int {
            return testGames.size
        }

        override fun getItem(position: Int): Any {
            return getTestGameAt(position)
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun isEmpty(): Boolean {
            return testGames.isEmpty()
        }

        /**
         * A new TextView is built for every row, and convertView is not reused.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val textView = TextView(this@BoeGameTestActivity)
            // Converts 48 dp to pixels, rounding to the nearest: density 2.75 gives 48*2.75+0.5 =
            // 132.5, which is truncated to 132.
            val height = (48 * BaseApplication.inst.resources.displayMetrics.density + 0.5f).toInt()
            textView.minHeight = height
            val testGame = getTestGameAt(position)
            // Each row shows the name followed by the id in parentheses.
            textView.text = "${testGame.name}(${testGame.id})"
            textView.gravity = Gravity.CENTER
            return textView
        }

        fun getTestGameAt(position: Int): TestGame {
            return testGames[position]
        }

    }
}

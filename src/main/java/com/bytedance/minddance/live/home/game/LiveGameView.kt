/*
 * Hosts a live mini game inside this FrameLayout. It creates a LiveGameController on first use,
 * with an anonymous GameCallback that turns engine events into LiveGameCallback calls and
 * answerQuestion updates. bindLifecycle must run first, because it sets the lateinit activity the
 * controller needs, and it ties engine start and exit to the activity's ON_START and ON_STOP.
 * preloadNextGame swaps in a new game, and setReselectItem queues a question that onGameReady
 * applies 500 ms later. fadeIn and fadeOut share one Handler and one pending Runnable, so a later
 * fade cancels an earlier delayed callback.
 */
package com.bytedance.minddance.live.home.game

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.bytedance.minddance.android.common.toast.ToastUtils
import com.bytedance.minddance.android.common.utils.LogUtils
import com.bytedance.minddance.android.game.callback.GameErrors
import com.bytedance.minddance.android.game.model.GameResult
import com.bytedance.minddance.android.service.answer.AnswerInfo
import com.bytedance.minddance.android.service.live.util.GameInfoFormatter
import com.bytedance.minddance.android.service.live.util.LiveLogger
import com.bytedance.minddance.live.LiveSessionManager

class LiveGameView : FrameLayout {
    lateinit var activity: FragmentActivity
    var liveGameCallback: LiveGameCallback? = null
    /**
     * Cleared on every ready event, and set once options are synced or a choice arrives from the
     * game or from syncOptions.
     */
    var answerQuestion = false

    /**
     * pendingRunnable wraps pendingCallback so that mHandler.removeCallbacks can cancel exactly
     * the posted instance.
     */
    private var pendingCallback: (() -> Unit)? = null
    private var pendingRunnable: Runnable? = null
    var mHandler = Handler()

    /**
     * Built on first access; reading it before bindLifecycle sets activity throws, because
     * activity is lateinit.
     */
    private val mGameController: LiveGameController by lazy {
        LiveGameController(
                activity,
                object : GameCallback() {
                    override fun onGameReady(gameId: String) {
                        LogUtils.d("TAG_GAME", "IGameCallback onGameReady gameId=$gameId")
                        LiveLogger.log(this, "LiveHomeActivity", "onGameReady", "")
                        liveGameCallback?.onReady()
                        answerQuestion = false
                        // Runs only when setReselectItem has queued a question; the field lives on
                        // the controller, so it survives game reloads.
                        mGameController.pendingQuestion?.let { question ->
                            mHandler.postDelayed(Runnable {
                                // Options sync only when the queued game id is positive and the
                                // queued question is still the one the controller was started
                                // with; a null gameId counts as 0 and is skipped.
                                if ((question.gameId
                                                    ?: 0L) > 0 && question.questionId == mGameController.questionId
                                ) {
                                    val optionIds = ArrayList<String>()
                                    question.optionIds?.forEach {
                                        // Each option id is converted to Long and back to text
                                        // before it is sent to syncLiveOptionId.
                                        optionIds.add(it.toLong().toString())
                                    }
                                    LogUtils.d("LIVE_GAME_TAG", "LiveGameView.onGameReady: call syncLiveOptionId78 ")
                                    mGameController.syncLiveOptionId(question.gameId.toString(), optionIds)
                                    answerQuestion = true
                                }
                                // The queued question is dropped, and finishAnswering sends the
                                // last answer again, even when the check above fails, so a stale
                                // question is never applied later.
                                mGameController.pendingQuestion = null
                                mGameController.finishAnswering()
                            }, 500)
                        }
                    }

                    override fun onSectionStart(stage: Int) {
                        LogUtils.d("TAG_GAME", "IGameCallback onSectionStart $stage")
                        this@LiveGameView.fadeIn();
                    }

                    override fun onGameFail() {
                        // A failed game is torn down here; the controller reports the failure with
                        // code -1 after this returns.
                        mGameController.destroyOldGame()
                        LogUtils.d("TAG_GAME", "IGameCallback onGameFail")
                    }

                    override fun onGameError(code: Int, message: String?) {
                        LogUtils.d(
                                "TAG_GAME",
                                "IGameCallback onGameError error = $code, message = ${GameErrors.get(code)}"
                        )
                        // The engine is told the game is over before the toast shows the code and
                        // its GameErrors text.
                        mGameController.sendGameEvent("gameOver")
                        ToastUtils.show("init mini game error = $code, message = ${GameErrors.get(code)}")
                    }

                    override fun onLiveAnswerResult(result: GameResult?) {
                        LogUtils.d(
                                "TAG_GAME",
                                "IGameCallback onLiveAnswerResult result = ${result?.run { GameInfoFormatter.logResult(result) }}"
                        )
                        liveGameCallback?.onAnswerResult(result)
                    }

                    override fun onPlayAnimationEnd(type: String?) {
                    }

                    override fun onLiveGameChoose(result: GameResult?) {
                        LogUtils.d("TAG_GAME", "IGameCallback onLiveGameChoose result = ${result?.run { GameInfoFormatter.logResult(result) }}")
                        // A choice made inside the game counts as answering, the same as a synced
                        // option.
                        answerQuestion = true
                        liveGameCallback?.onGameChoose(result)
                    }

                })
    }

    constructor(context: Context) : super(context) {

    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

    }

    fun bindLifecycle(activity: FragmentActivity) {
        this.activity = activity
        activity.run {
            lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_START)
                fun onStart() {
                    // Engine start and exit follow the activity's visible lifetime; the first
                    // ON_START also creates the controller.
                    mGameController.startEngine();
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                fun onStop() {
                    mGameController.exitGame();
                }
            })
        }
    }

    fun sendCommand(command: Int) {
        mGameController.setWidth(command)
    }

    /**
     * With force, the current game is always replaced; otherwise a reload happens only when both
     * the game id and the question id differ. The same game id with a new question returns false
     * and keeps the running game, while new values for both restart it.
     */
    fun preloadNextGame(miniGameId: String, questionId: Long, force: Boolean = false): Boolean {
        if (force) {
            val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            )
            // Old views are removed before destroyOldGame and startGame, which gets this view as
            // its container and loadNow false.
            removeAllViews()
            LogUtils.d("TAG_GAME", "questionState-preloadNextGame questionId:$questionId GameId:$miniGameId ")

            mGameController.destroyOldGame()
            mGameController.startGame(miniGameId, this, questionId, false)
        } else if (miniGameId != mGameController.currentGameId && questionId != mGameController.questionId) {
            val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            )
            removeAllViews()

            LogUtils.d("TAG_GAME", "questionState-preloadNextGame questionId:$questionId GameId:$miniGameId ")

            mGameController.destroyOldGame()
            mGameController.startGame(miniGameId, this, questionId, false)
        } else {
            return false
        }
        // true means a new game was started; false means nothing changed.
        return true
    }

    fun fadeIn() {
        // Cancels a fade-out callback still waiting from an earlier fadeOut before fading in.
        pendingRunnable?.let {
            mHandler.removeCallbacks(it)
        }
        mGameController.playAnimation("live_fade_in")
    }

    fun fadeOut(callback: (() -> Unit)?) {
        pendingRunnable?.let {
            mHandler.removeCallbacks(it)
        }
        // The fade-out animates only after finishAnswering; otherwise the callback runs at once,
        // with no delay.
        if (mGameController.isFinished) {
            mGameController.playAnimation("live_fade_out")
            pendingCallback = callback
            // Keep the posted Runnable so that it can be removed again
            pendingRunnable = pendingCallback?.let {
                Runnable(it)
            }
            // The callback runs 500 ms after the animation starts, unless fadeIn or another
            // fadeOut removes it first.
            mHandler.postDelayed(
                    pendingRunnable,
                    500
            );
        } else {
            callback?.invoke();
        }
    }

    fun handleTimeout() {
        // The engine gets the timeout event before the game is paused.
        mGameController.sendGameEvent("gameTimeout")
        mGameController.pauseGame();
    }

    fun pauseGame() {
        mGameController.resumeGame();
    }

    fun setReselectItem(questionId: Long?) {
        // A null questionId is looked up as -1. If no info is found, the queued question has null
        // game and option ids, and onGameReady then skips syncing but still clears it.
        val gameId = LiveSessionManager.getQuestionInfo(questionId ?: -1)?.gameId
        val optionIds = LiveSessionManager.getQuestionInfo(questionId ?: -1)?.optionIds
        mGameController.pendingQuestion = LiveQuestion(
                questionId, gameId, optionIds
        )
    }

    fun syncOptions(id: String, ids: List<String>) {
        mGameController.syncLiveOptionId(id, ids);
        // Marks the question answered right after the options are pushed to the game, as
        // onGameReady does.
        answerQuestion = true
    }

    fun sendAnswerResult(result: AnswerInfo) {
        LogUtils.d("TAG_GAME", "answerResult send population to mini Game $result")
        mGameController.submitAnswer(result);
    }

    fun stopGame() {
        mGameController.pauseGame();
    }

    companion object
}

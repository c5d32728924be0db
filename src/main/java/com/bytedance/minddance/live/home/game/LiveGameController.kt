/*
 * Wraps MiniGameController for the live home screen. It passes itself to setEngine in init, so the
 * engine's callbacks arrive at the overrides below, which forward them to the optional
 * GameCallback and count and report them through LiveGameReporter. startGame sets startTime,
 * questionId and the ready hook, so it should be called before the callbacks arrive. submitAnswer
 * keeps the last answer, and finishAnswering submits it again once. Raw JSON from onGameEvent is
 * sorted by its eventName, and some events are converted to GameResult before they reach the
 * callback.
 */
package com.bytedance.minddance.live.home.game

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.bytedance.minddance.android.common.utils.LogUtils
import com.bytedance.minddance.android.game.callback.GameMessage
import com.bytedance.minddance.android.game.callback.IGameCallback
import com.bytedance.minddance.android.game.model.GameInfo
import com.bytedance.minddance.android.game.model.GameResult
import com.bytedance.minddance.android.game.controller.MiniGameController
import com.bytedance.minddance.android.game.report.GameActionReporter
import com.bytedance.minddance.android.service.answer.AnswerInfo
import com.bytedance.minddance.android.service.live.LiveGameReporter
import com.bytedance.minddance.live.LiveSessionManager
import org.json.JSONObject

class LiveGameController(activity: FragmentActivity, callback: GameCallback?) :
        MiniGameController(activity), IGameCallback {

    override fun onGameLoaded(info: GameInfo?) {
    }
    /**
     * Holds the last answer passed to submitAnswer; it is cleared when a new game starts and after
     * finishAnswering submits it again.
     */
    private var answerInfo: AnswerInfo? = null

    /**
     * Not read inside this class; LiveGameView sets it and clears it after the game reports ready.
     */
    var pendingQuestion: LiveQuestion? = null
    /**
     * Set to true only in finishAnswering; LiveGameView reads it to decide whether fadeOut plays
     * an animation.
     */
    var isFinished: Boolean = false
        private set
    var questionId: Long? = null
        private set
    private var gameCallback: GameCallback? = null;
    /**
     * Time of the last startGame call; reportError sends the milliseconds elapsed since then.
     */
    private var startTime: Long = 0;
    /**
     * completeCount counts onGameReady calls and errorCount counts onGameError calls over the life
     * of this controller, not per game, while answerCount is reset for each game.
     */
    private var completeCount: Int = 0
    private var errorCount: Int = 0
    private var answerCount: Int = 0
    /**
     * Not cleared after use, so it runs on every onGameReady until the next startGame replaces it.
     */
    private var onCompleteCallback: (() -> Unit)? = null
    init {
        // Passes this object, as the IGameCallback, to the base controller's setEngine.
        setEngine(this);
        gameCallback = callback;
    }

    fun startGame(gameId:String,container:ViewGroup,questionId:Long?,loadNow:Boolean, onCompleteCallback:(() -> Unit)? = null):Boolean{
        this.questionId = questionId
        this.answerInfo = null
        this.onCompleteCallback = onCompleteCallback
        startTime = System.currentTimeMillis();
        // Report the answer count of the previous game when switching to another game
        val previousGameId = currentGameId
        if(previousGameId != null && previousGameId != gameId){
            LiveGameReporter.reportTp(answerCount,previousGameId)
        }
        answerCount = 0;
        return startGameById(gameId,container,loadNow);
    }

    override fun submitAnswer(
        answerInfo: AnswerInfo,
        nextQuestion: (() -> Unit)?,
        error: (() -> Unit)?
    ) {
        super.submitAnswer(answerInfo, nextQuestion, error)
        // Stored after the base submit so that finishAnswering can send the same answer again
        // without callbacks.
        this.answerInfo = answerInfo
    }

    fun finishAnswering() {
        isFinished = true
        // Nothing is resubmitted if no answer was submitted since the last startGame or
        // finishAnswering.
        answerInfo?.let {
            super.submitAnswer(it, null, null)
        }
        this.answerInfo = null
    }

    override fun onGameError(code: Int, message: String?) {
        gameCallback?.onGameError(code, message)
        // The report carries the time since startGame and the current session question's id, not
        // this controller's questionId.
        reportError(code,message)
        errorCount++
    }

    private fun reportError(code: Int, message: String?) {
        LiveGameReporter.reportTc(
            code,
            System.currentTimeMillis()-startTime,
            message,
            currentGameId,
            LiveSessionManager.getCurrentQuestion().questionId
        )
    }

    override fun onGameAnswer(message: String?) {
        // Both supertypes declare onGameAnswer, so the interface's version is named explicitly
        // before counting.
        super<IGameCallback>.onGameAnswer(message)
        answerCount++
        LiveGameReporter.reportAnswer(message, currentGameId)
    }

    override fun onGameFail() {
        gameCallback?.onGameFail();
        // A failure goes through the same reporter as an error, with code -1 and no message, but
        // does not raise errorCount.
        reportError(-1,null)
    }

    override fun onGameExit() {
        gameCallback?.onGameExit()
    }

    override fun onGameReady(gameId: String) {
        gameCallback?.onGameReady(gameId)
        // The startGame hook runs before counting, and the reportTc call then sends code 0 with
        // the load time since startGame.
        onCompleteCallback?.invoke()

        completeCount++;
        reportError(0,null)
    }

    override fun onGameStart(gameId: String) {
        gameCallback?.onGameStart(gameId)
    }

    override fun onGameMessage(info: GameInfo?, onMessageComplete: GameMessage) {
        gameCallback?.onGameMessage(info,onMessageComplete)
    }

    /**
     * Returns null for a null object. Missing fields take the JSONObject defaults (empty string,
     * false, 0), except questionType, which falls back to Long.MIN_VALUE.
     */
    private fun convertLiveGameResult(gameParam: JSONObject?): GameResult? {
        LogUtils.d("LIVE_GAME_TAG","LiveGameController.convertLiveGameResult: 126 gameParam=$gameParam")
        return gameParam?.let {
            GameResult().apply {
                answer = it.optString("answer")
                result = it.optBoolean("result")
                duration = it.optLong("duration")
                questionType = it.optLong("questionType", Long.MIN_VALUE)
                val answersJsonArray = it.optJSONArray("answers")
                answersJsonArray?.let { arr ->
                    arr.takeIf { array -> array.length() > 0 }
                    ?.let { array ->
                        val size = array.length()
                        for (i in 0 until size) {
                            // Each entry must be a String or the cast throws; an empty or absent
                            // array leaves answers as GameResult built it.
                            val optionItem = array[i] as String
                            answers.add(optionItem)
                        }
                    }

                }
            }
        }.also {
            LogUtils.d("LIVE_GAME_TAG","LiveGameController.convertLiveGameResult: 144 liveGameResult=$it")
        }
    }


    override fun onGameStatus(info: GameInfo?) {
        gameCallback?.onGameStatus(info)
    }

    override fun onGameEvent(errorCode: Int, gameInfo: JSONObject?) {
        // A null gameInfo leaves eventName null, so no branch runs. A missing param becomes an
        // empty object, so the opt calls return their defaults.
        val eventName = gameInfo?.optString("eventName")
        val gameParam: JSONObject = gameInfo?.optJSONObject("param") ?: JSONObject()
        // Unknown event names are ignored, and errorCode is only logged, as eventId.
        when(eventName){
            "play_animation_end"-> {
                LogUtils.d("MiniGameController", "handleLiveGamePlayAnimationEndCallback gameParam:" + gameParam + ",eventId=" + errorCode)
                (gameCallback)?.onPlayAnimationEnd(gameParam.optString("type"))
            }
            "live_game_choose"-> {
                LogUtils.d("MiniGameController",
                    "handleLiveGameChooseCallback gameParam:" + gameParam + ",eventId=" + errorCode
                )
                (gameCallback)?.onLiveGameChoose(convertLiveGameResult(gameParam))
            }
            "live_game_result_answer"-> {
                LogUtils.d("MiniGameController",
                    "handlePromptGameEventCallback gameParam:" + gameParam + ",eventId=" + errorCode
                )
                (gameCallback)?.onLiveAnswerResult(convertLiveGameResult(gameParam))
            }

            "btn_play_question_clicked" -> {
                GameActionReporter.reportBtnPlayQuestionClicked(gameParam.opt("id"))
            }
        }
    }

    fun reportCounts(){
        // The third value is the sum of the first two: 3 ready events and 1 error send 3, 1 and 4.
        LiveGameReporter.reportTl(completeCount,errorCount,completeCount+errorCount,LiveSessionManager.getCurrentQuestion().questionId)
    }

}

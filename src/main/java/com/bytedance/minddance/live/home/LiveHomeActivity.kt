package com.bytedance.minddance.live.home

import android.animation.Animator
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.common.utility.h
import com.bytedance.minddance.android.common.ext.hide
import com.bytedance.minddance.android.common.ext.show
import com.bytedance.minddance.android.common.utils.LogUtils
import com.bytedance.minddance.android.res.AppResources
import com.bytedance.minddance.android.service.live.LiveReporter
import com.bytedance.minddance.android.service.live.model.QuestionInfo
import com.bytedance.minddance.android.service.live.util.LiveLogger
import com.bytedance.minddance.android.ui.anim.AnimationScope
import com.bytedance.minddance.live.LiveSessionManager
import com.bytedance.minddance.live.award.LiveAwardFragment
import com.bytedance.minddance.live.home.game.LiveQuestion
import com.bytedance.minddance.live.quiz.QuestionState
import com.bytedance.minddance.live.quiz.TimeCountDownView
import liveqa_pb.AnswerResult

class LiveHomeActivity : AbsLiveHomeActivity() {

    class QuestionStateObserver<T>(private val activity: LiveHomeActivity) : Observer<QuestionState> {
        override fun onChanged(e: QuestionState?) {
            LogUtils.log("TAG_GAME", "questionState:" + e)
            val question = activity.liveHomeViewModel.currentQuestion.value
            // Starts the game unless it is already running or its question was the last one played
            fun startGame(miniGameId: String, questionId: Long, deleteLastRound: Boolean): Boolean {
                // Only a change of game id can start anything. A new question that keeps the same
                // game leaves the running game in place and returns false.
                if (miniGameId != activity.gameController.currentGameId()) {
                    val lastQuestionId = activity.gameController.lastQuestionId
                    if (lastQuestionId != null && questionId == lastQuestionId) {
                        return false
                    }
                    activity.findViewById<TimeCountDownView>(AppResources.ViewIds.live_quiz_count)
                        .hide()
                    activity.gameController.stopGame()
                    LogUtils.log("TAG_GAME", "questionState-preloadNextGame questionId:" + questionId + " GameId:" + miniGameId + " ")
                    LogUtils.log("TAG_GAME", "LiveHomeActivity.startGame: 320 ")
                    // The container is emptied before startGame, so the new game is its only
                    // child.
                    activity.findViewById<FrameLayout>(AppResources.ViewIds.live_quiz_game_container).removeAllViews()
                    LogUtils.log("TAG_GAME", "startGame result:" + activity.gameController.startGame(miniGameId, activity.findViewById<FrameLayout>(AppResources.ViewIds.live_quiz_game_container), questionId, false) + " ")
                    return true
                }
                return false
            }
            fun pairQuestion() {
                activity.findViewById<TextView>(AppResources.ViewIds.live_quiz_timeout_text_tip).hide()
                if (question != null) {
                    // A question without an id is treated as id 1.
                    startGame(question.game_id.toString(), question.question_id
                        ?: 1L, false)
                    // The count rises whenever a question is present, even if startGame declined
                    // to start a game.
                    activity.quesNum++
                }
                activity.isPairByOneself = true
            }
            when {
                e == QuestionState.Retime -> {
                    pairQuestion()
                    activity.gameController.sendEvent("gameRetime")
                }
                e == QuestionState.CountDownEnd -> {
                    activity.findViewById<TimeCountDownView>(AppResources.ViewIds.live_quiz_count).hide()
                    pairQuestion()
                }
                else -> {
                    // Every pending callback and message on this handler is dropped before the old
                    // game is destroyed, so none of them can touch it afterwards.
                    activity.handler.removeCallbacksAndMessages(null)
                    activity.destroyOldGame()
                    val questionId = activity.liveHomeViewModel.preloadQuestionId.value
                    questionId?.let {
                        LogUtils.log("TAG_GAME", "preloadNextGameQuestionId destroyOldGame questionId=$it")
                        activity.timerHandler.postDelayed({
                            val currentQuestionId = it
                            // Game info is looked up by position, not id: question 5 reads entry
                            // 4. The start waits 2000 ms, so a later state change can start
                            // another game before this runs.
                            val info = LiveSessionManager.getGameInfo((it - 1).toInt())
                            if (info != null) {
                                startGame((info.gameId ?: 0L).toString(), currentQuestionId, true)
                            }
                        }, 2000)
                    }
                }
            }

            // This runs after every state, including the preload branch. A missing current
            // question looks up id 0.
            val questionId = question?.question_id ?: 0L
            val info: QuestionInfo? = LiveSessionManager.getQuestionInfo(questionId)
            val candyTime: Long = info?.candyTime ?: 0L
            val candyDecTime: List<Long> = LiveSessionManager.getQuestionInfo(questionId)?.candyDecTimes ?: ArrayList()
            // The pending question is replaced only when this question has candy time or decrement
            // times. Otherwise the previous pending question stays set.
            if (candyTime > 0 || candyDecTime.isNotEmpty()) {
                activity.gameController.pendingQuestion =
                    LiveQuestion(questionId, candyTime, candyDecTime)
                LogUtils.log("TAG_GAME", "set reSelectItem :${activity.gameController.pendingQuestion}  questionState${e} ")
            }
        }
    }

    object AwardFragmentProvider {
        fun createAwardFragment() = LiveAwardFragment.newInstance()
    }

    object LiveStatsReporter {
        fun reportLiveState() {
            LiveReporter.LiveEmojiReporter.report(
                false, LiveSessionManager.getLiveId(),
                LiveSessionManager.getRoomId(), LiveSessionManager.getLiveInfo().courseId,
                LiveSessionManager.getLiveInfo().lessonId
            )
        }
    }

    /**
     * Moves the image so its left/top edge ends one image width/height short of screen centre. For
     * example, a 1080 px wide screen and a 100 px image gives an end translationX of 440. The
     * candy Lottie then plays.
     */
    class CandyAnimConfigurator(private val activity: LiveHomeActivity) {
        fun configure(scope: AnimationScope) {
            scope.animate {
                setTargets(listOf(activity.findViewById<ImageView>(AppResources.ViewIds.live_home_resurgence_for_anim_img)))
                translationX(
                    floatArrayOf(
                        0f, LiveLogger.ScreenUtils.getScreenWidth() / 2f -
                            activity.findViewById<ImageView>(AppResources.ViewIds.live_home_resurgence_for_anim_img)
                                .width
                    )
                )
                translationY(
                    floatArrayOf(
                        0f, LiveLogger.ScreenUtils.getScreenHeight() / 2f -
                            activity.findViewById<ImageView>(AppResources.ViewIds.live_home_resurgence_for_anim_img)
                                .height
                    )
                )
                duration(1000L)
                onEnd {
                    activity.findViewById<ImageView>(AppResources.ViewIds.live_home_resurgence_for_anim_img).hide()
                    activity.findViewById<LottieAnimationView>(AppResources.ViewIds.live_home_use_candy_lottie_view).show()
                    activity.findViewById<LottieAnimationView>(AppResources.ViewIds.live_home_use_candy_lottie_view).setAnimation("use_candy.zip")
                    activity.findViewById<LottieAnimationView>(AppResources.ViewIds.live_home_use_candy_lottie_view).setProgress(0f)
                    activity.findViewById<LottieAnimationView>(AppResources.ViewIds.live_home_use_candy_lottie_view).playAnimation()
                    // This listener is added each time the move animation ends.
                    activity.findViewById<LottieAnimationView>(AppResources.ViewIds.live_home_use_candy_lottie_view)
                        .addAnimatorListener(object : Animator.AnimatorListener {
                            override fun onAnimationRepeat(animation: Animator?) {

                            }

                            override fun onAnimationEnd(animation: Animator?) {
                                activity.findViewById<RelativeLayout>(AppResources.ViewIds.live_home_candy_anim_bg)
                                    .hide()
                                activity.findViewById<LottieAnimationView>(AppResources.ViewIds.live_home_use_candy_lottie_view).hide()
                                // The game is unpaused only when the Lottie finishes. Cancel does
                                // nothing, so a cancelled run leaves the game paused and the
                                // background shown.
                                activity.isGamePaused = false
                                LiveLogger.ScreenUtils.log(
                                    this,
                                    "LiveHomeActivity", "playUseCandyAnim", "End candy animation"
                                )
                                activity.findViewById<TextView>(AppResources.ViewIds.live_home_resurgence_text).text =
                                    activity.resources.getString(AppResources.Strings.live_resurgence_used)
                            }

                            override fun onAnimationCancel(animation: Animator?) {

                            }

                            override fun onAnimationStart(animation: Animator?) {

                            }

                        })
                }
            }
        }
    }

    /**
     * 答题结果
     */
    class AnswerResultAction(
        private val activity: LiveHomeActivity,
        private val it: Pair<AnswerResult?, Any?>?
    ) :
        () -> Unit {

        /**
         * Lets this action be passed wherever a () -> Unit is expected.
         */
        override fun invoke() {
            onAnswerResult()
        }

        fun onAnswerResult() {
            val state = activity.liveHomeViewModel.answerState.value
            var isRight: Boolean? = state?.isRight
            var isUseCandy: Boolean? = state?.isUseCandy
            // With no answer state yet, the stored info for the result's question id is used. The
            // id is 0 when the result or its id is absent.
            if (state == null) {
                val questionId = it?.first?.question_id ?: 0L
                val info: QuestionInfo? = LiveSessionManager.getQuestionInfo(questionId)
                isRight = info?.isRight?.toBoolean()
                isUseCandy = info?.isUseCandy
            }
            val question = activity.liveHomeViewModel.currentQuestion.value
            // A missing current question counts as id 0, so it is last only when the last question
            // id is 0 or below.
            val isLast =
                (question?.question_id ?: 0L) >= LiveSessionManager.getLastQuestionId()
            LogUtils.log("TAG_GAME", "answerResult 播动效 isRight$isRight isUseCandy:$isUseCandy isLast:$isLast ")
            // A null result plays no animation and leaves the streak untouched.
            if (isRight == true) {
                if (isLast) {
                    activity.liveAnimView.playLastRightAnim(activity.findViewById<FrameLayout>(AppResources.ViewIds.live_anim_container))
                } else {
                    activity.liveAnimView.playRightAnim(activity.findViewById<FrameLayout>(AppResources.ViewIds.live_anim_container))
                }
            } else if (isRight == false) {
                val isGamePaused = activity.isGamePaused
                // The resurgence animation plays only while the game is not paused and a candy was
                // used.
                if (isGamePaused == false && isUseCandy == true) {
                    activity.showResurgenceAnimation(true)
                }
                // Last question: the text depends on whether any candy is left. Other questions:
                // no candy gives the no-candy text, otherwise the no-chance text.
                val resource = if (isLast) {
                    if (LiveSessionManager.hasNoCandy()) {
                        AppResources.Strings.live_mistake_last_no_candy_question
                    } else {
                        AppResources.Strings.live_mistake_last_have_candy_question
                    }
                } else {
                    if (LiveSessionManager.hasNoCandy()) {
                        AppResources.Strings.live_mistake_no_candy
                    } else {
                        AppResources.Strings.live_mistake_no_chance
                    }
                }
                activity.mLianXuDaTiKuang.resetStreak()
                activity.liveAnimView.playWrongAnim(
                    activity.getString(resource), activity.findViewById<FrameLayout>(AppResources.ViewIds.live_anim_container)
                )
                // The lottery entry appears 4 s after a wrong answer, and only if the lottery list
                // is non-empty.
                activity.timerHandler.postDelayed({
                    if (LiveSessionManager.getLiveInfo().lotteryList != null &&
                        LiveSessionManager.getLiveInfo().lotteryList!!.isNotEmpty()
                    ) {
                        activity.findViewById<FrameLayout>(AppResources.ViewIds.live_iv_bottom_lottery).show()
                    }
                }, 4000)
            }
        }
    }

    class PairVisibilityObserver<T>(private val pair: Pair<View, *>) : Observer<Boolean> {

        override fun onChanged(visible: Boolean?) {
            h.b("LiveHomeActivity", "pair.first:" + pair.toString() + ".first visible:" + visible)
            // Anything but true, including null, hides the view with GONE, so it takes no layout
            // space.
            pair.first.visibility = if (visible == true) View.VISIBLE else View.GONE
        }

    }

}

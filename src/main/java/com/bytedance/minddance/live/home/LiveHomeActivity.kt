/*
 * Runs the live quiz room screen. It streams video into a SurfaceView, shows countdowns, viewer
 * counts, likes and emojis, and swaps the room for an embedded mini-game while a question is live.
 * LiveHomeViewModel publishes state as LiveData, and observers registered in initAction turn it
 * into view changes and calls on LiveGameController. The controller's GameCallback reports
 * readiness, results and errors back, and those go to the view model through handleGameResult. The
 * lateinit helpers built in bindView, and mGameId read in initArgument, must be set before
 * initData, the observers and the callbacks use them. Both Handlers, the game controller, the
 * player and message polling are released in onDestroy.
 */
package com.bytedance.minddance.live.home

import android.animation.Animator
import android.content.Intent
import android.graphics.PixelFormat
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.view.SurfaceView
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.minddance.android.common.ext.ViewUtils
import com.bytedance.minddance.android.common.guide.util.DisplayUtils
import com.bytedance.minddance.android.common.utils.LogUtils
import com.bytedance.minddance.android.common.utils.event.EventTracker
import com.bytedance.minddance.android.game.error.GameErrorLogUtils
import com.bytedance.minddance.android.game.model.GameResult
import com.bytedance.minddance.android.service.VoiceTipsPlayer
import com.bytedance.minddance.android.service.live.LiveEventReporter
import com.bytedance.minddance.android.service.live.LiveGameSession
import com.bytedance.minddance.android.service.live.log.GameInfoFormatter
import com.bytedance.minddance.android.ui.anim.AnimationRunner
import com.bytedance.minddance.android.ui.base.CommonNoSlideBackActivity
import com.bytedance.minddance.android.ui.utils.NumberFormatUtils
import com.bytedance.minddance.android.ui.utils.statusbar.StatusBarUtils
import com.bytedance.minddance.android.ui.widget.lottie.RecycleLottieView
import com.bytedance.minddance.android.ui.widget.view.ClickUtils
import com.bytedance.minddance.live.LiveManager
import com.bytedance.minddance.live.award.LiveAwardFragment
import com.bytedance.minddance.live.helper.Common
import com.bytedance.minddance.live.helper.LiveQuizResultAnimationHelper
import com.bytedance.minddance.live.home.game.GameCallback
import com.bytedance.minddance.live.home.game.LiveGameController
import com.bytedance.minddance.live.home.player.LivePlayerManager
import com.bytedance.minddance.live.quiz.LiveQuestionTipPlayer
import com.bytedance.minddance.live.quiz.QuizState
import com.bytedance.minddance.live.quiz.TimeCountDownView
import com.bytedance.minddance.live.room.LiveFloatingWindowManager
import com.bytedance.minddance.live.room.message.LiveMessagePollingController
import com.bytedance.minddance.live.room.message.enter.LiveEnterRoomManager
import com.bytedance.minddance.live.widget.BubbleEngine
import com.bytedance.minddance.live.widget.BubbleView
import com.bytedance.minddance.live.widget.DigitalScrollingAnimationView
import com.bytedance.minddance.live.widget.LiveTopEnterAvatarLayout
import com.bytedance.minddance.live.widget.StrokeTextView
import com.bytedance.minddance.live.widget.answer.LiveAnswerResultLayout
import com.bytedance.minddance.live.widget.emoji.LiveEmojiLayoutDialog
import com.bytedance.minddance.live.widget.emoji.LiveShowEmojiLayout
import com.bytedance.router.annotation.RouteUri
import com.ss.android.common.util.ToastUtils
import com.bytedance.common.utility.h
import com.bytedance.minddance.android.common.ext.hide
import com.bytedance.minddance.android.common.ext.show
import com.bytedance.minddance.android.res.AppResources
import com.bytedance.minddance.android.service.live.LiveReporter
import com.bytedance.minddance.android.service.live.model.QuestionInfo
import com.bytedance.minddance.android.service.live.util.LiveLogger
import com.bytedance.minddance.android.ui.anim.AnimationScope
import com.bytedance.minddance.live.LiveSessionManager
import com.bytedance.minddance.live.home.game.LiveQuestion
import com.bytedance.minddance.live.quiz.QuestionState
import liveqa_pb.AnswerResult

@RouteUri
class LiveHomeActivity : CommonNoSlideBackActivity() {

    //AwardFragment
    private val mAwardFragment by lazy { LiveAwardFragment() }

    /**
     * Scoped to this activity's ViewModelStore, so it survives configuration changes. Being lazy,
     * it is first created when an observer or callback touches it.
     */
    private val mLiveHomeViewModel: LiveHomeViewModel by lazy {
        ViewModelProviders.of(this).get(LiveHomeViewModel::class.java)
    }
    /**
     * Only used as the player listener handed to LivePlayerManager in initLiveComponent.
     */
    private val mLivePlayerViewModel: LiveHomePlayerViewModel by lazy {
        ViewModelProviders.of(this).get(LiveHomePlayerViewModel::class.java)
    }

    // 推送消息case
    private lateinit var mEnterRoomManager: LiveEnterRoomManager

    // 消息轮询逻辑
    private lateinit var mMessagePollingController: LiveMessagePollingController

    /**
     * Shared with mQuizResultAnimationHelper, so timeout, countdown and result sounds all go
     * through one player.
     */
    private lateinit var mQuestionTipPlayer: LiveQuestionTipPlayer

    /**
     * Built in bindView from the tip player; draws enter-game, choose-result and clear effects
     * into live_anim_container.
     */
    private lateinit var mQuizResultAnimationHelper: LiveQuizResultAnimationHelper

    /**
     * True once this client has submitted or chosen an answer for the current question. While
     * true, onLiveAnswerResult drops results, and the timeout observer takes its "hide countdown"
     * branch. onGameReady resets it.
     */
    private var mIsAnswering = false

    /**
     * Carries the 500 ms answer resubmission in onGameReady and the 2000 ms game preload in
     * QuestionStateObserver. That observer's default branch clears every callback on this handler,
     * so any other work posted here is dropped as well.
     */
    private val mHandler = Handler()
    /**
     * Carries the quiz-mode timeout and the lottery reveal; the delayed resubmission and the
     * preload start go on mHandler.
     */
    private val mTimerHandler = Handler()

    /**
     * Recreated on each emoji button click. It is dismissed on entering a game, on entering the
     * last game and on switching to quiz mode.
     */
    private var mEmojiDialog: LiveEmojiLayoutDialog? = null

    /**
     * Mirrors the last argument to setQuizMode. The countdown and emoji observers check it so they
     * do not re-show live-room UI over the quiz.
     */
    private var mIsQuizVisible = false
    /**
     * Read by AnswerResultAction, where the resurgence animation for a wrong answer runs only
     * while this is false; the candy animation end sets it back to false.
     */
    private var mIsGamePaused = false
    /**
     * Lets onResume restart the player only after a real onPause, not on the first resume after
     * creation.
     */
    private var mIsActivityPaused = false
    /**
     * One-shot guard: playCandyAnimation returns early once it has run in this activity instance.
     */
    private var mIsCandyAnimPlayed = false
    /**
     * Incremented by pairQuestion each time it has a current question to pair with.
     */
    private var quesNum = 0
    /**
     * Set to true by pairQuestion on both the Retime and CountDownEnd paths.
     */
    private var isPairByOneself = false

    /**
     * Filled from the "game_id" extra in initArgument and stays empty if the intent carries none.
     * initData passes it to loadGame and to message polling.
     */
    private var mGameId = ""

    /**
     * 游戏controller
     */
    private val mGameController: LiveGameController by lazy {
        // Created lazily on first use, which can be onStart, an observer or the exit button post.
        // The callback object closes over the activity, so it can reach the view model, handlers
        // and views.
        LiveGameController(this, object : GameCallback {
            // The error is only logged. The game is told "gameOver" so it can tear itself down,
            // and no retry happens here, unlike onGameFail.
            override fun onGameError(errorCode: Int, errorMessage: String?) {
                LogUtils.i("TAG_GAME",
                    "IGameCallback onGameError error = $errorCode, message = ${GameErrorLogUtils.getMessage(errorCode)}")
                mGameController.sendEvent("gameOver")
            }

            // A new section means the game is back in front, so any pending switch out of quiz
            // mode is cancelled via fadeInLive.
            override fun onSectionStart(sectionId: Int) {
                LogUtils.i("TAG_GAME", "IGameCallback onSectionStart $sectionId")
                fadeInLive()
            }

            // Starts the controller, marks the game ready in the view model and resets the
            // answering flag. After 500 ms it may resubmit an answer remembered from before the
            // reload. Onlookers get the game paused at once.
            override fun onGameReady(gameId: String) {
                mGameController.start()
                LogUtils.i("TAG_GAME", "IGameCallback onGameReady")
                LiveLogger
                    .log(
                        activity = this@LiveHomeActivity,
                        page = "LiveHomeActivity",
                        step = "onGameReady",
                        msg = ""
                    )
                // 更新游戏准备完成的状态
                mLiveHomeViewModel.markGameReady()
                // Cleared before the delayed resubmission so results for the new round are not
                // swallowed. If the resubmission fires, it sets the flag again.
                mIsAnswering = false
                // The 500 ms delay gives the freshly started game time before submitAnswer. The
                // runnable sits on mHandler, so a question-state change that clears mHandler
                // cancels it.
                mHandler.postDelayed({
                    LogUtils.i("TAG_GAME",
                        "LiveHomeActivity.onGameReady: 140 mGameController.reSelectItem=${mGameController.reSelectItem}")

                    val currentSelectedAnswerItem = mGameController.reSelectItem
                    // Only players resubmit; onlookers have no answer to restore.
                    if (currentSelectedAnswerItem != null && LiveManager.isPlayer()) {
                        // && binds tighter than ||, so this reads: (answerId set and above zero)
                        // or answerIds non-empty. Either a single-choice id or a multi-choice list
                        // counts.
                        if (currentSelectedAnswerItem.answerId != null && currentSelectedAnswerItem.answerId!! > 0 || !currentSelectedAnswerItem.answerIds
                                .isNullOrEmpty()
                        ) {
                            // Skips the resubmission if the question has moved on since the
                            // selection was remembered.
                            if (currentSelectedAnswerItem.questionId == mGameController.currentQuestionId) {
                                // Multi-choice ids are turned into strings. For example, answerId
                                // 3 with answerIds [4, 7] leads to submitAnswer("3", ["4", "7"]).
                                val answerIds: MutableList<String> = mutableListOf()
                                currentSelectedAnswerItem.answerIds?.forEach {
                                    answerIds.add(it.toString())
                                }

                                LogUtils.i("TAG_GAME",
                                    "LiveHomeActivity.onGameReady: 152 answersIds=$answerIds,answerId=${currentSelectedAnswerItem.answerId}")
                                mGameController.submitAnswer(currentSelectedAnswerItem.answerId.toString(), answerIds)
                                // Marks the question as answered, so the later onLiveAnswerResult
                                // for it is ignored.
                                mIsAnswering = true
                            }
                        }
                    }
                    // Cleared whether or not a resubmission happened, so a stale selection can
                    // never be replayed on a later ready event.
                    mGameController.reSelectItem = null
                    mGameController.finishReSelect()

                }, 500)
                // Runs straight away, without waiting for the delayed block; it cancels any
                // pending quiz-mode exit.
                fadeInLive()
                if (!LiveManager.isPlayer()) {
                    mGameController.pauseGame()
                }
            }

            // Failure to load leads straight to a controller retry; a successful retry comes back
            // through onGameReady.
            override fun onGameFail() {
                mGameController.retry()
                LogUtils.i("TAG_GAME", "IGameCallback onGameFail")
            }

            // A reload is handled exactly like a first ready, including the delayed resubmission.
            override fun onGameReload(gameId: String) {
                onGameReady(gameId)
            }

            // Forwards game results to the view model unless this client already answered.
            // Exceptions are logged so a bad result cannot crash the callback.
            override fun onLiveAnswerResult(result: GameResult?) {
                LogUtils.i("TAG_GAME",
                    "IGameCallback onLiveAnswerResult result = ${result?.let { GameInfoFormatter.format(it) }}")
                // Null results and results that arrive after this client's own answer are ignored.
                if (result == null || mIsAnswering) return

                try {
                    handleGameResult(result)
                } catch (e: Exception) {
                    LogUtils.e("LiveHomeActivity", "LiveHomeActivity.onLiveAnswerResult: 149 ", e)
                }
            }

            // A player's choice counts as an answer: mIsAnswering is set before the result is
            // forwarded. Onlookers get only the choose-result animation, and only while the quiz
            // state is Answering.
            override fun onLiveGameChoose(result: GameResult?) {
                LogUtils.i("TAG_GAME",
                    "IGameCallback onLiveGameChoose result = ${result?.let { GameInfoFormatter.format(it) }}")
                if (LiveManager.isPlayer()) {
                    mIsAnswering = true
                    try {
                        result?.let { handleGameResult(it) }
                    } catch (e: Exception) {
                        LogUtils.w("LIVE_GAME_TAG", "LiveHomeActivity.onLiveGameChoose: 206 ", e)
                    }
                }
                if (!LiveManager.isPlayer() && mLiveHomeViewModel.quizState.value == QuizState.Answering) {
                    mQuizResultAnimationHelper.showChooseResult(
                        findViewById(AppResources.ViewIds.live_anim_container))
                }
            }

            // Lesson changes need no handling on this screen.
            override fun onLessonChanged(lessonName: String?) {
            }
        })
    }

    /**
     * The single path by which game results reach the view model.
     */
    private fun handleGameResult(result: GameResult) {
        mLiveHomeViewModel.submitGameResult(result)
    }

    /**
     * Layout resource inflated by the base activity.
     */
    override fun getLayoutId(): Int {
        return AppResources.LayoutIds.live_home_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adjusts the root view for the status bar, then keeps the screen on for the whole stay.
        StatusBarUtils.adaptStatusBar(
            this@LiveHomeActivity,
            findViewById<RelativeLayout>(AppResources.ViewIds.live_root_view)
        )
        // 设置屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Records the entry time in LiveManager, which onDestroy clears later.
        LiveManager.setEnterTime(System.currentTimeMillis())
    }

    /**
     * Missing extras leave mGameId empty. The id is pushed into LiveGameSession before anything
     * else reads it.
     */
    override fun initArgument(intent: Intent) {
        intent.extras?.run {
            // The trailing elvis turns the platform String? from Bundle.getString into a non-null
            // value.
            mGameId = getString("game_id", "") ?: ""
            LiveGameSession.setGameId(mGameId)
        }
        LiveLogger
            .log(activity = this, page = "LiveHomeActivity", step = "initArgument",
                msg = "mGameId = $mGameId")
    }

    override fun bindView() {
        LiveLogger
            .log(activity = this, page = "LiveHomeActivity", step = "bindView", msg = "start")
        // Enter-room messages fill the pop-up list, and each entering user's avatar is also added
        // to the top avatar row through the lambda.
        mEnterRoomManager = LiveEnterRoomManager(
            findViewById<LinearLayout>(AppResources.ViewIds.live_home_enter_pop_rv)) {
            findViewById<LiveTopEnterAvatarLayout>(AppResources.ViewIds.live_home_top_user_avatar).addAvatar(
                it.avatarUrl)
        }

        // The polling controller dispatches room messages to its handlers, here the enter-room
        // manager. Polling itself starts in initData.
        mMessagePollingController = LiveMessagePollingController().apply {
            addHandler(mEnterRoomManager)
        }

        mQuestionTipPlayer = LiveQuestionTipPlayer(this@LiveHomeActivity)

        // Must exist before any callback or observer that shows result animations.
        mQuizResultAnimationHelper = LiveQuizResultAnimationHelper(mQuestionTipPlayer)
        LiveLogger
            .log(activity = this, page = "LiveHomeActivity", step = "bindView", msg = "end")
    }

    override fun initAction() {
        LiveLogger
            .log(activity = this, page = "LiveHomeActivity", step = "initAction", msg = "start")
        // 监听直播开始，控制直播开始布局是否显示
        mLiveHomeViewModel.startCountDown.observe(this, androidx.lifecycle.Observer {
            // Null is treated as 0, so it counts as not in countdown mode.
            val isCountDownMode = (it ?: 0) > 0
            ViewUtils.setVisible(
                findViewById<LinearLayout>(AppResources.ViewIds.live_home_start_count_down_container),
                isCountDownMode
            )
            if (isCountDownMode) {
                ViewUtils.gone(
                    findViewById<RelativeLayout>(AppResources.ViewIds.live_home_bottom_detail_container))
            } else if (!mIsQuizVisible) {
                ViewUtils.visible(
                    findViewById<RelativeLayout>(AppResources.ViewIds.live_home_bottom_detail_container))
            }
            // The top user-count row is tied to countdown mode, same as the countdown container.
            ViewUtils.setVisible(findViewById<LinearLayout>(AppResources.ViewIds.live_home_top_user_count_ll),
                isCountDownMode)
            // Splits the time into four digit boxes. For example, 754000 ms gives minute 12 and
            // second 34, shown as 1,2,3,4; 65000 ms gives 0,1,0,5. From 100 minutes on, the first
            // box holds more than one digit.
            it?.run {
                val minute = this / (60 * 1000)
                val second = (this - minute * (60 * 1000)) / 1000
                findViewById<TextView>(AppResources.ViewIds.live_home_start_count_down_tv_1).text =
                    if (minute >= 10) (minute / 10).toString() else "0"
                findViewById<TextView>(AppResources.ViewIds.live_home_start_count_down_tv_2).text =
                    (minute % 10).toString()
                findViewById<TextView>(AppResources.ViewIds.live_home_start_count_down_tv_3).text =
                    if (second >= 10) (second / 10).toString() else "0"
                findViewById<TextView>(AppResources.ViewIds.live_home_start_count_down_tv_4).text =
                    (second % 10).toString()

            }
        })

        // 监听在线人数
        mLiveHomeViewModel.onlookerCount.observe(this, androidx.lifecycle.Observer<Int> {
            // Null counts are skipped. The number scrolls over 1000 ms and keeps the onlooker
            // suffix text.
            it?.run {
                this@LiveHomeActivity.findViewById<DigitalScrollingAnimationView>(AppResources.ViewIds.live_home_top_looker_count)
                    .setNumberString(
                        this.toString())
                findViewById<DigitalScrollingAnimationView>(AppResources.ViewIds.live_home_top_looker_count).setDuration(
                    1000L)
                findViewById<DigitalScrollingAnimationView>(AppResources.ViewIds.live_home_top_looker_count).setPostfixString(
                    getString(
                        AppResources.StringIds.live_onlooker_count))
            }
        })

        // 监听答对人数
        mLiveHomeViewModel.answerCount.observe(this, androidx.lifecycle.Observer<Int> {
            // Same scrolling display as the onlooker count, applied to the correct-answer count
            // view.
            it?.run {
                findViewById<DigitalScrollingAnimationView>(AppResources.ViewIds.live_home_top_answer_count).setNumberString(
                    this.toString())
                findViewById<DigitalScrollingAnimationView>(AppResources.ViewIds.live_home_top_answer_count).setDuration(
                    1000L)
                findViewById<DigitalScrollingAnimationView>(AppResources.ViewIds.live_home_top_answer_count).setPostfixString(
                    getString(
                        AppResources.StringIds.live_answer_count))
            }
        })

        // 监听页面加入人数
        mLiveHomeViewModel.userCount.observe(this, androidx.lifecycle.Observer {
            // Formatted through NumberFormatUtils and put into the bottom detail string.
            findViewById<TextView>(AppResources.ViewIds.live_home_top_user_count).text =
                resources.getString(AppResources.StringIds.live_bottom_detail_text,
                    NumberFormatUtils.format(it))
        })

        mLiveHomeViewModel.liveUrl.observe(this, androidx.lifecycle.Observer {
            // Each emitted URL re-runs player setup. addAwardFragment inside it guards against
            // adding the fragment twice.
            initLiveComponent(it)
        })

        // 监听续命信息
        mLiveHomeViewModel.resurgenceInfo.observe(this, androidx.lifecycle.Observer {
            // The emitted value is not read. Candy state comes from LiveManager: available means a
            // colourful icon. Otherwise the icon is grey, and the text says "used" only if a used
            // candy is recorded.
            if (LiveManager.getCandyInfo()?.isAvailable() == true) {
                findViewById<ImageView>(AppResources.ViewIds.live_home_resurgence_image).setImageResource(
                    AppResources.DrawableIds.live_home_candy_colorful)
                findViewById<TextView>(AppResources.ViewIds.live_home_resurgence_text).text =
                    resources.getString(AppResources.StringIds.live_resurrection_candy)
            } else {
                findViewById<ImageView>(AppResources.ViewIds.live_home_resurgence_image).setImageResource(
                    AppResources.DrawableIds.live_home_candy_grey)
                findViewById<TextView>(AppResources.ViewIds.live_home_resurgence_text).text =
                    if (LiveManager.getUsedCandy() != null) {
                        resources.getString(AppResources.StringIds.live_resurgence_used)
                    } else {
                        resources.getString(AppResources.StringIds.live_resurrection_candy)
                    }
            }
        })

        // 监听续命toast信息
        mLiveHomeViewModel.toastMessage.observe(this, androidx.lifecycle.Observer {
            // Null or empty messages are not shown.
            if ((it?.length ?: 0) > 0) {
                ToastUtils.showToast(this, it)
            }
        })

        // 监听直播结束
        mLiveHomeViewModel.liveEnd.observe(this, androidx.lifecycle.Observer {
            // The live has ended, so a toast is shown and the activity finishes; onDestroy then
            // releases everything.
            ToastUtils.showToast(this, "直播已结束！")
            finish()
        })

        mLiveHomeViewModel.quizState.observe(this, QuestionStateObserver(this))

        mLiveHomeViewModel.answerResult.observe(this, AnswerResultObserver(this))

        // The controller is started first, so resume or pause acts on a started game: true
        // resumes, false pauses.
        mLiveHomeViewModel.gameResume.observe(this, Observer {

            LogUtils.i("TAG_GAME", "onGameResume:$it")

            mGameController.start()
            if (it) {
                mGameController.resumeGame()
            } else {
                mGameController.pauseGame()
            }
        })

        // 监听服务器题目倒计时
        mLiveHomeViewModel.timeoutTrigger.observe(this, androidx.lifecycle.Observer {

            LogUtils.i("LiveHomeActivity", "initAction: timeoutTrigger it:$it")
            // A timeout for a different question than the current one is ignored. With no current
            // question, the timeout is handled.
            if (mLiveHomeViewModel.currentQuestion.value != null && it?.question_id != mLiveHomeViewModel.currentQuestion.value?.question_id) return@Observer

            // The game gets the timeout event and is paused whichever branch follows.
            mGameController.sendEvent("gameTimeout")
            mGameController.pauseGame()

            // A player who never answered gets the stopped countdown, a timeout sound and the
            // "time's up" text. Onlookers and players who already answered only have the countdown
            // hidden.
            if (!mIsAnswering && LiveManager.isPlayer()) {
                findViewById<TimeCountDownView>(AppResources.ViewIds.live_quiz_count).stopCountDown()
                // 播放提示音
                mQuestionTipPlayer.playTimeoutTip()
                // 文字提示时间到
                ViewUtils.visible(
                    findViewById<TextView>(AppResources.ViewIds.live_quiz_timeout_text_tip))
            } else {
                ViewUtils.invisible(findViewById<TimeCountDownView>(AppResources.ViewIds.live_quiz_count))
            }
        })

        // 监听直播间题目倒计时
        mLiveHomeViewModel.questionCountDown.observe(this, androidx.lifecycle.Observer {
            // The pair's first value goes both to the countdown view and to the countdown tip
            // sound. The countdown is shown only while the quiz state is Answering and hidden in
            // any other state.
            if (mLiveHomeViewModel.quizState.value == QuizState.Answering) {
                ViewUtils.visible(
                    findViewById<TimeCountDownView>(AppResources.ViewIds.live_quiz_count))
                findViewById<TimeCountDownView>(AppResources.ViewIds.live_quiz_count)
                    .startCountDown(it.first, it.second)
                // 播放提示音
                mQuestionTipPlayer.playCountDownTip(it.first)
            } else {
                ViewUtils.invisible(findViewById<TimeCountDownView>(AppResources.ViewIds.live_quiz_count))
            }
        })

        mLiveHomeViewModel.awardVisible.observe(this, AwardVisibilityObserver(this))

        // 监听当前直播状态
        observeEnterComponents(
            listOf(
                findViewById<RelativeLayout>(AppResources.ViewIds.live_home_live_container) to mLiveHomeViewModel.liveContainerVisible,
                findViewById<RelativeLayout>(AppResources.ViewIds.live_home_tools_util_container) to mLiveHomeViewModel.toolsContainerVisible,
                findViewById<LinearLayout>(AppResources.ViewIds.live_home_enter_pop_rv) to mLiveHomeViewModel.enterPopVisible
            ))

        // Back navigation from the exit button goes through onBackPressed, so the leave dialog
        // applies.
        findViewById<ImageView>(AppResources.ViewIds.live_home_exit_btn).apply {
            setOnClickListener { onBackPressed() }
            // Posted so the view is laid out before measuring. The game gets the button's vertical
            // centre in window coordinates; a top of 40 with height 60 gives 70.
            post {
                val position = IntArray(2)
                getLocationInWindow(position)
                mGameController.setExitButtonCenterY(position[1] + this.height / 2)
            }
        }


        // Plays the enter-game effect and sound only on true, and closes any open emoji dialog so
        // it does not cover the game.
        mLiveHomeViewModel.enterGame.observe(this, Observer {
            if (it) {
                mQuizResultAnimationHelper.showEnterGame(findViewById(AppResources.ViewIds.live_anim_container))
                mEmojiDialog?.dismiss()
                VoiceTipsPlayer()
                    .play(this, AppResources.RawIds.live_enter_game, null)
            }
        })

        // Same as enterGame, but uses the Lottie transition view; the listener further down hides
        // that view when it ends.
        mLiveHomeViewModel.enterLastGame.observe(this, Observer {
            if (it) {
                ViewUtils.visible(findViewById<RecycleLottieView>(AppResources.ViewIds.live_enter_last_game_transition))
                findViewById<RecycleLottieView>(AppResources.ViewIds.live_enter_last_game_transition).startPlay()
                mEmojiDialog?.dismiss()
                VoiceTipsPlayer()
                    .play(this, AppResources.RawIds.live_last_answer, null)
            }
        })

        mLiveHomeViewModel.answerResultCount.observe(this, AnswerCountObserver(this))

        // Any non-null value shows the emoji button with the count from LiveManager. It stays
        // hidden while quiz mode is visible.
        mLiveHomeViewModel.emojiVisible.observe(this, Observer {
            if (it != null) {
                if (!mIsQuizVisible) {
                    ViewUtils.visible(findViewById<FrameLayout>(AppResources.ViewIds.live_bottom_emoji))
                    findViewById<StrokeTextView>(AppResources.ViewIds.live_tv_bottom_emoji_count).text =
                        LiveManager.getEmojiInfo()?.count.toString()
                }
            }
        })

        // 直播转场动效
        findViewById<RecycleLottieView>(AppResources.ViewIds.live_enter_last_game_transition).addLottieListener(object :
            Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            // Hides the transition once it ends so it does not cover the room.
            override fun onAnimationEnd(animation: Animator?) {
                ViewUtils.invisible(findViewById<RecycleLottieView>(AppResources.ViewIds.live_enter_last_game_transition))
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })

        // 点击抽奖
        findViewById<FrameLayout>(AppResources.ViewIds.live_iv_bottom_lottery).setOnClickListener(
            ClickUtils.singleClick {
                // The popup gets mode 1 while a question is being answered or was just answered,
                // otherwise mode 2. singleClick wraps the handler.
                val isAnswering =
                    mLiveHomeViewModel.quizState.value == QuizState.Answering || mLiveHomeViewModel.quizState.value == QuizState.Answered
                Common.showPopup(window, it, if (isAnswering) 1 else 2)
                LiveEventReporter.reportLotteryClick(LiveManager.getLiveType(), LiveManager.getLiveInfo().gameId ?: "")
            }
        )

        // 初始化弹幕引擎
        val bubbleEngine = BubbleEngine()
        // Six bubble images with their own dp sizes; the view emits from this engine on each like
        // tap.
        val context = this
        bubbleEngine.addBubble(
            DisplayUtils.dp2px(context, 20),
            DisplayUtils.dp2px(context, 20),
            (resources.getDrawable(AppResources.DrawableIds.live_ic_thumbs_up_watermelon) as BitmapDrawable).bitmap
        ).addBubble(
            DisplayUtils.dp2px(context, 32),
            DisplayUtils.dp2px(context, 32),
            (resources.getDrawable(AppResources.DrawableIds.live_ic_thumbs_up_cake) as BitmapDrawable).bitmap
        ).addBubble(
            DisplayUtils.dp2px(context, 32),
            DisplayUtils.dp2px(context, 32),
            (resources.getDrawable(AppResources.DrawableIds.live_ic_thumbs_up_biscuit) as BitmapDrawable).bitmap
        ).addBubble(
            DisplayUtils.dp2px(context, 26),
            DisplayUtils.dp2px(context, 26),
            (resources.getDrawable(AppResources.DrawableIds.live_ic_thumbs_up_ball) as BitmapDrawable).bitmap
        ).addBubble(
            DisplayUtils.dp2px(context, 33),
            DisplayUtils.dp2px(context, 35),
            (resources.getDrawable(AppResources.DrawableIds.live_ic_thumbs_up_house) as BitmapDrawable).bitmap
        ).addBubble(
            DisplayUtils.dp2px(context, 35),
            DisplayUtils.dp2px(context, 40),
            (resources.getDrawable(AppResources.DrawableIds.live_ic_thumbs_up_pinwheel) as BitmapDrawable).bitmap
        )
        findViewById<BubbleView>(AppResources.ViewIds.live_bubble_view).setEngine(bubbleEngine)

        // 点赞
        findViewById<FrameLayout>(AppResources.ViewIds.live_bottom_heart).setOnClickListener {
            LikeButtonAnimator.play(findViewById<FrameLayout>(AppResources.ViewIds.live_bottom_heart))
            findViewById<BubbleView>(AppResources.ViewIds.live_bubble_view).emit()
            LiveEventReporter.reportLikeClick(LiveManager.getLiveInfo().gameId)
        }


        // 表情
        findViewById<FrameLayout>(AppResources.ViewIds.live_bottom_emoji).setOnClickListener(ClickUtils.singleClick {
            // A new dialog is built on every click; the field keeps the latest one so other paths
            // can dismiss it.
            mEmojiDialog = LiveEmojiLayoutDialog(this)
            mEmojiDialog?.show()
        })

        LiveLogger
            .log(activity = this, page = "LiveHomeActivity", step = "initAction", msg = "end")
    }

    /**
     * Loads the game for mGameId and starts message polling with the same id. Incoming emojis are
     * routed to the on-screen emoji layout.
     */
    override fun initData() {
        LiveLogger
            .log(activity = this, page = "LiveHomeActivity", step = "initData", msg = "start")
        LogUtils.i("LIVE_GAME_TAG", "LiveHomeActivity.initData: 588 ")
        // 初始化游戏信息
        mLiveHomeViewModel.loadGame(mGameId)
        // 启动房间信息轮询
        mMessagePollingController.start(mGameId)

        mMessagePollingController.emojiReceiver.listen {
            findViewById<LiveShowEmojiLayout>(AppResources.ViewIds.live_show_emoji_layout).showEmoji(it)
        }
    }

    /**
     * Switches between the quiz (game) layer and the live-room layer. In quiz mode the video
     * surface and room chrome go away, and bubbles are cleared. Leaving quiz mode restores them,
     * and the emoji layer shows only if the answer-count layout is not visible. Both paths then
     * update the bottom bar and clear result animations.
     */
    private fun setQuizMode(isQuizMode: Boolean) {
        mIsQuizVisible = isQuizMode
        findViewById<RelativeLayout>(AppResources.ViewIds.live_quiz_root_view).visibility =
            if (isQuizMode) View.VISIBLE else View.GONE
        findViewById<RelativeLayout>(AppResources.ViewIds.live_home_live_container).visibility =
            if (isQuizMode) View.GONE else View.VISIBLE
        findViewById<SurfaceView>(AppResources.ViewIds.surface).visibility =
            if (isQuizMode) View.GONE else View.VISIBLE
        if (isQuizMode) {
            ViewUtils.gone(findViewById<LiveShowEmojiLayout>(AppResources.ViewIds.live_show_emoji_layout))

            ViewUtils.gone(
                findViewById<LiveAnswerResultLayout>(AppResources.ViewIds.live_answer_result_count_layout))
            // quiz下需要隐藏的直播间UI
            ViewUtils.gone(findViewById<BubbleView>(AppResources.ViewIds.live_bubble_view))
            ViewUtils.gone(findViewById<FrameLayout>(AppResources.ViewIds.live_bottom_heart))
            findViewById<BubbleView>(AppResources.ViewIds.live_bubble_view).clear() // quiz下清空弹幕

            ViewUtils.gone(findViewById<FrameLayout>(AppResources.ViewIds.live_bottom_emoji))
            mEmojiDialog?.dismiss()
        } else {
            ViewUtils.visible(findViewById<BubbleView>(AppResources.ViewIds.live_bubble_view))
            // The answer-count layout and the emoji layer share space, so emojis stay hidden while
            // the count is visible.
            if (findViewById<LiveAnswerResultLayout>(AppResources.ViewIds.live_answer_result_count_layout).visibility == View.VISIBLE) {
                ViewUtils.gone(findViewById<LiveShowEmojiLayout>(AppResources.ViewIds.live_show_emoji_layout))
            } else {
                ViewUtils.visible(findViewById<LiveShowEmojiLayout>(AppResources.ViewIds.live_show_emoji_layout))
            }
            ViewUtils.visible(findViewById<FrameLayout>(AppResources.ViewIds.live_bottom_emoji))

            ViewUtils.visible(findViewById<FrameLayout>(AppResources.ViewIds.live_bottom_heart))

            findViewById<BubbleView>(AppResources.ViewIds.live_bubble_view).resume()
        }
        // 隐藏样式修改
        val isAnswering = mLiveHomeViewModel.isInAnswering()

        // The bottom detail bar shows only when neither quiz mode nor an answering phase is
        // active.
        findViewById<RelativeLayout>(AppResources.ViewIds.live_home_bottom_detail_container).visibility =
            if (!isQuizMode && !isAnswering) View.VISIBLE else View.GONE

        mQuizResultAnimationHelper.clear(findViewById(AppResources.ViewIds.live_anim_container))
    }

    /**
     * One dialog instance is reused; onBackPressed rewrites its texts before each show.
     */
    private val mLeaveDialog by lazy { LiveExitDialog(this) }
    /**
     * Leaves quiz mode once the game's fade-out has had time to play.
     */
    private val mTimeoutRunnable = Runnable { setQuizMode(false) }

    /**
     * Cancels any pending quiz-mode exit before telling the game to show the live room.
     */
    private fun fadeInLive() {
        mTimerHandler.removeCallbacks(mTimeoutRunnable)
        mGameController.sendOperation("live_fade_in") // 出现直播间
    }

    /**
     * If the game is on screen, it is asked to fade out, and quiz mode ends 400 ms later on
     * mTimerHandler. Otherwise quiz mode ends at once. Any earlier pending exit is cancelled
     * first.
     */
    private fun fadeOutLive() {
        mTimerHandler.removeCallbacks(mTimeoutRunnable)
        if (mGameController.isGameShowing()) {
            mGameController.sendOperation("live_fade_out")
            mTimerHandler.postDelayed(mTimeoutRunnable, 400)
        } else {
            setQuizMode(false)
        }
    }

    /**
     * Each view/LiveData pair gets its own observer bound to this activity's lifecycle.
     */
    private fun observeEnterComponents(components: List<Pair<View, LiveData<Boolean>>>) {
        components.forEach {
            it.second.observe(this, EnterComponentObserver(it))
        }
    }

    /**
     * 加入直播间并拉流
     */
    private fun initLiveComponent(liveUrl: String) {
        LiveLogger
            .log(activity = this, page = "LiveHomeActivity", step = "initLiveComponent",
                msg = "liveUrl = $liveUrl")
        addAwardFragment()
        findViewById<SurfaceView>(AppResources.ViewIds.surface).setZOrderMediaOverlay(true)
        findViewById<SurfaceView>(AppResources.ViewIds.surface).holder.setFormat(PixelFormat.TRANSLUCENT)
        LivePlayerManager.instance.setPlayerListener(mLivePlayerViewModel)
        LivePlayerManager.instance.setSurfaceHolder(findViewById<SurfaceView>(AppResources.ViewIds.surface).holder)
        LivePlayerManager.instance.setLiveUrl(liveUrl)
        LivePlayerManager.instance.start()
        EventTracker.onEvent("event_enter_live")
    }

    /**
     * 添加奖励 fragment
     */
    private fun addAwardFragment() {
        // The tag lookup keeps a second liveUrl emission from adding a second award fragment.
        val awardviewTag = "live_award"
        if (supportFragmentManager.findFragmentByTag(awardviewTag) == null) {
            supportFragmentManager.beginTransaction().add(AppResources.ViewIds.live_home_awarad_container,
                mAwardFragment, awardviewTag).commit()
        }
    }


    /**
     * 播放使用糖果的动效
     */
    private fun playCandyAnimation() {
        // Plays the candy-use effect once per activity. The resurgence image grows to 114 dp,
        // shows, waits 920 ms and hides. The exit button, top views, countdown, bottom, tools and
        // enter pop-ups hide at 720 ms and return 400 ms later. The Lottie view starts invisible
        // and is scaled to 0.85 at 1.5× speed.
        LiveLogger
            .log(activity = this, page = "LiveHomeActivity", step = "playUseCandyAnim",
                msg = "trigger candy animation")
        // 每次直播间仅允许使用一次
        if (mIsCandyAnimPlayed) return
        // The guard is set before the animation starts, so a second trigger during playback is
        // also ignored.
        mIsCandyAnimPlayed = true

        // show 糖果动效
        ViewUtils.visible(findViewById<RelativeLayout>(AppResources.ViewIds.live_home_candy_anim_bg))
        ViewUtils.visible(findViewById<ImageView>(AppResources.ViewIds.live_home_resurgence_for_anim_img))
        ViewUtils.invisible(findViewById<LottieAnimationView>(AppResources.ViewIds.live_home_use_candy_lottie_view))
        AnimationRunner.build {
            findViewById<LottieAnimationView>(AppResources.ViewIds.live_home_use_candy_lottie_view).apply {
                scaleX = 0.85f
                scaleY = 0.85f
                speed = 1.5f
                query {
                    imageView(AppResources.ViewIds.live_home_resurgence_for_anim_img) {
                        onAnimationStart { view ->
                            view.startDelay { ViewUtils.invisible(view) }
                        }
                        changeSize(targetWidth = 114.dp, targetHeight = 114.dp) {
                            show()
                            delay(920)
                            hide()
                        }
                    }
                    imageView(AppResources.ViewIds.live_home_exit_btn) {
                        delay(720)
                        hide()
                        delay(400)
                        show()
                    }
                    imageView(AppResources.ViewIds.live_home_top_look) {
                        delay(720)
                        hide()
                        delay(400)
                        show()
                    }

                    view(AppResources.ViewIds.live_home_start_count_down_container) {
                        delay(720)
                        hide()
                        delay(400)
                        show()
                    }
                    view(AppResources.ViewIds.live_home_bottom_detail_container) {
                        delay(720)
                        hide()
                        delay(400)
                        show()
                    }
                    view(AppResources.ViewIds.live_home_tools_util_container) {
                        delay(720)
                        hide()
                        delay(400)
                        show()
                    }
                    view(AppResources.ViewIds.live_home_top_countainer) {
                        delay(720)
                        hide()
                        delay(400)
                        show()
                    }
                    view(AppResources.ViewIds.live_home_enter_pop_rv) {
                        delay(720)
                        hide()
                        delay(400)
                        show()
                    }
                }
            }
        }.start()
    }

    /**
     * Shows the leave dialog instead of leaving at once. While the lottery button is visible, the
     * texts speak to onlookers; otherwise to viewers. "Stay" does nothing. "Leave" reports the
     * exit, resets watch state (and onlook state if the lottery button is visible), then really
     * goes back.
     */
    override fun onBackPressed() {
        LiveLogger
            .log(activity = this, page = "LiveHomeActivity", step = "onBackPressed",
                msg = "trigger back press")
        // Pressing back while the dialog is already showing does nothing.
        if (!mLeaveDialog.isShowing) {
            if (findViewById<FrameLayout>(AppResources.ViewIds.live_iv_bottom_lottery).visibility == View.VISIBLE) {
                mLeaveDialog.setTipText(getString(AppResources.StringIds.live_exit_onlooker_tip))
                mLeaveDialog.setLeaveText(getString(AppResources.StringIds.heartless_leave))
                mLeaveDialog.setStayText(getString(AppResources.StringIds.live_continue_onlookers_live))
            } else {
                mLeaveDialog.setTipText(getString(AppResources.StringIds.live_exit_watch_tip))
                mLeaveDialog.setLeaveText(getString(AppResources.StringIds.heartless_leave))
                mLeaveDialog.setStayText(getString(AppResources.StringIds.live_continue_watch_live))
            }
            mLeaveDialog.showWithActions({
            }, {
                LiveEventReporter.reportLeave(LiveManager.getLiveId(), LiveManager.getLiveType(), LiveManager.getLiveInfo().lessonId,
                    LiveManager.getLiveInfo().gameId)
                LiveEventReporter.reportExit(true, LiveManager.getLiveId(), LiveManager.getLiveType(),
                    LiveManager.getLiveInfo().lessonId, LiveManager.getLiveInfo().gameId)
                // Watch state is reset before super.onBackPressed finishes the activity.
                mLiveHomeViewModel.updateWatchState(0)
                if (findViewById<FrameLayout>(AppResources.ViewIds.live_iv_bottom_lottery).visibility == View.VISIBLE) {
                    mLiveHomeViewModel.updateOnlookState(0)
                }
                super.onBackPressed()
            })
        }

    }

    /**
     * Restarts the shared player only if onPause stopped it earlier.
     */
    override fun onResume() {
        super.onResume()
        LiveLogger
            .log(activity = this, page = "LiveHomeActivity", step = "onResume",
                msg = "enter [resume]")
        if (mIsActivityPaused) {
            LivePlayerManager.instance.start()
        }
        mIsActivityPaused = false
    }

    /**
     * The shared player is paused whenever the screen is not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        LiveLogger
            .log(activity = this, page = "LiveHomeActivity", step = "onPause", msg = "enter [pause]")
        LivePlayerManager.instance.pause()
        mIsActivityPaused = true
    }

    /**
     * The game controller follows the visible lifecycle, started in onStart and stopped in onStop.
     */
    override fun onStart() {
        super.onStart()
        mGameController.start()
    }

    override fun onStop() {
        super.onStop()
        mGameController.stop()
    }

    /**
     * Both handlers are cleared first so no delayed resubmission, preload or timeout runs against
     * the released controller or views. Then the controller, player, polling and floating window
     * are released, and LiveManager state is cleared.
     */
    override fun onDestroy() {
        super.onDestroy()
        LiveLogger
            .log(activity = this, page = "LiveHomeActivity", step = "onDestroy",
                msg = "start to [destroy]")
        mHandler.removeCallbacksAndMessages(null)
        mTimerHandler.removeCallbacksAndMessages(null)
        mGameController.release()
        LivePlayerManager.instance.release()
        mMessagePollingController.stop()
        LiveFloatingWindowManager.release()
        LiveManager.clear()

    }

    companion object


    /**
     * Reacts to each question-state change. Retime and CountDownEnd pair the current question with
     * its game. Any other state destroys the old game and preloads the next one 2000 ms later.
     * Afterwards, candy timing for the current question is handed to the controller as
     * pendingQuestion.
     */
    class QuestionStateObserver(private val activity: LiveHomeActivity) : Observer<QuestionState> {
        override fun onChanged(e: QuestionState?) {
            LogUtils.log("TAG_GAME", "questionState:" + e)
            // Read once per change; both pairQuestion and the candy block below use this snapshot.
            val question = activity.mLiveHomeViewModel.currentQuestion.value
            // Starts the game unless it is already running or its question was the last one played
            fun startGame(miniGameId: String, questionId: Long, deleteLastRound: Boolean): Boolean {
                // Starts a game only when its id differs from the running one, and not when the
                // question is the last one the controller played. It returns true when a start was
                // attempted and false when skipped.
                if (miniGameId != activity.mGameController.currentGameId()) {
                    val lastQuestionId = activity.mGameController.lastQuestionId
                    if (lastQuestionId != null && questionId == lastQuestionId) {
                        return false
                    }
                    // Hides the countdown, stops the old game and empties the container before the
                    // new game attaches to it.
                    activity.findViewById<TimeCountDownView>(AppResources.ViewIds.live_quiz_count)
                        .hide()
                    activity.mGameController.stopGame()
                    LogUtils.log("TAG_GAME", "questionState-preloadNextGame questionId:" + questionId + " GameId:" + miniGameId + " ")
                    LogUtils.log("TAG_GAME", "LiveHomeActivity.startGame: 320 ")
                    activity.findViewById<FrameLayout>(AppResources.ViewIds.live_quiz_game_container).removeAllViews()
                    LogUtils.log("TAG_GAME", "startGame result:" + activity.mGameController.startGame(miniGameId, activity.findViewById<FrameLayout>(AppResources.ViewIds.live_quiz_game_container), questionId, deleteLastRound) + " ")
                    return true
                }
                return false
            }
            // Hides the timeout text and starts the current question's game. A missing question_id
            // falls back to 1.
            fun pairQuestion() {
                activity.findViewById<TextView>(AppResources.ViewIds.live_quiz_timeout_text_tip).hide()
                if (question != null) {
                    startGame(question.game_id.toString(), question.question_id
                        ?: 1L, false)
                    activity.quesNum++
                }
                activity.isPairByOneself = true
            }
            when {
                // Retime re-pairs the game, then tells it "gameRetime" so it can reset its timer.
                e == QuestionState.Retime -> {
                    pairQuestion()
                    activity.mGameController.sendEvent("gameRetime")
                }
                // CountDownEnd hides the countdown before pairing, so it does not overlap the
                // game.
                e == QuestionState.CountDownEnd -> {
                    activity.findViewById<TimeCountDownView>(AppResources.ViewIds.live_quiz_count).hide()
                    pairQuestion()
                }
                else -> {
                    // Dropping all mHandler callbacks cancels both an earlier preload and a
                    // pending answer resubmission.
                    activity.mHandler.removeCallbacksAndMessages(null)
                    activity.destroyOldGame()
                    val questionId = activity.mLiveHomeViewModel.preloadQuestionId.value
                    questionId?.let {
                        LogUtils.log("TAG_GAME", "preloadNextGameQuestionId destroyOldGame questionId=$it")
                        // Waits 2000 ms, then looks up game info by index questionId − 1;
                        // preloadQuestionId 3 reads index 2. If no info exists, nothing starts. A
                        // missing gameId becomes "0". deleteLastRound is true here, unlike
                        // pairQuestion.
                        activity.mHandler.postDelayed({
                            val currentQuestionId = it
                            val info = LiveSessionManager.getGameInfo((it - 1).toInt())
                            if (info != null) {
                                startGame((info.gameId ?: 0L).toString(), currentQuestionId, true)
                            }
                        }, 2000)
                    }
                }
            }

            // With no current question, id 0 is used for the lookup.
            val questionId = question?.question_id ?: 0L
            val info: QuestionInfo? = LiveSessionManager.getQuestionInfo(questionId)
            val candyTime: Long = info?.candyTime ?: 0L
            val candyDecTime: List<Long> = LiveSessionManager.getQuestionInfo(questionId)?.candyDecTimes ?: ArrayList()
            // pendingQuestion is set only when the question has a positive candy time or at least
            // one candy decrement time; otherwise the previous value is left as is.
            if (candyTime > 0 || candyDecTime.isNotEmpty()) {
                activity.mGameController.pendingQuestion =
                    LiveQuestion(questionId, candyTime, candyDecTime)
                LogUtils.log("TAG_GAME", "set reSelectItem :${activity.mGameController.pendingQuestion}  questionState${e} ")
            }
        }
    }

    object AwardFragmentProvider {
        /**
         * Builds a new award fragment through the fragment's own factory.
         */
        fun createAwardFragment() = LiveAwardFragment.newInstance()
    }

    object LiveStatsReporter {
        /**
         * Reports to the emoji reporter with false plus the live, room, course and lesson ids from
         * LiveSessionManager.
         */
        fun reportLiveState() {
            LiveReporter.LiveEmojiReporter.report(
                false, LiveSessionManager.getLiveId(),
                LiveSessionManager.getRoomId(), LiveSessionManager.getLiveInfo().courseId,
                LiveSessionManager.getLiveInfo().lessonId
            )
        }
    }

    /**
     * Builds the first stage of the candy effect. The resurgence image moves from its place by
     * half the screen size minus its own size over 1000 ms; on a 1080 px wide screen with a 120 px
     * image, X ends at 420. Then the Lottie file use_candy.zip plays from progress 0. When it
     * ends, the backdrop and Lottie hide, mIsGamePaused is cleared and the text changes to "used".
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
                    activity.findViewById<LottieAnimationView>(AppResources.ViewIds.live_home_use_candy_lottie_view)
                        .addAnimatorListener(object : Animator.AnimatorListener {
                            override fun onAnimationRepeat(animation: Animator?) {

                            }

                            override fun onAnimationEnd(animation: Animator?) {
                                activity.findViewById<RelativeLayout>(AppResources.ViewIds.live_home_candy_anim_bg)
                                    .hide()
                                activity.findViewById<LottieAnimationView>(AppResources.ViewIds.live_home_use_candy_lottie_view).hide()
                                activity.mIsGamePaused = false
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

        override fun invoke() {
            onAnswerResult()
        }

        /**
         * Prefers answerState from the view model. If that is null, it falls back to the stored
         * QuestionInfo for the result's question id, with 0 when the pair or result is missing.
         */
        fun onAnswerResult() {
            val state = activity.mLiveHomeViewModel.answerState.value
            var isRight: Boolean? = state?.isRight
            var isUseCandy: Boolean? = state?.isUseCandy
            if (state == null) {
                val questionId = it?.first?.question_id ?: 0L
                val info: QuestionInfo? = LiveSessionManager.getQuestionInfo(questionId)
                isRight = info?.isRight?.toBoolean()
                isUseCandy = info?.isUseCandy
            }
            val question = activity.mLiveHomeViewModel.currentQuestion.value
            // Last means the current question id is at or beyond the last question id. With no
            // current question, 0 is compared, so it is last only when the last id is 0 or less.
            val isLast =
                (question?.question_id ?: 0L) >= LiveSessionManager.getLastQuestionId()
            LogUtils.log("TAG_GAME", "answerResult 播动效 isRight$isRight isUseCandy:$isUseCandy isLast:$isLast ")
            // A null isRight, with no state and no stored info, plays no effect at all.
            if (isRight == true) {
                if (isLast) {
                    activity.liveAnimView.playLastRightAnim(activity.findViewById<FrameLayout>(AppResources.ViewIds.live_anim_container))
                } else {
                    activity.liveAnimView.playRightAnim(activity.findViewById<FrameLayout>(AppResources.ViewIds.live_anim_container))
                }
            } else if (isRight == false) {
                val isGamePaused = activity.mIsGamePaused
                // The resurgence animation plays only when a candy was used and mIsGamePaused is
                // false.
                if (isGamePaused == false && isUseCandy == true) {
                    activity.showResurgenceAnimation(true)
                }
                // The wrong-answer text depends on two things, the last question and having no
                // candy. The last question gives the last-question texts; otherwise no candy gives
                // the no-candy text and having candy gives the no-chance text.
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
                // A wrong answer resets the streak before the wrong effect plays.
                activity.mLianXuDaTiKuang.resetStreak()
                activity.liveAnimView.playWrongAnim(
                    activity.getString(resource), activity.findViewById<FrameLayout>(AppResources.ViewIds.live_anim_container)
                )
                // 4000 ms after a wrong answer, the lottery button appears if the live info has a
                // non-empty lottery list. It runs on mTimerHandler, which onDestroy clears.
                activity.mTimerHandler.postDelayed({
                    if (LiveSessionManager.getLiveInfo().lotteryList != null &&
                        LiveSessionManager.getLiveInfo().lotteryList!!.isNotEmpty()
                    ) {
                        activity.findViewById<FrameLayout>(AppResources.ViewIds.live_iv_bottom_lottery).show()
                    }
                }, 4000)
            }
        }
    }

    /**
     * Maps a Boolean to the visibility of the pair's view: true gives VISIBLE, while false and
     * null give GONE.
     */
    class PairVisibilityObserver<T>(private val pair: Pair<View, *>) : Observer<Boolean> {

        override fun onChanged(visible: Boolean?) {
            h.b("LiveHomeActivity", "pair.first:" + pair.toString() + ".first visible:" + visible)
            pair.first.visibility = if (visible == true) View.VISIBLE else View.GONE
        }

    }
}

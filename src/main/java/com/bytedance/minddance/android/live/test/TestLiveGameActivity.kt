/*
 * Drives one interactive quiz question. setupViews loads interaction data through ResourceLoader,
 * and onFetchDataSucceed builds the question view from a type-26 InteractionTask and puts it into
 * live_question_container. It then plays background music, and after 1000 it starts a countdown,
 * enabling answers only while the countdown runs. When the countdown finishes, answering is
 * disabled and showRankResult shows a leaderboard with a coin sound. bgmPlayer is shared between
 * playBgm and releaseBgm, and releaseBgm runs in onDestroy.
 */
package com.bytedance.minddance.android.live.test

import android.media.MediaPlayer
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.common.audio.AudioPlayer2
import com.bytedance.minddance.android.common.extend.hideView
import com.bytedance.minddance.android.common.extend.showView
import com.bytedance.minddance.android.common.toast.ToastUtils
import com.bytedance.minddance.android.common.utils.Logger
import com.bytedance.minddance.android.er.question.api.IViewFactory
import com.bytedance.minddance.android.er.question.api.InteractionListener
import com.bytedance.minddance.android.er.question.api.InteractionTask
import com.bytedance.minddance.android.er.question.api.QuestionViewFactoryDelegator
import com.bytedance.minddance.android.interaction.model.InteractionData
import com.bytedance.minddance.android.interaction.model.InteractionModel
import com.bytedance.minddance.android.live.LiveSessionManager
import com.bytedance.minddance.android.live.R
import com.bytedance.minddance.android.live.base.BaseLiveActivity
import com.bytedance.minddance.android.live.state.InteractionLiveState
import com.bytedance.minddance.android.live.utils.LiveJsonUtils
import com.bytedance.minddance.android.live.utils.LiveTimeUtils
import com.bytedance.minddance.android.live.widget.LiveRankView
import com.bytedance.minddance.android.live.widget.TimeCountDownView
import com.bytedance.minddance.android.user.UserInfoDelegate
import com.bytedance.router.annotation.RouteUri
import com.dallaren.android.ef.resourcemanager.ResourceLoader
import com.dallaren.android.threadpool.runOnMainThread

@RouteUri
class TestLiveGameActivity : BaseLiveActivity(), InteractionListener {
    /**
     * Set by the type-26 branch of onFetchDataSucceed, and replaced again whenever runTask
     * receives a task.
     */
    private var currentTask: InteractionTask? = null
    /**
     * Kept so playBgm can skip starting a second player while one is playing, and so onDestroy can
     * release it.
     */
    private var bgmPlayer: MediaPlayer? = null
    private val viewFactory: IViewFactory = QuestionViewFactoryDelegator
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity; only
     * runTask posts to it.
     */
    private var handler = Handler()
    /**
     * This is the JSON that showRankResult parses into a RespLiveQuizSubmitData.
     */
    private val resultJson = ""

    override fun getLayoutId() = R.layout.er_live_include_question

    override fun setupViews() {
        val questionLayout = findViewById<FrameLayout>(R.id.live_question_layout)
        questionLayout.showView()

        // Both callbacks are wrapped in runOnMainThread, so the view work and the toast run on the
        // main thread whatever thread ResourceLoader calls back on.
        ResourceLoader.load(
            "edux-data/1596514514297101fcbc546",
            { data -> runOnMainThread { onFetchDataSucceed(data) } }) { err ->
            runOnMainThread { ToastUtils.show("") }
        }
        // This is posted so width and height are read after the layout has been measured; read
        // directly here, they could still be 0.
        findViewById<FrameLayout>(R.id.live_question_layout).post {
            LiveSessionManager.setWidth(findViewById<FrameLayout>(R.id.live_question_layout).width)
            LiveSessionManager.setHeight(findViewById<FrameLayout>(R.id.live_question_layout).height)
        }
    }

    /**
     * A null data value or a null interactionModels list skips the loop.
     */
    private fun onFetchDataSucceed(data: InteractionData?) {
        data?.interactionModels?.forEachIndexed { index: Int, interactionModel: InteractionModel ->
            val startTime: Long = interactionModel.startTime.toLong()
            val type: Int = interactionModel.type
            // The delay from calcDelay is stored on the task as realDelay.
            val limitTime: Long = LiveTimeUtils.calcDelay(interactionModel)

            // Only type 26 builds a task; each match overwrites currentTask, so the last type-26
            // model wins.
            when (type) {
                26 -> {
                    // The id falls back to an empty string when option or its text is null.
                    val exInfo = interactionModel.option?.text?.toString() ?: ""
                    currentTask = InteractionTask(
                        id = exInfo,
                        startTime = startTime,
                        type = type,
                        followed = false,
                        interactionModel = interactionModel,
                        index = index,
                        realDelay = limitTime
                    ) { runTask(it) }
                }
            }
        }

        // The !! requires the loop above to have set currentTask.
        val viewCreator = viewFactory.createInteractionView(
            this, this,
            currentTask!!, getCommonPageModel(), ""
        )
        // The view is null when there is no creator or it returns null; the container is then left
        // untouched and every later view?. call does nothing.
        val view = viewCreator?.invoke()

        if (view != null) {
            // Clearing first keeps at most one question view in the container.
            findViewById<FrameLayout>(R.id.live_question_container).removeAllViews()
            findViewById<FrameLayout>(R.id.live_question_container).showView()
            findViewById<FrameLayout>(R.id.live_question_container).layoutParams =
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            findViewById<FrameLayout>(R.id.live_question_container).addView(view)
        }

        // This is a local function that captures view; it runs only when the countdown passed to
        // startCountDown2 finishes.
        fun onCountDownFinish() {
            view?.setAnswerEnabled(false)
            view?.setAudioVisible(View.GONE)
            showRankResult()
        }

        playBgm()

        // Answers stay disabled for a 1000 lead-in; at that point the count view is shown,
        // startCountDown2 is given 3000, and answering is enabled.
        view?.setAnswerEnabled(false)
        // The safe call means nothing is scheduled if the count view is not found.
        findViewById<TimeCountDownView>(R.id.live_question_count)?.postDelayed({
            findViewById<TimeCountDownView>(R.id.live_question_count).showView()
            findViewById<TimeCountDownView>(R.id.live_question_count).startCountDown2(3000) { onCountDownFinish() }
            view?.setAnswerEnabled(true)
        }, 1000)
    }

    private fun playBgm() {
        Logger.debug(getSimpleClassName(), "playBgm() called 111")
        // The early return stops repeated calls from stacking players while music is playing.
        if (bgmPlayer?.isPlaying == true) {
            return
        }
        Logger.debug(getSimpleClassName(), "playBgm() called 222")
        // Since isLoop is false, the track plays once; the returned MediaPlayer is kept for
        // releaseBgm.
        bgmPlayer = AudioPlayer2.defaultPlayer.playMedia(
            R.raw.er_live_question_bgm,
            isLoop = false,
            randomRate = true,
            hushPreviousAudio = false
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseBgm()
    }

    /**
     * Stop is called only while the player is playing, but release always runs. Nulling the field
     * lets a later playBgm start fresh instead of querying a released player.
     */
    private fun releaseBgm() {
        if (bgmPlayer?.isPlaying == true) {
            bgmPlayer?.stop()
        }
        bgmPlayer?.release()
        bgmPlayer = null
    }

    override fun onOptionsSelected(
        questionOption: Int,
        responseTime: Long,
        options: List<String>,
        interactionModel: InteractionModel
    ) {
        // An empty selection leaves the countdown free to show its timeout.
        if (options.isEmpty()) {
            return
        }
        // 已选择选项，不再显示超时
        findViewById<TimeCountDownView>(R.id.live_question_count).canShowTimeout = false
    }

    private fun runTask(task: InteractionTask) {
        currentTask = task
        // A positive delay grows by the time since startTime, so a delay of 2000, a startTime of
        // 10000 and a current time of 10500 give 2500; a zero or negative delay is kept.
        task.delay = if (task.delay > 0) task.delay + (System.currentTimeMillis() - task.startTime) else task.delay
        LiveSessionManager.setState(InteractionLiveState)
        Logger.info(
            "LiveDispatchViewModel",
            "followed  ${task.id} time ${task.time} delay ${task.delay} real ${task.realDelay}"
        )
        // With a session start of 1000000, a task time of 30000 and a server time of 1040000,
        // elapseTime is 10000; with a limit of 15000, remainTime is 5000.
        val elapseTime = LiveSessionManager.serverTime() - (LiveSessionManager.sessionStartTime() + task.time)
        val remainTime = task.limit - elapseTime
        Logger.debug("LiveDispatchViewModel", "runTask elapseTime:$elapseTime remainTime:$remainTime")
        // Handler clamps a negative remainTime to 0, so an overdue task posts immediately.
        handler.postDelayed(EmptyRunnable, remainTime)
    }

    private fun showRankResult() {
        val resp = LiveJsonUtils.fromJson(
            resultJson,
            Pb_Service.RespLiveQuizSubmitData::class.java
        )!!
        findViewById<FrameLayout>(R.id.live_test_view_rank_container).removeAllViews()
        findViewById<FrameLayout>(R.id.live_test_view_rank_container).showView()

        // A new LiveRankView is added and hidden at once; it stays hidden until the posted
        // doShowAnim2 call runs after the container is laid out.
        val view = LiveRankView(findViewById<FrameLayout>(R.id.live_test_view_rank_container).context).apply {
            this@TestLiveGameActivity.findViewById<FrameLayout>(R.id.live_test_view_rank_container).addView(this)
            hideView()
        }
        findViewById<FrameLayout>(R.id.live_test_view_rank_container).post {
            val userId = UserInfoDelegate.userInfoLiveData.value?.userId ?: ""
            resp.leaderboardInfo?.forEachIndexed { _, info -> info.userId == userId }
            view.doShowAnim2(3, resp.leaderboardInfo)
        }

        // Count 3 uses er_biz_ui_earned_coin_get_right here, unlike QuizResultRunnable; any count
        // other than 3, 4 or 5 plays nothing.
        when (resp.getGuaguaguo) {
            3 -> {
                AudioPlayer2.defaultPlayer.play(R.raw.er_biz_ui_earned_coin_get_right)
            }
            4 -> {
                AudioPlayer2.defaultPlayer.play(R.raw.er_course_interaction_earned_coin_2)
            }
            5 -> {
                AudioPlayer2.defaultPlayer.play(R.raw.er_course_interaction_earned_coin_3)
            }
        }
    }

    /**
     * Delegates unchanged to BaseLiveActivity.
     */
    override fun shouldHandleTimeout(timeout: Boolean): Boolean {
        return super.shouldHandleTimeout(timeout)
    }

    override fun showInteractionAnimation(
        interactionType: Int,
        showTimerOnly: Boolean,
        interactionId: String,
        onAnimationEnd: () -> Unit
    ) {
        // The call passes every argument, including onAnimationEnd, straight to BaseLiveActivity.
        super.showInteractionAnimation(interactionType, showTimerOnly, interactionId, onAnimationEnd)
    }
}

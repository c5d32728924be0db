/*
 * Runs the quiz stage of a live room. onEnter builds the question view for the dispatcher's
 * current task, starts a countdown cut short by the time already gone, and plays background music.
 * The question view gets this director as its container, so showLiveAnswer hears the pick and
 * submits it through the interaction view model. The reply reaches the subscription set up in
 * onCreate, which preloads the leaderboard avatars and shows the rank now or through the shared
 * handler. onExit and onDestroy drop pending rank posts and release the music player.
 */
package com.bytedance.minddance.android.live.home.director

import android.graphics.Point
import android.media.MediaPlayer
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.viewModel
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.common.extend.hideGone as gone
import com.bytedance.minddance.android.common.extend.show
import com.bytedance.minddance.android.er.question.api.AbsQuestionView
import com.bytedance.minddance.android.er.question.api.IViewFactory
import com.bytedance.minddance.android.er.question.api.InteractionContainer
import com.bytedance.minddance.android.er.question.api.QuestionViewFactoryDelegator
import com.bytedance.minddance.android.live.R
import com.bytedance.minddance.android.live.home.LiveHomeActivity
import com.bytedance.minddance.android.live.home.LiveRoomState
import com.bytedance.minddance.android.live.home.director.base.MatchDirector
import com.bytedance.minddance.android.live.home.state.LoadingState
import com.bytedance.minddance.android.live.home.vm.LiveDispatchViewModel
import com.bytedance.minddance.android.live.home.vm.LiveInteractionViewModel
import com.bytedance.minddance.android.live.home.widget.LiveRankView
import com.bytedance.minddance.android.live.home.widget.QuestionCountDownView
import com.bytedance.minddance.android.live.home.widget.RankImagePreloader
import com.bytedance.minddance.android.model.InteractionComponent2
import com.bytedance.minddance.android.user.UserInfoDelegate
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.ui.sound.SoundPlayer

/**
 * The quiz state of the room: shows the question of the task the dispatcher is running, counts
 * down, submits the answer and shows the rank the submit returns.
 */
class MatchQuizDirector(activity: LiveHomeActivity) : MatchDirector(activity), InteractionContainer {

    private val TAG = "MatchQuizDirector"
    private val dispatchViewModel: LiveDispatchViewModel by activity.viewModel()
    private val interactionViewModel: LiveInteractionViewModel by activity.viewModel()

    private val viewFactory: IViewFactory = QuestionViewFactoryDelegator

    /**
     * Set by showLiveAnswer to the last picked index; onEnter does not reset it.
     */
    private var selectedIndex = 0

    fun getSelectedIndex() = selectedIndex

    var questionView: AbsQuestionView? = null
        private set
    private var bgmPlayer: MediaPlayer? = null

    /**
     * Bound to the looper of the thread that builds the director; it only carries delayed
     * doRankAnim posts.
     */
    private val handler = Handler()
    /**
     * Holds the time of the first answer since onEnter set it to 0; later answers leave it as is.
     */
    var duration: Long? = 0
        private set

    override fun onCreate() {
        super.onCreate()
        interactionViewModel.subscriberSubmitData { respSubmitDataAsync ->
            LogDelegator.d(TAG, "respSubmitData called with: data = [$respSubmitDataAsync]")
            // A submit answered after the quiz ended shows nothing.
            if (LiveRoomState.liveState != LoadingState) return@subscriberSubmitData
            // Loading and failed replies show nothing.
            if (respSubmitDataAsync is Success) {
                val data = respSubmitDataAsync.invoke()
                // Avatars load ahead, so the rank view can find them when it shows.
                data.leaderboardInfo?.forEach { RankImagePreloader.preloadRankImage2(it.userAvatar) }
                handleRank(data)
            }
        }
    }

    private fun handleRank(data: Pb_Service.RespLiveQuizSubmitData) {
        (findViewById2(R.id.live_anim_container) as FrameLayout).removeAllViews()
        // With no task both terms fall back to 0, so passTime is the whole clock and the rank
        // shows at once.
        val task = dispatchViewModel.currentTask
        // The rank shows when the question's pause ends, and at once when less than 4.5 s are
        // left of it.
        val passTime = LiveRoomState.elapsedMillis - (task?.interactionTime ?: 0L)
        val dueDuration = (task?.delay ?: 0L) - passTime
        LogDelegator.d(TAG, "handleRank: dueDuration = [$dueDuration] passTime = [$passTime]")
        // Example: delay 10000 and passTime 3000 give dueDuration 7000, so the post runs after
        // 7000 - 4500 + 500 = 3000 ms, when 4 s of the pause are left; dueDuration 4000 shows the
        // rank now.
        if (dueDuration > 4500) {
            handler.postDelayed({ doRankAnim(data) }, dueDuration - 4500 + 500)
        } else {
            doRankAnim(data)
        }
    }

    override fun onEnter() {
        super.onEnter()
        // Without a current task the stage shows nothing.
        val task = dispatchViewModel.currentTask ?: return

        (findViewById2(R.id.live_question_container) as FrameLayout).show()
        (findViewById2(R.id.live_anim_container) as FrameLayout).removeAllViews()
        (findViewById2(R.id.live_view_rank_container) as FrameLayout).removeAllViews()

        questionView = viewFactory.createInteractionView(
            this, activity, task, activity.commonPageModel, "")?.invoke()

        questionView?.let {
            (findViewById2(R.id.live_question_container) as FrameLayout).removeAllViews()
            (findViewById2(R.id.live_question_container) as FrameLayout).addView(it, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        }

        // The countdown starts where the room's clock stands in this question's pause, so a
        // pupil who joins late gets only the time that is left.
        val countDownDuration = task.interactionModel.countdownTime.toLong()
        // Example: countdownTime 15000, timeout 0, clock 20000 and interactionTime 12000 give
        // elapseDuration 8000 and 7000 ms left. A positive timeout is used as the elapsed time
        // instead. A negative value counts as 0, so the countdown never grows.
        val elapseDuration = if (task.timeout > 0) task.timeout else LiveRoomState.elapsedMillis - task.interactionTime
        val realCountDownTime = countDownDuration - elapseDuration.coerceAtLeast(0L)
        LogDelegator.d(TAG, "onEnter: countDownDuration:$countDownDuration elapseDuration:$elapseDuration")
        val countDownView = findViewById2(R.id.tv_question) as QuestionCountDownView
        if (realCountDownTime > 0) {
            questionView?.setEnableOptions(true)
            countDownView.show()
            // The callback runs when the countdown ends and locks the options.
            countDownView.startCountDown(realCountDownTime) {
                questionView?.setEnableOptions(false)
            }
            playBgm()
        } else {
            // Time already used up: options stay locked, with no countdown and no music.
            questionView?.setEnableOptions(false)
        }
        // Cleared so that the first answer in this question sets duration.
        duration = 0
    }

    private fun playBgm() {
        // Stops a second player from starting over one that is still playing.
        if (bgmPlayer?.isPlaying == true) return
        bgmPlayer = SoundPlayer.playMusic(R.raw.er_live_question_bgm, false, true, false)
    }

    private fun stopBgm() {
        // With no player these calls do nothing, so stopBgm can run on every exit path.
        bgmPlayer?.stop()
        bgmPlayer?.release()
        bgmPlayer = null
    }

    private fun doRankAnim(resp: Pb_Service.RespLiveQuizSubmitData) {
        LogDelegator.d(TAG, "doRankAnim() called with: resp = [$resp]")
        stopBgm()

        val container = findViewById2(R.id.live_view_rank_container) as FrameLayout
        container.removeAllViews()
        container.show()
        val rankView = LiveRankView(container.context)
        container.addView(rankView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        // The post defers showRank until after the rank view has been added to the container.
        container.post {
            val uid = UserInfoDelegate.getUid().toString()
            // One-based place of this user on the leaderboard, for example 3 when the user's entry
            // is third. It stays 0 when the user is absent, and the last match wins if the uid
            // repeats.
            var index = 0
            resp.leaderboardInfo?.forEachIndexed { pos, info ->
                if (info.userId == uid) index = pos + 1
            }
            rankView.showRank(index, resp.leaderboardInfo ?: emptyList())
        }
    }

    override fun getContainerSize(): Point {
        val container = findViewById2(R.id.live_question_container)
        // Returns 0 by 0 when the container is not found.
        return Point(container?.width ?: 0, container?.height ?: 0)
    }

    override fun showLiveAnswer(index: Int, time: Long, options: List<String>, interactionModel: InteractionComponent2) {
        LogDelegator.d(TAG, "showLiveAnswer() called with: index = [$index], time = [$time], options = [$options]")
        // Only the first answer after onEnter is kept, because that sets duration away from 0.
        if (this.duration == 0L) this.duration = time
        selectedIndex = index
        val task = dispatchViewModel.currentTask ?: return
        // The last question is the one after which no task is left on the timeline.
        val lastOne = !dispatchViewModel.hasTaskAtOrAfter(task.interactionTime + 1)
        (findViewById2(R.id.tv_question) as QuestionCountDownView).canShowTimeout = false
        // The third argument is true only when index is 1, and time is narrowed to Int.
        interactionViewModel.submit(
            task.sequence, lastOne, index == 1, time.toInt(), 1,
            task.title.orEmpty(), activity.commonPageModel.moduleSeqNo,
            activity.commonPageModel.moduleType, options, null, interactionModel.componentCode
        )
    }

    override fun onExit() {
        super.onExit()
        (findViewById2(R.id.live_question_container) as FrameLayout).let {
            it.removeAllViews()
            it.gone()
        }
        (findViewById2(R.id.tv_question) as QuestionCountDownView).gone()
        (findViewById2(R.id.live_view_rank_container) as FrameLayout).removeAllViews()
        questionView = null
        // Drops a pending doRankAnim so a rank cannot show after the stage has been left.
        handler.removeCallbacksAndMessages(null)
        stopBgm()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Repeats the cleanup so no post or player outlives the director.
        handler.removeCallbacksAndMessages(null)
        stopBgm()
    }
}

/*
 * Test screen that fetches a VideoModule by resource key, turns its quiz bindings into an
 * InteractionTask and renders a question view with background music. initViews starts the
 * asynchronous fetch, and on success onFetchDataSucceed builds currentTask, asks the view factory
 * for the interaction view, adds it to live_question_layout and calls playBgm. dispatchTask, wired
 * as each task's run callback, works out the task's timeout and the time left before its
 * interaction from LiveRoomState clocks. renderRankView shows a rank list and a coin sound from a
 * hard-coded quiz response, and onDestroy releases the music player.
 */
package com.bytedance.minddance.android.live.home.test

import android.graphics.Point
import android.media.MediaPlayer
import android.os.Handler
import android.view.View
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.common.extend.hideInvisible
import com.bytedance.minddance.android.common.extend.isVisible
import com.bytedance.minddance.android.er.platform.api.ErLegoResFetcherDelegate
import com.bytedance.minddance.android.er.platform.api.ErUiHelperDelegate
import com.bytedance.minddance.android.er.question.api.IViewFactory
import com.bytedance.minddance.android.er.question.api.InteractionContainer
import com.bytedance.minddance.android.er.question.api.InteractionTask
import com.bytedance.minddance.android.er.question.api.QuestionViewFactoryDelegator
import com.bytedance.minddance.android.er.ui.CoinControlView
import com.bytedance.minddance.android.live.R
import com.bytedance.minddance.android.live.home.LiveRoomState
import com.bytedance.minddance.android.live.home.base.BaseLiveActivity
import com.bytedance.minddance.android.live.home.state.LoadingState
import com.bytedance.minddance.android.live.home.utils.JsonUtil
import com.bytedance.minddance.android.live.home.utils.LiveTimings
import com.bytedance.minddance.android.live.home.widget.LiveRankView
import com.bytedance.minddance.android.model.InteractionComponent2
import com.bytedance.minddance.android.model.VideoModule
import com.bytedance.minddance.android.user.UserInfoDelegate
import com.bytedance.router.annotation.RouteUri
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.threadpool.ThreadSchedulers
import com.dallaren.android.ui.sound.SoundPlayer
import kotlinx.android.synthetic.main.er_live_include_question.*

@RouteUri
class TestLiveGameActivity : BaseLiveActivity(), InteractionContainer {

    // Holds the last task built in onFetchDataSucceed until dispatchTask replaces it with the task
    // being run.
    private var currentTask: InteractionTask? = null
    private var bgmPlayer: MediaPlayer? = null
    private val viewFactory: IViewFactory = QuestionViewFactoryDelegator
    // The no-argument Handler binds to the looper of the thread that constructs the activity,
    // which is the main thread, so dispatchTask's delayed posts run there.
    private var handler = Handler()
    private val logTag = "TestLiveGameActivity"

    override fun getLayoutId(): Int = R.layout.er_live_include_question

    override fun initViews() {
        live_question_layout.isVisible()

        // The fetch completes asynchronously, so both callbacks hop to the main thread before
        // touching views or showing the toast.
        ErLegoResFetcherDelegate.fetchByResourceKey("edux-data/1596514514297101fcbc546", {
            ThreadSchedulers.runOnMainThread {
                onFetchDataSucceed(it)
            }
        }, {
            ThreadSchedulers.runOnMainThread {
                ErUiHelperDelegate.showMindToast("数据加载失败")
            }
        })
        // Posting defers the read until after layout; read directly here, width and height would
        // still be 0.
        live_question_layout.post {
            LiveRoomState.screenWidth = live_question_layout.width
            LiveRoomState.screenHeight = live_question_layout.height
        }
    }

    private fun onFetchDataSucceed(videoModule: VideoModule?) {
        // 1.得到interaction列表
        videoModule?.bindings?.forEachIndexed { index, interactionComponent2 ->
            val startTime = interactionComponent2.startTime.toLong()
            val type = interactionComponent2.componentCode
            // Estimated load time becomes the task's delay, which dispatchTask uses for its
            // timeout and remaining-time math.
            val loadTime = LiveTimings.getEstimatedLoadDuration(interactionComponent2)

            // 2.按照类型进行转换成task，当前只支持quiz
            if (type == 26) {
                // Each code-26 binding overwrites currentTask, so the last one in list order is
                // rendered; index carries the component code and sequence the binding's position.
                currentTask = InteractionTask(
                    title = interactionComponent2.data?.questionId?.toString() ?: "",
                    interactionTime = startTime,
                    index = type,
                    isAutoPlay = false,
                    interactionModel = interactionComponent2,
                    sequence = index,
                    delay = loadTime,
                    run = {
                        dispatchTask(it)
                    }
                )
            }
        }

        // 3.创建容器view
        val view = viewFactory.createInteractionView(
            interactionContainer = this,
            hostActivity = this,
            task = currentTask!!,
            pageModel = commonPageModel,
            interactionId = ""
        )
        // 4.加载,会渲染测验view
        val interactionView = view?.invoke()
        // A null view from the factory or from invoke leaves the layout untouched.
        interactionView?.let { live_question_layout.addView(it) }

        // 6.更改状态，显示rank
        val onCountDownFinish = {
            interactionView?.setEnableOptions(false)
            interactionView?.setAudioVisible(View.GONE)
            renderRankView()
        }
        playBgm()
    }

    private fun playBgm() {
        LogDelegator.d(logTag, "playBgm() called 111")
        // Returning early keeps a second player from starting while one is already playing.
        if (bgmPlayer?.isPlaying == true) {
            return
        }
        LogDelegator.d(logTag, "playBgm() called 222")
        bgmPlayer = SoundPlayer.playMusic(R.raw.er_live_question_bgm, false, true, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the base teardown so the player is freed whenever the activity is destroyed.
        releaseBgm()
    }

    private fun releaseBgm() {
        if (bgmPlayer?.isPlaying == true) {
            bgmPlayer?.stop()
        }

        // Release happens even when the player was not playing; nulling the field makes a later
        // playBgm create a fresh player instead of querying a released one, which MediaPlayer
        // rejects with IllegalStateException.
        bgmPlayer?.release()
        bgmPlayer = null
    }

    override fun getContainerSize(): Point {
        // Reports a fixed 16 by 9 regardless of the measured layout size.
        return Point(16, 9)
    }

    private fun dispatchTask(task: InteractionTask) {
        currentTask = task
        // For example, delay 3000 and an endTime 1000 ms in the past give timeout 4000; a zero or
        // negative delay is copied unchanged.
        task.timeout = if (task.delay > 0) task.delay + (System.currentTimeMillis() - task.endTime) else task.delay
        LiveRoomState.liveState = LoadingState
        LogDelegator.i("LiveDispatchViewModel", "followed  ${task.isFinished} time ${task.interactionTime} delay ${task.delay} real ${task.timeout}")
        // With beginTime 0, interactionTime 10000 and serverTime 11000, elapseTime is 1000, so a
        // delay of 3000 leaves remainTime 2000.
        val elapseTime = LiveRoomState.serverTime - (LiveRoomState.beginTime + task.interactionTime)
        val remainTime = task.delay - elapseTime
        LogDelegator.d("LiveDispatchViewModel", "runTask elapseTime:$elapseTime remainTime:$remainTime")
        handler.postDelayed({ }, remainTime)
    }

    override fun showLiveAnswer(index: Int, time: Long, options: List<String>, interactionModel: InteractionComponent2) {

    }

    // Canned submit response parsed by renderRankView; its get_guaguaguo of 3 picks the third
    // sound branch below.
    private val quizJson = """
{
    "get_guaguaguo": 3,
    "user_guaguaguo": 839,
    "leaderboard_info": [
        {
            "user_avatar": "tos-boe-i-9vbaew9bn3/dc044e9d9a5649d58a72c7ca006cc02d",
            "user_name": "测试用户一",
            "user_id": "100027"
        },
        {
            "user_avatar": "https://images.example/img/er-data/159661014782705993f743a542.jpg",
            "user_name": "测试用户二",
            "user_id": "2154666256511389"
        },
        {
            "user_avatar": "tos-boe-i-9vbaew9bn3/7c45436fa1df4c09adfebe1c498a2c27",
            "user_name": "测试用户三",
            "user_id": "100029"
        }
    ]
}
""".trimIndent()

    private fun renderRankView() {
        // Parsing the fixture string stands in for a server response, so the rank list is
        // identical on every call.
        var resp = JsonUtil.fromJson(quizJson, Pb_Service.RespLiveQuizSubmitData::class.java)!!
        // Clearing first keeps repeated calls from stacking several rank views in the container.
        live_test_view_rank_container.removeAllViews()
        live_test_view_rank_container.isVisible()
        val rankView = LiveRankView(live_test_view_rank_container.context)
        live_test_view_rank_container.addView(rankView)
        rankView.hideInvisible()
        // Posting waits for the container to be laid out before filling the freshly added rank
        // view.
        live_test_view_rank_container.post {
            // Falls back to an empty id when no user info is available.
            val uid = UserInfoDelegate.getUserInfo()?.id ?: ""
            // the comparison result is not used
            resp.leaderboardInfo?.forEachIndexed { _, info ->
                info.userId == uid
            }
            rankView.showRank(3, resp.leaderboardInfo)
        }
        // Only values 5, 4 and 3 play a sound; any other count is silent, and the fixture's 3
        // plays er_biz_ui_earned_coin_get_right.
        when (resp.getGuaguaguo) {
            5 -> SoundPlayer.playSound(R.raw.er_course_interaction_earned_coin_3_1)
            4 -> SoundPlayer.playSound(R.raw.er_course_interaction_earned_coin_2_1)
            3 -> SoundPlayer.playSound(R.raw.er_biz_ui_earned_coin_get_right)
        }
    }


    // Runnable that hands the coin view the earned count and the prior balance, computed as
    // userGuaguaguo minus getGuaguaguo (839 minus 3 gives 836 for the fixture), then invokes onEnd
    // from show2's completion callback.
    class CoinAnimationTask(
        private val coinView: CoinControlView,
        private val resp: Pb_Service.RespLiveQuizSubmitData,
        private val onEnd: () -> Unit
    ) : Runnable {

        override fun run() {
            coinView.show2(resp.getGuaguaguo, resp.userGuaguaguo - resp.getGuaguaguo, true, false, false, false) {
                onEnd()
            }
        }
    }


}

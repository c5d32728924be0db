/*
 * Gathers quality metrics for one live room screen and reports them through
 * LiveQualityInspectEventHelper. Constructing the helper registers it on the activity lifecycle.
 * ON_CREATE logs how often this live has been re-entered, starts a timer, and subscribes to the
 * event bus and three view models. Those subscriptions log the enter time, or the first failed
 * API, and bump counters for stalls, emotions and questions. ON_DESTROY flushes the counters and
 * the stay time. All observers are bound to the activity, so the counters last exactly one
 * activity instance.
 */
package com.bytedance.minddance.android.live.home.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.lifecycleAwareLazy
import com.airbnb.mvrx.viewModel
import com.bytedance.minddance.android.live.api.event.LiveQualityInspectEventHelper
import com.bytedance.minddance.android.live.home.LiveHomeActivity
import com.bytedance.minddance.android.live.home.LiveRoomState
import com.bytedance.minddance.android.live.home.vm.InteractionVideoState
import com.bytedance.minddance.android.live.home.vm.LiveHomeState
import com.bytedance.minddance.android.live.home.vm.LiveHomeViewModel
import com.bytedance.minddance.android.live.home.vm.LiveInteractionState
import com.bytedance.minddance.android.live.home.vm.LiveInteractionViewModel
import com.bytedance.minddance.android.live.home.vm.LiveVideoViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.UUID

/**
 * Registering in init means the helper must be created with the activity; an observer added later
 * still gets ON_CREATE because the lifecycle registry replays events up to the current state.
 */
class LiveHomeQualityInspectHelper(private val activity: LiveHomeActivity) : LifecycleObserver {

    //开播到进入直播间花多久
    private var startTimeMillis: Long = 0
    //直播间卡顿次数
    private var videoLoadCount = 0
    //表情发送次数
    private var emotionSentCount = 0
    //表情展示次数
    private var emotionShownCount = 0
    //题目显示次数
    private var questionShowCount = 0
    //题目提交次数
    private var questionSubmitCount = 0
    //题目做对次数
    private var questionCorrectCount = 0


    /**
     * Each lazy resolves its view model from the activity on first access, which happens in
     * onCreate.
     */
    private val interactionViewModelLazy: lifecycleAwareLazy<LiveInteractionViewModel> = activity.viewModel()
    private val homeViewModelLazy: lifecycleAwareLazy<LiveHomeViewModel> = activity.viewModel()
    private val videoViewModelLazy: lifecycleAwareLazy<LiveVideoViewModel> = activity.viewModel()

    private val interactionViewModel: LiveInteractionViewModel by interactionViewModelLazy
    private val homeViewModel: LiveHomeViewModel by homeViewModelLazy
    private val videoViewModel: LiveVideoViewModel by videoViewModelLazy

    init {
        activity.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {

        // Key joining id and type, so the re-enter count only carries over when both match the
        // stored key.
        val liveId = "${LiveRoomState.liveId}-${LiveRoomState.liveType}"

        // The stored pair is (key, count). First entry into a live logs 0 and stores 1, and
        // re-entering the same live logs 1 and stores 2. Entering a different live resets to 0 and
        // 1.
        val state = LiveHomeQualityInspectStarter.getQualityInspectState()
        val counter = state?.takeIf { it.first == liveId }
        if (counter != null) {
            LiveQualityInspectEventHelper.logDevLiveReenterCount(
                LiveRoomState.liveId,
                LiveRoomState.liveType,
                LiveRoomState.appId,
                counter.second
            )
            LiveHomeQualityInspectStarter.setQualityInspectState(Pair(liveId, counter.second + 1))
        }else{
            LiveQualityInspectEventHelper.logDevLiveReenterCount(
                LiveRoomState.liveId,
                LiveRoomState.liveType,
                LiveRoomState.appId,
                0
            )
            LiveHomeQualityInspectStarter.setQualityInspectState(Pair(liveId, 1))
        }


        startTimeMillis = System.currentTimeMillis()

        // Every emission on this channel logs the elapsed time with no error, so repeated
        // emissions produce repeated logs.
        LiveEventBus.get<Any>("live_ready_to_start").observe(activity, Observer {
            val enterTime = System.currentTimeMillis()-startTimeMillis
            LiveQualityInspectEventHelper.logDevLiveEnterStatus(
                LiveRoomState.liveId, LiveRoomState.liveType, enterTime.toString(),
                lessonId = LiveRoomState.appId
            )
        })

        // A random UUID gives each helper instance its own unique subscription id; only a Fail
        // result is logged, with the elapsed time at failure.
        interactionViewModel.selectSubscribe(activity, LiveInteractionState::legoData, UniqueOnly("${UUID.randomUUID()}_${javaClass.name}")){
            if (it is Fail){
                val enterTime = System.currentTimeMillis()-startTimeMillis
                LiveQualityInspectEventHelper.logDevLiveEnterStatus(
                    LiveRoomState.liveId, LiveRoomState.liveType, enterTime.toString(),
                    lessonId = LiveRoomState.appId, errorMsg = it.error.message, failedApiName = "legoData"
                )
            }
        }

        // Runs on any change of the three properties and reports only the first failure, in the
        // order enter, check, detail. If enter and detail both failed, only "enter" is logged. A
        // Fail that persists is logged again whenever another of the three changes.
        homeViewModel.selectSubscribe(activity,LiveHomeState::enterRoomState, LiveHomeState::xRoomData, LiveHomeState::classDetail){enterRoomState, xRoomData, classDetail ->
            val enterTime = System.currentTimeMillis()-startTimeMillis
            if (enterRoomState is Fail){
                LiveQualityInspectEventHelper.logDevLiveEnterStatus(
                    LiveRoomState.liveId, LiveRoomState.liveType, enterTime.toString(),
                    lessonId = LiveRoomState.appId, errorMsg = enterRoomState.error.message, failedApiName = "enter"
                )
            } else if (xRoomData is Fail){
                LiveQualityInspectEventHelper.logDevLiveEnterStatus(
                    LiveRoomState.liveId, LiveRoomState.liveType, enterTime.toString(),
                    lessonId = LiveRoomState.appId, errorMsg = xRoomData.error.message, failedApiName = "check"
                )
            } else if (classDetail is Fail){
                LiveQualityInspectEventHelper.logDevLiveEnterStatus(
                    LiveRoomState.liveId, LiveRoomState.liveType, enterTime.toString(),
                    lessonId = LiveRoomState.appId, errorMsg = classDetail.error.message, failedApiName = "detail"
                )
            }
        }

        videoViewModel.selectSubscribe(activity,InteractionVideoState::videoLoadState){
            // Only a load state of 2 counts as a stall; every other value is ignored.
            if (it == 2){
                videoLoadCount++
            }
        }

        // These bus observers ignore the payload and only count emissions while the activity is
        // alive.
        LiveEventBus.get<Any>("live_send_emotion").observe(activity, Observer {
            emotionSentCount++
        })

        LiveEventBus.get<Any>("live_show_emotion").observe(activity, Observer {
            emotionShownCount++
        })

        LiveEventBus.get<Any>("live_question_show").observe(activity, Observer {
            questionShowCount++
        })

        LiveEventBus.get<Any>("live_question_submit").observe(activity, Observer {
            questionSubmitCount++
        })

        LiveEventBus.get<Any>("live_question_correct").observe(activity, Observer {
            questionCorrectCount++
        })
    }

    /**
     * Reports every counter once, with the values reached since onCreate.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        //卡顿次数
        LiveQualityInspectEventHelper.logDevLiveStallCount(
            LiveRoomState.liveId, LiveRoomState.liveType, LiveRoomState.appId, videoLoadCount
        )
        // Milliseconds since onCreate, narrowed to Int for the stay-time log together with
        // totalOffset.
        val enterTime = System.currentTimeMillis()-startTimeMillis
        LiveQualityInspectEventHelper.logDevLiveStayTime(
            LiveRoomState.liveId, LiveRoomState.liveType, LiveRoomState.appId,LiveRoomState.totalOffset.toInt(),enterTime.toInt()
        )
        //表情
        LiveQualityInspectEventHelper.logDevLiveMemeStatus(
            LiveRoomState.liveId, LiveRoomState.liveType, LiveRoomState.appId,emotionSentCount,emotionShownCount
        )
        //题目
        LiveQualityInspectEventHelper.logDevLiveQuestion(
            LiveRoomState.liveId, LiveRoomState.liveType, questionCorrectCount, LiveRoomState.appId,questionShowCount,questionSubmitCount
        )
    }

}

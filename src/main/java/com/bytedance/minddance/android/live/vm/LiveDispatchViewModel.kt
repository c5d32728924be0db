/*
 * Schedules timed interaction tasks along a live session's play timeline on a main-thread Handler,
 * and keeps the MvRx live state and the video player in step with that timeline. setupPlayer must
 * run before setupLegoVideoModuleData, because building the task list touches the lateinit player.
 * populateTaskList builds the tasks, then dispatch posts each one by comparing it with the current
 * play time. A task that fires reaches runTask, which holds the interaction state until its quiz
 * time runs out and then calls finishInteraction, which dispatches again. startCheckProgress adds
 * a two-second poll that re-derives the state and seeks the video when it drifts.
 */
package com.bytedance.minddance.android.live.vm

import android.os.Handler
import android.os.Looper
import com.bytedance.minddance.android.lego.model.InteractionData
import com.bytedance.minddance.android.common.player.VideoPlayer
import com.bytedance.minddance.android.common.utils.Logger
import com.bytedance.minddance.android.er.question.api.InteractionTask
import com.bytedance.minddance.android.live.LiveSessionStore
import com.bytedance.minddance.android.live.LiveSessionStore.LiveSessionManager
import com.bytedance.minddance.android.live.state.EndLiveState
import com.bytedance.minddance.android.live.state.IdleLiveState
import com.bytedance.minddance.android.live.state.InteractionLiveState
import com.bytedance.minddance.android.live.state.LiveState
import com.bytedance.minddance.android.live.state.WaitingLiveState
import com.bytedance.minddance.android.live.utils.LiveTimeUtils
import com.bytedance.minddance.android.live.utils.ViewUtils
import com.ss.android.ex.ui.mvrx.core.MvRxViewModel
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class LiveDispatchViewModel(state: LiveDispatchState) : MvRxViewModel<LiveDispatchState>(state) {

    private val TAG = "LiveDispatchViewModel"
    /**
     * Subscription of the two-second poll; replaced by each startCheckProgress call and disposed
     * in onCleared.
     */
    private var disposable: Disposable? = null
    //互动任务列表
    private val interactionTaskList = LinkedList<InteractionTask>()
    /**
     * Holds every task for the whole session so dispatch can re-post them all, while
     * interactionTaskList shrinks as runTask removes each task that fires.
     */
    private val originTaskList = LinkedList<InteractionTask>()
    /**
     * Runs on the main looper, so task callbacks, poll work and player calls all happen on the UI
     * thread; cancelDispatch empties it of every pending runnable at once.
     */
    private val interactionDispatchHandler = Handler(Looper.getMainLooper())
    private var legoVideoModuleData: InteractionData? = null

    /**
     * Sum of quizTime over tasks whose window had fully passed at the last dispatch; reset to 0
     * there and read by getInteractionCostTime.
     */
    private var doneInteractionTime: Long = 0

    /**
     * Set by dispatch to how far into its window an in-progress task already is, or 0 when none
     * is; if several tasks qualify, the last one in the list wins.
     */
    var resumeTaskElapseTime: Long = 0

    var currentInteractionTask: InteractionTask? = null

    private var singleInteractionStartTime: Long = 0

    /**
     * Lets hasTaskLeft report work remaining before any task list exists.
     */
    private var hasPopulateTask = false

    private lateinit var videoPlayer: VideoPlayer

    /**
     * selectSubscribe only forwards changes of the liveState property, so repeated setState calls
     * with the same state do not reach the subscriber.
     */
    fun subscriberLiveState(subscriber: (liveState: LiveState) -> Unit) {
        selectSubscribe(LiveDispatchState::liveState) {
            subscriber(it)
        }
    }

    /**
     * 设置互动资源相关
     */
    fun setupLegoVideoModuleData(legoVideoModuleData: InteractionData) {
        // Called again with new data, the task lists are rebuilt from scratch and the handler is
        // re-dispatched.
        Logger.debug(TAG, "setupLegoVideoModuleData, legoDataSize: ${legoVideoModuleData.models?.size}")
        this.legoVideoModuleData = legoVideoModuleData
        populateTaskList()
    }

    /**
     * 生成互动资源列表
     */
    private fun populateTaskList() {
        Logger.debug(TAG, "populateTaskList start")
        interactionTaskList.clear()
        originTaskList.clear()
        // Sorting by model time matters because the shift below adds up the quiz times of all
        // earlier tasks.
        val models = legoVideoModuleData?.models?.sortedBy { it.time }

        var totalQuestionTime: Long = 0
        // Counted from the unsorted list; equals the number of sorted models, or 0 when there is
        // no data.
        val questionCount = legoVideoModuleData?.models?.size ?: 0
        models?.forEachIndexed { index, interactionModel ->
            val interactionTime = interactionModel.time.toLong()
            val duration = LiveTimeUtils.getQuizDuration(interactionModel)
            // The trailing lambda routes the task's callback into runTask; a missing option text
            // becomes an empty name.
            val task = InteractionTask(interactionModel.option?.let { it.text.toString() } ?: "", interactionTime,
                    interactionModel.type, false, interactionModel, index, duration, 0, questionCount) {
                runTask(it)
            }
            totalQuestionTime += duration
            interactionTaskList.add(task)
        }
        LiveSessionStore.LiveSessionManager.setTotalInteractionTime(totalQuestionTime)
        LiveSessionStore.LiveSessionManager.setVideoDuration(legoVideoModuleData?.duration?.toLong() ?: 0)
        // Shifts each task later by the quiz time of all tasks before it, because the play
        // timeline pauses the video during quizzes. Example: times 10000 and 30000 with durations
        // 5000 and 8000 become 10000 and 35000, and actualTime ends at 13000.
        var actualTime: Long = 0
        interactionTaskList.forEach {
            val originTime = it.actionTime
            it.actionTime = it.actionTime + actualTime
            actualTime += it.quizTime
            Logger.info(TAG, "interactionTime ${ViewUtils.formatTime(it.actionTime)} ${it.actionTime}" +
                    ", original: $originTime actual: ${it.actionTime} accumulative: $actualTime")
        }
        originTaskList.addAll(interactionTaskList)
        hasPopulateTask = true
        // Needs setupPlayer first; otherwise the lateinit videoPlayer throws
        // UninitializedPropertyAccessException.
        ViewUtils.syncVideoPlayer(videoPlayer)
        dispatch()
    }

    private fun runTask(interactionTask: InteractionTask) {
        // Removing the task stops hasTaskLeft and checkLiveState from counting it, while
        // originTaskList keeps it for the next dispatch.
        interactionTaskList.remove(interactionTask)
        Logger.debug(TAG, " run task: interaction ${interactionTask.actionTime} delayTime ${interactionTask.delayTime} realDelay ${interactionTask.realDelay} " +
                "followed ${interactionTask.followed} detail ${interactionTask.detail}")
        currentInteractionTask = interactionTask
        //添加延时
        if (interactionTask.delayTime > 0) {
            // A positive delay grows by the wall-clock time spent between dispatch and the task
            // actually running.
            interactionTask.delayTime += System.currentTimeMillis() - interactionTask.dispatchTime
        }
        singleInteractionStartTime = System.currentTimeMillis()
        LiveSessionManager.setLiveState(InteractionLiveState)
        setState { copy(liveState = InteractionLiveState, task = interactionTask) }
        Logger.debug(TAG, "followed  ${interactionTask.followed} time ${interactionTask.actionTime} delay ${interactionTask.delayTime} real ${interactionTask.realDelay}")
        // Elapsed time is measured on the wall clock from the session start plus the shifted
        // actionTime. Example: 40000 ms since start, actionTime 35000 and quizTime 8000 give
        // elapse 5000 and remain 3000. A negative remainTime is treated by Handler as no delay.
        val elapseTime = LiveSessionManager.currentTime() - (LiveSessionManager.startTime() + interactionTask.actionTime)
        val remainTime = interactionTask.quizTime - elapseTime
        Logger.info(TAG, "runTask elapseTime:$elapseTime remainTime:$remainTime")
        // When the quiz time is used up, the state is re-dispatched and the video is paused.
        interactionDispatchHandler.postDelayed({
            finishInteraction()
            videoPlayer.pause()
        }, remainTime)
        videoPlayer.play()
    }

    fun finishInteraction() {
        Logger.info(TAG, "finishInteraction")
        // Clearing the task also drops its quizTime from getInteractionCostTime before dispatch
        // recounts the completed tasks.
        currentInteractionTask = null
        singleInteractionStartTime = 0
        dispatch()
    }

    /**
     * 停止互动消息互动倒计时
     */
    private fun cancelDispatch() {
        Logger.debug(TAG, "cancelDispatch")
        interactionDispatchHandler.removeCallbacksAndMessages(null)
    }

    /**
     * 分发互动
     */
    fun dispatch() {
        // Drops every pending runnable first, including the end-of-quiz timer and queued poll
        // work, so tasks are never posted twice.
        cancelDispatch()
        doneInteractionTime = 0
        resumeTaskElapseTime = 0
        var newLiveState: LiveState? = null
        val currentPlayTime = LiveSessionStore.LiveSessionManager.currentPlayTime()
        Logger.info(TAG, "dispatch currentPlayTime:$currentPlayTime")
        // Each task is sorted by the play time. If it has not started yet, it is posted with the
        // remaining gap as delay. If it is inside its window, it runs now and newLiveState becomes
        // interaction. If its window is over, only its quizTime is counted. Example: at play time
        // 40000, a task at 35000 with quizTime 8000 is in progress with resumeTaskElapseTime 5000.
        originTaskList.forEach { interactionTask ->
            interactionTask.dispatchTime = System.currentTimeMillis()
            interactionTask.elapseTime = 0
            when {
                interactionTask.actionTime >= currentPlayTime -> {
                    //任务未开始
                    Logger.info(TAG, "dispatch interactionTask ${interactionTask.name} dispatch later: ${interactionTask.actionTime - currentPlayTime}")
                    interactionDispatchHandler.postDelayed(interactionTask, interactionTask.actionTime - currentPlayTime)
                }
                interactionTask.actionTime + interactionTask.quizTime >= currentPlayTime -> {
                    //当前应该显示的任务
                    resumeTaskElapseTime = currentPlayTime - interactionTask.actionTime
                    Logger.info(TAG, "dispatch interactionTask ${interactionTask.name} run right now resumeTaskElapseTime:$resumeTaskElapseTime")
                    interactionTask.elapseTime = resumeTaskElapseTime
                    interactionDispatchHandler.post(interactionTask)
                    newLiveState = InteractionLiveState
                }
                else -> {
                    //已完成的任务
                    doneInteractionTime += interactionTask.quizTime
                    Logger.info(TAG, "dispatch interactionTask ${interactionTask.name} task have missed  doneInteractionTime${doneInteractionTime}")
                }
            }
        }

        // With no task in progress, the state comes from wall-clock session bounds; before the
        // start, dispatch is re-posted to run exactly at startTime.
        if (newLiveState == null) {
            newLiveState = if (LiveSessionManager.currentTime() < LiveSessionManager.startTime()) {
                interactionDispatchHandler.postDelayed({
                    this@LiveDispatchViewModel.dispatch()
                }, LiveSessionManager.startTime() - LiveSessionManager.currentTime())
                WaitingLiveState
            } else {
                if (LiveSessionManager.currentTime() >= LiveSessionManager.endTime()) {
                    EndLiveState
                } else {
                    IdleLiveState
                }
            }
        }
        Logger.info(TAG, "dispatch liveState:${LiveSessionManager.liveState()!!}")
        setLiveState(newLiveState!!)
    }

    /**
     * Only tasks not yet run are checked, and a task starting exactly at currentPlayTime still
     * counts as left.
     */
    fun hasTaskLeft(currentPlayTime: Long): Boolean {
        if (!hasPopulateTask) {
            return true
        }
        var hasLeft = false
        interactionTaskList.forEach {
            if (it.actionTime >= currentPlayTime) {
                hasLeft = true
                return@forEach
            }
        }
        return hasLeft
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
        // Removes all posted tasks and timers so none fire after the ViewModel is cleared.
        interactionDispatchHandler.removeCallbacksAndMessages(null)
    }

    fun setupPlayer(videoPlayer: VideoPlayer) {
        this.videoPlayer = videoPlayer
    }

    /**
     * 检查视频进度是否对齐
     */
    fun startCheckProgress() {
        Logger.info(TAG, "startCheckVideoProgress")
        disposable?.dispose()
        // interval emits off the main thread by default, so each tick is moved onto the main
        // handler before it touches the player or the state.
        disposable = Observable.interval(2, TimeUnit.SECONDS).subscribe({
            interactionDispatchHandler.post {
                checkLiveState()
                checkVideoProgress()
            }
        }, {
            Logger.info(TAG, "startCheckVideoProgress error ${it.message}")
        })
    }

    /**
     * 1、如果不在直播时间
     *      1.1、没有开始，则设置为等待直播状态
     *      1.2、已经结束，则设置为结束直播状态
     * 2、在直播时间内
     *      2.1、查看当前互动任务是否为null，如果不为null，则设置为当前正在互动状态
     *      2.2、如果为null，遍历所有互动任务，查看是否有互动任务在可互动状态，如果是，则设置为可互动状态
     *      2.3、如果都不是，则设置为当前正在直播状态
     */
    private fun checkLiveState() {
        ViewUtils.syncVideoPlayer(videoPlayer)
        if (!LiveSessionManager.isBegin()) {
            Logger.info(TAG, "checkLiveState setLiveState ${WaitingLiveState} ")
            setLiveState(WaitingLiveState)
            return
        }
        if (LiveSessionManager.isEnd()) {
            Logger.info(TAG, "checkLiveState setLiveState ${EndLiveState} ")
            setLiveState(EndLiveState)
            return
        }
        // isShowing stops the idle fallback from overriding an interaction state set in the
        // branches below.
        var isShowing = false
        val currentPlayTime = LiveSessionManager.currentPlayTime()
        when {
            currentInteractionTask != null -> {
                Logger.info(TAG, "checkLiveState setLiveState ${InteractionLiveState} ")
                setLiveState(InteractionLiveState)
                isShowing = true
            }
            else -> {
                // Uses the same window test as dispatch, but only over tasks still waiting to run,
                // so a task that has fired counts only through currentInteractionTask.
                interactionTaskList.forEach {
                    Logger.info(TAG, "checkLiveState forEach interactionTask ${it.name} actionTime:${it.actionTime} quizTime:${it.quizTime} currentPlayTime:$currentPlayTime")
                    when {
                        it.actionTime >= currentPlayTime -> {
                            Logger.info(TAG, "checkLiveState forEach interactionTask ${it.name} not yet")
                        }
                        it.actionTime + it.quizTime >= currentPlayTime -> {
                            Logger.info(TAG, "checkLiveState forEach ${IdleLiveState} interactionTask ${it.name} showing")
                            setLiveState(InteractionLiveState)
                            isShowing = true
                        }
                        else -> {
                            Logger.info(TAG, "checkLiveState forEach ${IdleLiveState} interactionTask ${it.name} unknown")
                        }
                    }
                }
            }
        }
        if (!isShowing) {
            Logger.info(TAG, "checkLiveState setLiveState ${IdleLiveState} ")
            setLiveState(IdleLiveState)
        }
    }

    private fun setLiveState(nextState: LiveState) {
        withState {
            // Writes to the store and the MvRx state only when the state actually changes, so
            // repeated calls from the poll stay no-ops.
            if (it.liveState != nextState) {
                Logger.info(TAG, "setLiveState lastState:${LiveSessionManager.liveState()} nextState:$nextState")
                LiveSessionManager.setLiveState(nextState)
                setState { copy(liveState = nextState) }
            } else {
                Logger.info(TAG, "setLiveState curState:${LiveSessionManager.liveState()} ")
            }
        }
    }

    /**
     * 检查视频进度是否OK
     * 1、没开始，或者已经结束，不校验
     * 2、对比误差+- 3S以内，Pass
     * 3、超过误差，调整视频进度
     */
    private fun checkVideoProgress(): Boolean {
        Logger.info(TAG, "checkVideoProgress isBegin:${LiveSessionManager.isBegin()}" +
                "  isEnd:${LiveSessionManager.isEnd()} currentLiveTime:${LiveSessionManager.currentPlayTime()}")
        //没开始，或者已经结束，不校验
        if (!LiveSessionManager.isBegin() || LiveSessionManager.isEnd()) {
            return false
        }
        // A play time of zero or less means nothing has played yet, so there is nothing to
        // compare.
        if (LiveSessionManager.currentPlayTime() <= 0) {
            return false
        }
        val diffTime = getVideoDiffTime()
        // Drift within 3000 ms either way is tolerated. Example: expected 47000 and player at
        // 43000 give a diff of 4000, so the player seeks forward to 47000. The return value is
        // true only when a seek was issued.
        if (abs(diffTime) > 3 * 1000) {
            val videoTime = videoPlayer.currentPosition()
            Logger.info(TAG, "checkVideoProgress --- videoTime:$videoTime diffTime:$diffTime")
            videoPlayer.seekTo(videoTime + diffTime) {
            }
            //调整视频进度
            return true
        }
        return false
    }

    /**
     * The expected video position is play time minus the quiz time used so far; a positive result
     * means the video lags behind, a negative one means it runs ahead.
     */
    fun getVideoDiffTime(): Int {
        val costQuestionTime = getInteractionCostTime()
        val videoProgressTime = (LiveSessionManager.currentPlayTime() - costQuestionTime).toInt()
        val videoTime = videoPlayer.currentPosition()
        Logger.info(TAG, "checkVideoProgress costQuestionTime:$costQuestionTime" +
                " videoProgressTime:$videoProgressTime videoTime:$videoTime")
        return (videoProgressTime - videoTime)
    }

    /**
     * 获取当前科目互动，已经消耗的时间
     */
    fun getInteractionCostTime(): Long {
        // The local copy shadows the field, so adding the current task's time never changes the
        // stored total.
        var doneInteractionTime = doneInteractionTime
        Logger.info(TAG, "getInteractionCostTime() called 1 time$doneInteractionTime")
        if (currentInteractionTask != null) {
            // The in-progress task counts with its full quizTime, not just the part already
            // elapsed.
            doneInteractionTime += currentInteractionTask?.quizTime ?: 0
        }
        Logger.info(TAG, "getInteractionCostTime() called 2 time$doneInteractionTime")
        return doneInteractionTime
    }
}

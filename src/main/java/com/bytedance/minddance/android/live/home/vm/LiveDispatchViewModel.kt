/*
 * Schedules timed interaction tasks against a live stream clock, pausing the video while each one
 * is shown and publishing the resulting live state to the MvRx store and to the global
 * LiveRoomState. setVideoPlayer has to be called before setupLegoVideoModuleData, because building
 * the task list reads the lateinit player and then calls dispatch. dispatch compares every task
 * with LiveRoomState.elapsedMillis and posts it to mainHandler now, later, or not at all. A
 * running task pauses the player and posts its own finish, and finishing calls dispatch again.
 * Separately, a two-second poll on checkHandler corrects the state and seeks the player when it
 * drifts more than two seconds from the live timeline.
 */
package com.bytedance.minddance.android.live.home.vm

import android.os.Handler
import android.os.Looper
import com.bytedance.minddance.android.er.question.api.InteractionTask
import com.bytedance.minddance.android.live.home.LiveRoomState
import com.bytedance.minddance.android.live.home.component.TextureVideoView
import com.bytedance.minddance.android.live.home.state.EndedState
import com.bytedance.minddance.android.live.home.state.LiveState
import com.bytedance.minddance.android.live.home.state.LoadingState
import com.bytedance.minddance.android.live.home.state.PausedState
import com.bytedance.minddance.android.live.home.state.PlayingState
import com.bytedance.minddance.android.live.home.utils.LiveTimings
import com.bytedance.minddance.android.live.home.utils.LiveUtils
import com.bytedance.minddance.android.model.InteractionComponent2
import com.bytedance.minddance.android.model.VideoModule
import com.dallaren.android.log.LogDelegator
import com.ss.android.ex.ui.mvrx.core.MvRxViewModel
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.Comparator
import java.util.LinkedList
import java.util.concurrent.TimeUnit

class LiveDispatchViewModel(state: LiveDispatchState) : MvRxViewModel<LiveDispatchState>(
    state
) {

    private lateinit var videoPlayer: TextureVideoView;
    private val logTag = "LiveDispatchViewModel";

    private var legoModuleData: VideoModule? = null


    /**
     * Holds tasks that have not run yet; runTask removes a task when it starts. allTasks keeps the
     * full list, which dispatch walks on each call.
     */
    private val pendingTasks = LinkedList<InteractionTask>()
    private val allTasks = LinkedList<InteractionTask>()
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Kept apart from mainHandler so that cancelDispatch, which clears every mainHandler callback,
     * leaves the progress-check retries alone.
     */
    private val checkHandler = Handler(Looper.getMainLooper())

    /**
     * Non-null only from runTask until finishInteraction, which marks an interaction as on screen.
     */
    var currentTask: InteractionTask? = null
        private set

    /**
     * How far into an already-started task the live clock is; dispatch resets it to 0 and sets it
     * again only for a task caught mid-window.
     */
    private var resumeElapseTime = 0L;
    /**
     * Sum of the delays of tasks whose whole window has already passed, subtracted from live time
     * to get the expected video position.
     */
    private var doneInteractionTime = 0L;
    private var taskStartTime = 0L;
    private var taskListReady = false;


    private var progressDisposable: Disposable? = null;

    /**
     * Any value set here is reset to 0 by the next dispatch.
     */
    fun setResumeElapseTime(elapseTime: Long) {
        resumeElapseTime = elapseTime;
    }

    fun getCurrentResumeTime() : Long{
        return resumeElapseTime;
    }

    fun setupLegoVideoModuleData(legoVideoModuleData: VideoModule) {
        LogDelegator.i(logTag, "setupLegoVideoModuleData, legoDataSize: ${legoVideoModuleData.bindings?.size}");
        legoModuleData = legoVideoModuleData
        populateTaskList();
    }

    /**
     * Forwards only liveState changes from the store to the caller.
     */
    fun subscriberLiveState(subscriber: (LiveState) -> Unit) {
        selectSubscribe(LiveDispatchState::liveState) {
            subscriber(it);
        };
    }

    private fun populateTaskList() {
        LogDelegator.i(logTag, "populateTaskList start");
        pendingTasks.clear();
        allTasks.clear();
        cancelDispatch()
        // Sorting the bindings in place first means each task's index follows start order, which
        // the cumulative shift below relies on.
        legoModuleData?.let { it.bindings = it.bindings?.sortedWith(TaskComparator()) }
        var totalQuestionTime = 0L
        val totalQuestionCount = legoModuleData?.bindings?.size ?: 0;
        legoModuleData?.bindings?.forEachIndexed { index, it ->
            val startTime = it.startTime.toLong();
            val componentCode = it.componentCode;
            val questionBufferedTime = LiveTimings.getEstimatedLoadDuration(it)
            val task = InteractionTask(
                it.data?.questionId?.toString().orEmpty(),
                startTime,
                componentCode,
                false,
                it,
                index,
                questionBufferedTime,
                0L,
                totalQuestionCount
            ) {
                runTask(it)
            }
            task.answer = it.title
            totalQuestionTime += questionBufferedTime;
            pendingTasks.add(task);
        }
        // Publishes the summed estimated load durations; pauseOffset falls back to 0 when the
        // module has no duration.
        LiveRoomState.bufferedOffset = totalQuestionTime;
        LiveRoomState.pauseOffset = legoModuleData?.duration?.toLong()?:0;

        // Shifts each task by the delays of all earlier tasks, because the live clock keeps
        // running during each interaction. For example, tasks at 10000 and 30000 with delays 5000
        // and 8000 end up at 10000 and 35000, with a total of 13000.
        var totalDelayTime = 0L;
        pendingTasks.forEach {
            val originalTime = it.interactionTime
            it.interactionTime = it.interactionTime + totalDelayTime;
            totalDelayTime += it.delay;
            LogDelegator.d(
                logTag,
                "interactionTime ${LiveUtils.formatDuration(it.interactionTime)} ${it.interactionTime}, " +
                        "original: $originalTime actual: ${it.interactionTime} accumulative: $totalDelayTime"
            )
        };
        allTasks.addAll(pendingTasks)
        taskListReady = true;

        // Needs videoPlayer to have been set, otherwise the lateinit access throws.
        LiveUtils.logLiveTimeInfo(videoPlayer)
        dispatch();
    }

    private fun runTask(task: InteractionTask) {
        pendingTasks.remove(task);

        LogDelegator.i(
            logTag,
            " run task: interaction ${task.interactionTime} delayTime ${task.startTime} realDelay ${task.timeout} " +
                    "followed ${task.isFinished} " +
                    "detail ${task.interactionModel}"
        )
        currentTask = task;
        // When dispatch resumed the task mid-window, startTime holds the elapsed part, and the
        // time spent waiting in the handler since endTime is added. For example, startTime 5000
        // with endTime 300 ms ago gives a timeout of 5300. A fresh task keeps 0.
        task.timeout = if(task.startTime > 0){
            task.startTime + (System.currentTimeMillis() - task.endTime)
        }else{
            task.startTime;
        };
        taskStartTime = System.currentTimeMillis()
        LiveRoomState.liveState = LoadingState;
        setState {
            this.copy(
                liveState = LoadingState,
                interactionTask = task
            )
        }
        LogDelegator.i(
            logTag,
            "followed  ${task.isFinished} time ${task.interactionTime} delay ${task.startTime} real ${task.timeout}"
        )
        // The remaining display time is measured on the server clock. With delay 8000 and 5000 ms
        // already elapsed since the task's shifted start, the finish is posted 3000 ms later.
        val elapseTime = LiveRoomState.serverTime - (LiveRoomState.beginTime + task.interactionTime);
        val remainTime = task.delay - elapseTime;
        LogDelegator.d(logTag, "runTask elapseTime:$elapseTime remainTime:$remainTime")
        // This callback is cleared by any dispatch or cancelDispatch before it fires, since both
        // empty mainHandler.
        mainHandler.postDelayed({
            finishInteraction()
            videoPlayer.play();
        }, remainTime);
        videoPlayer.pause();
    }

    /**
     * Clears the current task and recomputes the whole schedule from the live clock, instead of
     * just moving to the next task.
     */
    fun finishInteraction() {
        LogDelegator.d(logTag, "finishInteraction")
        currentTask = null;
        taskStartTime = 0;
        dispatch();
    }

    /**
     * Rebuilds the schedule from scratch, so it is safe to call repeatedly. Each call cancels
     * earlier posts and recomputes doneInteractionTime and resumeElapseTime.
     */
    fun dispatch() {
        cancelDispatch();
        doneInteractionTime = 0;
        resumeElapseTime = 0;
        var currentPlayTime = LiveRoomState.elapsedMillis;
        LogDelegator.d(logTag, "dispatch currentPlayTime:$currentPlayTime");
        var nextState: LiveState? = null
        val list = allTasks;
        list.forEach {
            it.let {
                // endTime stamps when the task was scheduled, which runTask later uses to measure
                // the handler wait.
                it.endTime = System.currentTimeMillis();
                it.startTime = 0;
                // Three cases per task, shown here with current time 40000. A task at 45000 is
                // posted in 5000 ms. A task at 35000 with delay 8000 is still inside its window,
                // so it runs now with 5000 already elapsed. A task at 20000 with delay 8000 is
                // over, and its delay is added to doneInteractionTime.
                if (it.interactionTime >= currentPlayTime) {
                    LogDelegator.d(
                        logTag, "dispatch interactionTask ${it.sequence} " +
                                "dispatch later: ${it.interactionTime - currentPlayTime}"
                    )
                    mainHandler.postDelayed(it, it.interactionTime - currentPlayTime)
                } else if (it.interactionTime + it.delay > currentPlayTime) {
                    //本题应该展示,实际展示时间
                    resumeElapseTime = (currentPlayTime - it.interactionTime) ;
                    LogDelegator.d(
                        logTag, "dispatch interactionTask ${it.sequence} " +
                                "run right now resumeTaskElapseTime:$resumeElapseTime"
                    )
                    it.startTime = resumeElapseTime;
                    mainHandler.post(it);
                    nextState = LoadingState;
                } else {
                    doneInteractionTime += it.delay;
                    LogDelegator.d(
                        logTag,
                        "dispatch interactionTask ${it.sequence} task have missed  doneInteractionTime$doneInteractionTime"
                    )
                }
            }
        }
        // With no task in progress, the clock picks the state. Before the start, EndedState is
        // used and a new dispatch is timed for beginTime. At or after endTime the state is
        // PausedState, and otherwise PlayingState.
        if (nextState == null) {
            nextState = when {
                LiveRoomState.serverTime < LiveRoomState.beginTime -> {
                    mainHandler.postDelayed({ dispatch() }, LiveRoomState.beginTime - LiveRoomState.serverTime);
                    EndedState
                }
                LiveRoomState.serverTime >= LiveRoomState.endTime -> {
                    PausedState
                }
                else -> {
                    PlayingState
                }
            }
        }
        LogDelegator.d(logTag, "dispatch liveState:${LiveRoomState.liveState!!}");
        setLiveState(nextState!!);
        // Restarts the poll, so each dispatch also resets its two-second phase.
        startCheckVideoProgress();
    }

    private fun cancelDispatch() {
        LogDelegator.i(logTag, "cancelDispatch");
        mainHandler.removeCallbacksAndMessages(null);
    }

    fun hasTaskAtOrAfter(time: Long): Boolean {
        if (!taskListReady) return true // 任务未初始化，安全策略
        // Looks only at tasks that have not run yet; a task already started or finished never
        // counts.
        return pendingTasks.any { it.interactionTime >= time }
    }

    override fun onCleared() {
        super.onCleared();
        progressDisposable?.dispose();
        mainHandler.removeCallbacksAndMessages(null);
        checkHandler.removeCallbacksAndMessages(null);
    }
    fun setVideoPlayer(videoPlayer: TextureVideoView) {
        this.videoPlayer = videoPlayer
    }
    /**
     * Disposes any earlier subscription, so only one poll runs at a time. Ticks arrive off the
     * main thread and are posted to checkHandler. On error the poll is restarted after 2000 ms.
     */
    fun startCheckVideoProgress() {
        LogDelegator.d(logTag,"startCheckVideoProgress")
        progressDisposable?.dispose();
        progressDisposable = Observable.interval(2, TimeUnit.SECONDS)
            .subscribe(
                { checkHandler.post { checkLiveState();checkVideoProgress(); } },
                {
                    LogDelegator.d(logTag,"startCheckVideoProgress error ${it.message}")
                    checkHandler.postDelayed({
                        startCheckVideoProgress()
                    },2000);
                }
            )
    }
    /**
     * Repairs the published state on every poll. Not started gives Ended, finished gives Paused,
     * and a current task or a pending task inside its window gives Loading. Otherwise the state is
     * Playing. The window end here is inclusive, while dispatch treats it as exclusive.
     */
    fun checkLiveState() {
        LiveUtils.logLiveTimeInfo(videoPlayer)
        if (!LiveRoomState.isStarted) {
            LogDelegator.d(logTag,"checkLiveState setLiveState ${EndedState} ")
            setLiveState(EndedState)
            return
        }
        if (LiveRoomState.isFinished) {
            LogDelegator.d(logTag,"checkLiveState setLiveState ${PausedState} ")
            setLiveState(PausedState)
            return
        }
        var exeQuiz = false
        val currentPlayTime = LiveRoomState.elapsedMillis;
        val hasCurrentTask = currentTask != null;
        if (hasCurrentTask) {
            LogDelegator.d(logTag,"checkLiveState setLiveState ${LoadingState} ")
            setLiveState(LoadingState)
            exeQuiz = true
        } else {
            pendingTasks.forEach {
                LogDelegator.d(logTag,
                    "checkLiveState forEach " +
                            "interactionTask ${it.sequence} actionTime:${it.interactionTime} quizTime:${it.delay} currentPlayTime:$currentPlayTime")
                if (it.interactionTime >= currentPlayTime) {
                    //not start
                    LogDelegator.d(logTag,"checkLiveState forEach interactionTask ${it.sequence} not yet")
                } else if (it.interactionTime + it.delay >= currentPlayTime) {
                    //have not finish
                    LogDelegator.d(logTag,"checkLiveState forEach ${PlayingState} interactionTask ${it.sequence} showing")
                    setLiveState(LoadingState)
                    exeQuiz = true
                } else {
                    //missed
                    LogDelegator.d(logTag,"checkLiveState forEach ${PlayingState} interactionTask ${it.sequence} unknown")
                }
            }
        }
        if (!exeQuiz){
            LogDelegator.d(logTag,"checkLiveState setLiveState ${PlayingState} ")
            setLiveState(PlayingState)
        }
    }

    /**
     * Writes only when the value differs from the store's current liveState, and mirrors every
     * change into LiveRoomState.liveState.
     */
    fun setLiveState(state: LiveState){
        withState {
            if (it.liveState != state){
                LogDelegator.d(logTag,"setLiveState lastState:${LiveRoomState.liveState} nextState:${state}")
                LiveRoomState.liveState = state;
                setState {
                    copy(
                        liveState = state
                    )
                }
            }else{
                LogDelegator.d(logTag,"setLiveState curState:${LiveRoomState.liveState} ")
            }
        }
    }

    /**
     * While a task runs, the target position freezes at that task's interaction time. For example,
     * elapsed 60000 minus doneInteractionTime 13000 gives 47000. A player at 44000 differs by
     * 3000, which is more than 2000, so it seeks to 47000. Differences of 2000 or less are
     * ignored.
     */
    private fun checkVideoProgress(): Boolean {
        LogDelegator.d(logTag,
            "checkVideoProgress isBegin:${LiveRoomState.isStarted} " +
                    " isEnd:${LiveRoomState.isFinished} currentLiveTime:${LiveRoomState.elapsedMillis}")
        if (!LiveRoomState.isStarted || LiveRoomState.isFinished) {
            return false;
        }
        if (LiveRoomState.elapsedMillis <= 0) {
            return false;
        }
        var reSeek = false;
        // while a task runs, the video should stand at that task's interaction time
        var elapseTime = currentTask?.let {
            LogDelegator.d(logTag,"checkVideoProgress1() called ${it.interactionTime}")
            it.interactionTime
        } ?: LiveRoomState.elapsedMillis;
        val videoProgressTime = elapseTime - doneInteractionTime;
        val videoTime = videoPlayer.getCurrentPosition();
        val diffTime = videoProgressTime - videoTime;
        LogDelegator.d(logTag,
            "checkVideoProgress1 --- diffTime:$diffTime  " +
                    "videoTime:$videoTime videoProgressTime:$videoProgressTime");
        if (kotlin.math.abs(diffTime) > 2000) {
            LogDelegator.d(logTag,"checkVideoProgress1 --- videoTime:$videoTime diffTime:$diffTime");
            videoPlayer.seekTo(videoProgressTime.toInt()) {
                LogDelegator.d(logTag,"checkVideoProgress1() called seek success");
            };
            reSeek = true
        }
        return reSeek;
    }
    /**
     * A positive result means the player is behind the live-derived position. This version also
     * subtracts the current task's full delay.
     */
    fun getProgressGap() : Int{
        val costQuestionTime = getInteractionCostTime2();
        var videoProgressTime = (LiveRoomState.elapsedMillis - costQuestionTime).toInt();
        val videoTime = videoPlayer.getCurrentPosition();
        LogDelegator.d(logTag,"checkVideoProgress costQuestionTime:$costQuestionTime videoProgressTime:$videoProgressTime videoTime:$videoTime")
        return videoProgressTime - videoTime;
    }

    /**
     * Adds the running task's whole delay, not just its elapsed part, to the delays of tasks
     * already passed.
     */
    fun getInteractionCostTime2(): Long {
        var costInteractionTime = doneInteractionTime;
        LogDelegator.d(logTag,"getInteractionCostTime() called 1 time$costInteractionTime");
        currentTask?.let {
            costInteractionTime += it.delay
        }
        LogDelegator.d(logTag,"getInteractionCostTime() called 2 time$costInteractionTime");
        return costInteractionTime
    }


    /**
     * Orders by startTime compared as Double. The cast means it works only on lists of
     * InteractionComponent2, and any other element type throws ClassCastException.
     */
    class TaskComparator<T> : Comparator<T> {
        override fun compare(lhs: T, rhs: T) =
            compareValues(
                (lhs as InteractionComponent2).startTime.toDouble(),
                (rhs as InteractionComponent2).startTime.toDouble()
            )
    }
}

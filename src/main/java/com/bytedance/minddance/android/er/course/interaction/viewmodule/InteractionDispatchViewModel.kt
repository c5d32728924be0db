/*
 * Turns a video module's interaction bindings into a queue of tasks ordered by time, and schedules
 * them on a main-looper handler relative to the current playback position. populateTaskList sorts
 * the bindings by start time and groups tasks that share one interaction time into a step,
 * numbering each task's progress within its step. dispatch posts the pending tasks as delayed
 * runnables. Each task is built with a callback to runTask, which removes the task from the queue
 * and publishes it through MvRx state. The seek, near-time and follow-up helpers pick a task,
 * cancel its posted callback and run it at once, so setupLegoVideoModuleData must come before any
 * dispatching.
 */
package com.bytedance.minddance.android.er.course.interaction.viewmodule

import android.os.Handler
import android.os.Looper
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.er.course.interaction.state.InteractionDispatchState
import com.bytedance.minddance.android.er.question.api.InteractionTask
import com.bytedance.minddance.android.model.InteractionComponent2
import com.bytedance.minddance.android.model.VideoModule
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ex.ui.mvrx.core.MvRxViewModel
import java.util.LinkedList
import kotlin.math.abs

class InteractionDispatchViewModel(
        initState: InteractionDispatchState) : MvRxViewModel<InteractionDispatchState>(initState) {

    companion object {
        /**
         * PatchProxy.proxy is called at the top of each method with this redirect; when its result
         * isSupported, the method returns early and skips its own body.
         */
        @JvmField
        @Suppress("UNUSED")
        var quickRedirect: ChangeQuickRedirect? = null
    }

    private var legoVideoData: VideoModule? = null

    /**
     * Mirrors the state's interactionStatus: 0 after clearing, 1 or 2 while a task runs (2 when
     * the task is auto-play), and 3 after finishInteraction.
     */
    private var interactionStatus = 0

    /**
     * Ordered by step, and by progress within a step; a task leaves the queue when it runs or when
     * a seek skips past it.
     */
    private val taskList: LinkedList<InteractionTask> = LinkedList()

    /**
     * Bound to the main looper, so posted tasks and the state updates they trigger run on the main
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    fun setupLegoVideoModuleData(legoVideoModuleData: VideoModule) {
        if (PatchProxy.proxy(arrayOf(legoVideoModuleData), this, quickRedirect, false, 4528).isSupported) {
            return
        }
        MLogger.logVerbose("DispatchLog", "setupLegoVideoModuleData, legoDataSize: ${legoVideoModuleData.bindings?.size}")
        legoVideoData = legoVideoModuleData
        populateTaskList()
    }

    fun populateTaskList() {
        if (PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 4529).isSupported) {
            return
        }
        MLogger.logVerbose("DispatchLog", "populateTaskList start")
        taskList.clear()
        legoVideoData?.let {
            // The sorted list is written back into the module, so the bindings keep this order for
            // everything that reads them later.
            it.bindings = it.bindings?.sortedWith(TaskTimeComparator<InteractionComponent2>())
        }
        // Every task receives the total binding count as its level.
        val maxTaskSize = legoVideoData?.bindings?.size ?: 0
        legoVideoData?.bindings?.forEachIndexed { index, binding ->
            val lastTask = taskList.peekLast()
            // A missing question id becomes an empty string.
            val task = InteractionTask(binding.data?.questionId?.toString() ?: "", binding.startTime.toLong(), binding.componentCode, binding.interactionType == "cover",
                    binding, index, level = maxTaskSize) { runTask(it) }

            // If the first two tasks share an interactionTime and the third differs, they get
            // step/progress 1/0, 1/1 and 2/0. Only the first task of a step stays unfinished, so
            // dispatch never posts followers; they run through runFollowTask.
            if (lastTask == null) { // first
                task.isFinished = false
                task.progress = 0

                task.currentStep = 1
            } else if (lastTask.interactionTime == task.interactionTime) {
                task.isFinished = true

                task.progress = lastTask.progress + 1
                task.currentStep = lastTask.currentStep
            } else {
                task.isFinished = false
                task.progress = 0

                task.currentStep = lastTask.currentStep + 1
            }
            taskList.add(task)
        }
    }

    /**
     * 先按当前播放时间派发，再移除早于指定步骤和进度的任务；autoRun 为 true 时立即执行剩余的第一个任务
     */
    fun dispatchAtPosition(currentPlayTime: Long, seekStep: Int, seekProgress: Int, autoRun: Boolean) {
        if (PatchProxy.proxy(arrayOf(currentPlayTime, seekStep, seekProgress, autoRun), this, quickRedirect, false, 4530).isSupported) {
            return
        }
        // Unfinished tasks more than 100 ms ahead are reposted before the skipped ones are pulled
        // below.
        dispatch(currentPlayTime)

        val iterator = taskList.iterator()
        val needRemove = mutableListOf<InteractionTask>()
        while (iterator.hasNext()) {
            val task = iterator.next()
            // Drops tasks in an earlier step, or in the same step with lower progress. For
            // example, seekStep 2 and seekProgress 1 drop all of step 1 and step 2 progress 0, and
            // keep step 2 progress 1.
            if (seekStep > task.currentStep || seekStep == task.currentStep && seekProgress > task.progress) {
                needRemove.add(task)
                handler.removeCallbacks(task)
            }
        }
        // Removal happens after the loop, so the list is never changed while it is being iterated.
        taskList.removeAll(needRemove)

        // The head is now the seek target; clearing isFinished lets a follower at that point be
        // posted by a later dispatch or run here. Does nothing on an empty queue.
        val curTask = taskList.peek() ?: return
        curTask.isFinished = false
        if (autoRun) {
            handler.removeCallbacks(curTask) // 移除当前task以便立刻执行
            // Its post was removed first, so the task does not fire a second time.
            curTask.run()
        }
    }

    /**
     * 根据当前播放时间（毫秒），派发大于该时间的交互任务。根据传入时间换算出应错开的delayTime
     */
    fun dispatch(currentPlayTime: Long) {
        if (PatchProxy.proxy(arrayOf(currentPlayTime), this, quickRedirect, false, 4531).isSupported) {
            return
        }
        // Clearing first keeps repeated calls from posting the same task twice.
        cancelDispatch()

        var curTask: InteractionTask?
        val iterator = taskList.iterator()
        while (iterator.hasNext()) {
            curTask = iterator.next()
            // The delay is the gap itself: at play time 4000, a task at 5000 is posted for 1000
            // ms. Tasks within 100 ms, already passed, or marked finished are not posted.
            if (curTask.interactionTime - currentPlayTime > 100 && !curTask.isFinished) {
                MLogger.logVerbose("DispatchLog", "post delay ${curTask.interactionTime - currentPlayTime} $curTask")
                handler.postDelayed(curTask, curTask.interactionTime - currentPlayTime)
            }
        }
    }

    /**
     * 取消所有已派发但尚未执行的任务
     */
    fun cancelDispatch() {
        if (PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 4532).isSupported) {
            return
        }
        MLogger.logVerbose("DispatchLog", "cancelDispatch")
        // A null token removes every callback and message queued on this handler.
        handler.removeCallbacksAndMessages(null)
    }

    private fun setInteractionStatus(status: Int) {
        if (PatchProxy.proxy(arrayOf(status), this, quickRedirect, false, 4533).isSupported) {
            return
        }
        MLogger.logVerbose("DispatchLog", "setInteractionStatus: $status")
        interactionStatus = status
        // The field and the state are kept in step.
        setState { copy(interactionStatus = status) }
    }

    private fun runTask(task: InteractionTask) {
        if (PatchProxy.proxy(arrayOf(task), this, quickRedirect, false, 4534).isSupported) {
            return
        }
        // Removes the task from the queue so later seeks, near-time checks and follow lookups no
        // longer see it.
        taskList.remove(task)
        MLogger.logVerbose("DispatchLog", " run task: interaction ${task.interactionTime} delayTime ${task.startTime} realDelay ${task.timeout} followed ${task.isFinished} detail ${task.interactionModel}")
        setState {
            // Observers of the state receive the task itself along with its status.
            copy(interactionStatus = if (task.isAutoPlay) 2 else 1,
                    interactionTask = task)
        }
        interactionStatus = if (task.isAutoPlay) 2 else 1
        MLogger.logVerbose("DispatchLog", "followed  ${task.isFinished} time ${task.interactionTime} delay ${task.startTime} real ${task.timeout}")
    }

    fun runTaskNearTime(timeout: Int): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(timeout), this, quickRedirect, false, 4535)
        if (result.isSupported) {
            return result.result as Boolean
        }
        for (task in taskList) {
            // Runs the first task in queue order whose time is at or after timeout, or within 500
            // ms of it. For timeout 10000, a task at 9600 qualifies (gap 400), while one at 9400
            // does not.
            if (task.interactionTime >= timeout || abs(timeout - task.interactionTime) < 500) {
                handler.removeCallbacks(task)
                task.run()
                return true
            }
        }
        return false
    }

    fun runFollowTask(task: InteractionTask?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(task), this, quickRedirect, false, 4537)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (task == null) {
            MLogger.logVerbose("DispatchLog", "followTask not found")
            return false
        }
        // Steps ascend along the queue, so the walk runs the next follower in the given task's
        // step and stops as soon as it reaches a later step.
        for (i in 0 until taskList.size) {
            val curTask = taskList[i]
            if (curTask.currentStep == task.currentStep && curTask.progress > task.progress) {
                MLogger.logVerbose("DispatchLog", "followTask found, run")
                handler.removeCallbacks(curTask)
                curTask.run()
                return true
            }
            if (curTask.currentStep > task.currentStep) {
                return false
            }
        }
        MLogger.logVerbose("DispatchLog", "followTask not found")
        return false
    }

    fun finishInteraction() {
        if (PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 4538).isSupported) {
            return
        }
        MLogger.logVerbose("DispatchLog", "finishInteraction")
        // Status 3 marks the interaction as finished.
        setInteractionStatus(3)
    }

    override fun onCleared() {
        if (PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 4539).isSupported) {
            return
        }
        super.onCleared()
        MLogger.logVerbose("DispatchLog", "clearData")
        // Pending posts, the queue and the module are dropped, and the state is reset, so no
        // queued task fires after clearing.
        handler.removeCallbacksAndMessages(null)
        taskList.clear()
        legoVideoData = null
        interactionStatus = 0
        setState { copy(interactionStatus = 0, interactionTask = null) }
    }

    fun setNeedReturnVideoStatus(needReturnVideo: Boolean) {
        if (PatchProxy.proxy(arrayOf(needReturnVideo), this, quickRedirect, false, 4540).isSupported) {
            return
        }
        MLogger.logVerbose("DispatchLog", "setNeedReturnVideoStatus: $needReturnVideo")
        // The flag is only forwarded into state.
        setState { copy(needReturnVideo = needReturnVideo) }
    }

    /**
     * Orders components by ascending startTime; sortedWith is stable, so equal start times keep
     * their binding order.
     */
    class TaskTimeComparator<T : InteractionComponent2> : Comparator<T> {
        companion object {
            @JvmField
            @Suppress("UNUSED")
            var quickRedirect: ChangeQuickRedirect? = null
        }

        override fun compare(o1: T, o2: T): Int {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(o1, o2), this, quickRedirect, false, 4545)
            if (result.isSupported) {
                return result.result as Int
            }
            return o1.startTime.compareTo(o2.startTime)
        }
    }
}

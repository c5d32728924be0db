/*
 * Handles the state in which one subwindow is on screen. Entering RUNNING takes the head of the
 * pending queue, shows it and may arm a timeout that dismisses it. When the task finishes, times
 * out or is cancelled, the machine moves to GAP if gapActive is set, and to OFF otherwise. A new
 * high-priority task may preempt the current one.
 */
package com.android.maya.redpacket.base.subwindow.manager;

import androidx.annotation.NonNull;

import com.android.maya.redpacket.base.subwindow.host.SubwindowLifecycle;

public class RunningStatusBehaviour extends AbsStatusBehaviour {

    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            logDebug("time out ! force close()");
            finishCurrent();
        }
    };

    RunningStatusBehaviour(@NonNull ManagerContext context, @NonNull StatusMachine statusMachine) {
        super(context, statusMachine);
    }

    /**
     * Precondition: status is RUNNING and currentTask is non-null, since dismiss() is called on it
     * directly.
     */
    void finishCurrent() {
        context.handler.removeCallbacks(timeoutRunnable);
        checkInvariant(statusMachine.getCurrentStatus() == MgrStatus.RUNNING);
        context.currentTask.dismiss();
        context.currentTask = null;

        // dismiss 可能间接改变了状态，所以这里需要再次判断当前是否还是 RUNNING
        if (statusMachine.getCurrentStatus() == MgrStatus.RUNNING) {
            settleAfterTask();
        }
    }

    private void settleAfterTask() {
        if (context.gapActive) {
            changeStatus(MgrStatus.GAP);
        } else {
            changeStatus(MgrStatus.OFF);
        }
    }

    @Override
    boolean tryEnqueue(@NonNull SubwindowLifecycle task) {
        /**
         * 规则
         * 1 当前有高优，新插入高优
         *   a 允许抢占 || 新任务 isBlocking -> 结束当前任务，重新插入
         *   b 其余 -> 进入队列
         * 2 当前无高优 && 新插入高优 -> 结束当前任务，重新插入
         */

        if (task.isHighPriority()) {
            // Example: the current task is not high priority and the new one is, so finishCurrent
            // moves to GAP or OFF and the task is enqueued again through that behaviour; in GAP it
            // is shown at once, while in OFF it only waits in the queue.
            if (!context.currentTask.isHighPriority()
                    || (context.currentTask.isHighPriority()
                    && (context.preemptAllowed || task.isBlocking()))) {
                finishCurrent();
                return statusMachine.currentBehaviour().tryEnqueue(task);
            } else {
                return super.tryEnqueue(task);
            }
        } else {
            return super.tryEnqueue(task);
        }
    }

    @Override
    void onLeave(MgrStatus toStatus) {
        checkInvariant(toStatus == MgrStatus.GAP
                || toStatus == MgrStatus.OFF);
        context.handler.removeCallbacks(timeoutRunnable);
    }

    @Override
    void onEnter(MgrStatus fromStatus) {
        // 每次进入 running 都再次确认删除定时器
        context.handler.removeCallbacks(timeoutRunnable);

        checkInvariant(fromStatus == MgrStatus.GAP || fromStatus == MgrStatus.IDLE);
        checkInvariant(!context.pendingQueue.isEmpty());

        // currentTask is set before show() so that a cancel() issued from inside show() already
        // finds this task as the current one.
        if (!context.pendingQueue.isEmpty()) {
            SubwindowLifecycle task = context.pendingQueue.poll();
            long delay = task.getDelayMillis();
            // A zero or negative delay arms no timeout, so the task stays until it is finished or
            // cancelled.
            if (delay > 0) {
                context.handler.postDelayed(timeoutRunnable, delay);
            }
            context.currentTask = task;
            task.show();
        } else {
            settleAfterTask();
        }
    }

    @Override
    void onTaskCancelled(SubwindowLifecycle task) {
        checkInvariant(context.currentTask != null);
        // The cancelled task is only dropped, not dismissed, before the machine settles into GAP
        // or OFF.
        if (context.currentTask != null && context.currentTask.equals(task)) {
            context.currentTask = null;
            settleAfterTask();
        }
    }
}

/*
 * Handles the pause between two shown subwindows. Entering GAP posts a check on the main-thread
 * handler after context.delayMillis. When the check fires, the machine moves to RUNNING if tasks
 * are queued, or to IDLE otherwise. Leaving GAP early removes the pending check, and a
 * high-priority task ends the pause at once.
 */
package com.android.maya.redpacket.base.subwindow.manager;

import androidx.annotation.NonNull;

import com.android.maya.redpacket.base.subwindow.host.SubwindowLifecycle;

public class GapStatusBehaviour extends AbsStatusBehaviour {

    private Runnable resumeRunnable = new Runnable() {
        @Override
        public void run() {
            context.handler.removeCallbacks(resumeRunnable);

            // gap 时间到了，看是否有队列任务
            if (!context.pendingQueue.isEmpty()) {
                // 有任务，running
                changeStatus(MgrStatus.RUNNING);
            } else {
                // 没任务，idle
                changeStatus(MgrStatus.IDLE);
            }
        }
    };

    GapStatusBehaviour(@NonNull ManagerContext context, @NonNull StatusMachine statusMachine) {
        super(context, statusMachine);
    }

    @Override
    boolean tryEnqueue(@NonNull SubwindowLifecycle task) {
        // High-priority tasks skip the capacity check and end the gap immediately; the resolver
        // may still turn the RUNNING request into IDLE if no queued task can be shown.
        if (task.isHighPriority()) {
            if (context.pendingQueue.offer(task)) {
                changeStatus(MgrStatus.RUNNING);
                return true;
            } else {
                return false;
            }
        }
        return super.tryEnqueue(task);
    }

    @Override
    void onLeave(MgrStatus toStatus) {
        context.handler.removeCallbacks(resumeRunnable);
        checkInvariant(toStatus == MgrStatus.OFF
                || toStatus == MgrStatus.RUNNING
                || toStatus == MgrStatus.IDLE);
    }

    @Override
    void onEnter(MgrStatus fromStatus) {
        checkInvariant(fromStatus == MgrStatus.OFF || fromStatus == MgrStatus.RUNNING);
        context.handler.postDelayed(resumeRunnable, context.delayMillis);
    }

    @Override
    void onTaskCancelled(SubwindowLifecycle task) {
        // gap 状态下不会执行到这里
        checkInvariant(false);
    }
}

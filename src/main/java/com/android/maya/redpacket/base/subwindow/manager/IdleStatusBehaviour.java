/*
 * Handles the state in which nothing is queued or shown: the first enqueued task is queued and the
 * machine is asked to move to RUNNING.
 */
package com.android.maya.redpacket.base.subwindow.manager;

import androidx.annotation.NonNull;

import com.android.maya.redpacket.base.subwindow.host.SubwindowLifecycle;

public class IdleStatusBehaviour extends AbsStatusBehaviour {

    public IdleStatusBehaviour(@NonNull ManagerContext context, @NonNull StatusMachine manager) {
        super(context, manager);
    }

    @Override
    boolean tryEnqueue(@NonNull SubwindowLifecycle task) {
        // The queue is expected to be empty here, so no capacity check is needed; setCapacity
        // keeps capacity at 1 or more.
        checkInvariant(context.pendingQueue.isEmpty());
        boolean result = context.pendingQueue.offer(task);
        changeStatus(MgrStatus.RUNNING);
        return result;
    }

    @Override
    void onLeave(MgrStatus toStatus) {
        checkInvariant(toStatus == MgrStatus.OFF || toStatus == MgrStatus.RUNNING);
    }

    @Override
    void onEnter(MgrStatus fromStatus) {
        // from gap to idle
        checkInvariant(fromStatus == MgrStatus.GAP);
    }

    @Override
    void onTaskCancelled(SubwindowLifecycle task) {
        checkInvariant(false);
    }
}

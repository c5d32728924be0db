/*
 * Handles the switched-off state: tasks are still queued up to capacity, but nothing is shown. The
 * only way out is GAP, after which queued tasks can run. A cancellation is never expected here.
 */
package com.android.maya.redpacket.base.subwindow.manager;

import androidx.annotation.NonNull;

import com.android.maya.redpacket.base.subwindow.host.SubwindowLifecycle;

public class OffStatusBehaviour extends AbsStatusBehaviour {

    OffStatusBehaviour(@NonNull ManagerContext context, @NonNull StatusMachine statusMachine) {
        super(context, statusMachine);
    }

    @Override
    boolean tryEnqueue(@NonNull SubwindowLifecycle task) {
        return super.tryEnqueue(task);
    }

    @Override
    void onLeave(MgrStatus toStatus) {
        checkInvariant(toStatus == MgrStatus.GAP);
    }

    @Override
    void onEnter(MgrStatus fromStatus) {
        checkInvariant(fromStatus == MgrStatus.GAP
                || fromStatus == MgrStatus.IDLE
                || fromStatus == MgrStatus.RUNNING);
    }

    @Override
    void onTaskCancelled(SubwindowLifecycle task) {
        // off 中不管是 插入 还是弹出，逻辑不会执行到这里
        checkInvariant(false);
    }
}

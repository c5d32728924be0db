/*
 * Base for the per-status strategies of the subwindow state machine: each subclass decides how a
 * new task is enqueued and how to react when its status is entered or left. All of them share one
 * ManagerContext and one StatusMachine. A status change goes through the machine, which calls
 * onLeave on the old behaviour and then onEnter on the new one.
 */
package com.android.maya.redpacket.base.subwindow.manager;

import android.util.Log;

import androidx.annotation.NonNull;

import com.android.maya.redpacket.base.subwindow.host.SubwindowLifecycle;

public abstract class AbsStatusBehaviour {

    private static boolean debugEnabled;

    private static boolean isDebugEnabled() {
        return debugEnabled;
    }

    ManagerContext context;

    StatusMachine statusMachine;

    AbsStatusBehaviour(@NonNull ManagerContext context, @NonNull StatusMachine statusMachine) {
        this.context = context;
        this.statusMachine = statusMachine;
    }

    /**
     * Default enqueue: refuses the task when the pending queue has reached capacity, otherwise
     * queues it and leaves the status unchanged.
     */
    boolean tryEnqueue(@NonNull SubwindowLifecycle task) {
        if (context.isFull() || !context.pendingQueue.offer(task)) {
            return false;
        }
        return true;
    }

    abstract void onLeave(MgrStatus toStatus);

    abstract void onEnter(MgrStatus fromStatus);

    abstract void onTaskCancelled(SubwindowLifecycle task);

    void changeStatus(MgrStatus status) {
        statusMachine.changeStatus(status);
    }

    /**
     * Throws only when debugEnabled is set; otherwise a false expression passes silently.
     */
    void checkInvariant(boolean expr) {
        if (isDebugEnabled() && !expr) {
            throw new AssertionError();
        }
    }

    void logDebug(String message) {
        if (debugEnabled) {
            Log.e("AbsStatusBehaviour", message);
        }
    }
}

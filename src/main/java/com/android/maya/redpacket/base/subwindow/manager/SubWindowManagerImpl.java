/*
 * Wires the state machine together: one shared ManagerContext, one behaviour per status, and
 * itself as resolver. Because of that, each change from IDLE or GAP to RUNNING first drops queued
 * tasks that ActivityCondition rejects. enqueue hands tasks to the current status's behaviour.
 * suspend and resume switch states and notify queued tasks, and cancel only reaches the task on
 * screen.
 */
package com.android.maya.redpacket.base.subwindow.manager;

import com.android.maya.redpacket.base.subwindow.host.SubwindowLifecycle;

import java.util.ArrayList;

public class SubWindowManagerImpl implements SubWindowManager,
        StatusMachine.StatusResolver {
    private ManagerContext context;

    private StatusMachine statusMachine;

    private ShowCondition condition;

    public SubWindowManagerImpl() {
        this(128);
    }

    public SubWindowManagerImpl(int capacity) {
        context = new ManagerContext();
        statusMachine = new StatusMachine();
        condition = new ActivityCondition();
        statusMachine.behaviours.put(MgrStatus.OFF, new OffStatusBehaviour(context, statusMachine));
        statusMachine.behaviours.put(MgrStatus.GAP, new GapStatusBehaviour(context, statusMachine));
        statusMachine.behaviours.put(MgrStatus.IDLE, new IdleStatusBehaviour(context, statusMachine));
        statusMachine.behaviours.put(MgrStatus.RUNNING, new RunningStatusBehaviour(context, statusMachine));
        setCapacity(capacity);
        setPreemptAllowed(false);
        statusMachine.setResolver(this);
    }

    public void setPreemptAllowed(boolean allowed) {
        context.preemptAllowed = allowed;
    }

    @Override
    public boolean enqueue(SubwindowLifecycle task) {
        if (task == null) {
            return false;
        }
        return statusMachine.currentBehaviour().tryEnqueue(task);
    }


    /**
     * Capacity below 1 is refused; IdleStatusBehaviour relies on room for at least one task.
     */
    public void setCapacity(int capacity) {
        if (capacity < 1) {
            throw new IllegalArgumentException("max < 1: " + capacity);
        }
        this.context.capacity = capacity;
    }

    @Override
    public void suspend(boolean activity) {
        statusMachine.applySuspend(activity);
        context.gapActive = true;
        // Iterates over a copy so that callbacks can change pendingQueue without breaking the
        // loop.
        ArrayList<SubwindowLifecycle> pendingQueue = new ArrayList<>(context.pendingQueue);
        for (SubwindowLifecycle subwindow : pendingQueue) {
            subwindow.onDetached();
        }
    }

    @Override
    public void resume() {
        // Moving to OFF removes any gap or timeout callback through onLeave but does not dismiss
        // the task on screen; with gapActive cleared, a later finish settles into OFF.
        statusMachine.shutdown();
        context.gapActive = false;
        ArrayList<SubwindowLifecycle> pendingQueue = new ArrayList<>(context.pendingQueue);
        for (SubwindowLifecycle subwindow : pendingQueue) {
            subwindow.onAttached();
        }

        // After these four steps pendingQueue holds its own tasks plus every task resolve had
        // skipped, and cancelledQueue is empty.
        context.cancelledQueue.addAll(context.pendingQueue);
        context.pendingQueue.clear();
        context.pendingQueue.addAll(context.cancelledQueue);
        context.cancelledQueue.clear();

        ArrayList<SubwindowLifecycle> taskQueue = new ArrayList<>(context.pendingQueue);
        for (SubwindowLifecycle task : taskQueue) {
            // Tasks whose config no longer allows them are then dropped for good.
            if (!task.getConfig().isAllowed()) {
                context.pendingQueue.remove(task);
            }
        }
    }

    @Override
    public void cancel(SubwindowLifecycle task) {
        // 目前策略是只看当前正在显示的
        if (task != null && context.currentTask != null
                && context.currentTask.equals(task)) {
            statusMachine.currentBehaviour()
                    .onTaskCancelled(task);
        }
    }

    @Override
    public MgrStatus resolve(MgrStatus from, MgrStatus to) {
        // idle or gap -> running 尝试直接推断出最新的task，判断他的显示条件
        if ((from == MgrStatus.IDLE || from == MgrStatus.GAP) && to == MgrStatus.RUNNING) {
            // Example: with queue [A, B], where A fails canShow and B passes, A moves to
            // cancelledQueue, RUNNING stands and RunningStatusBehaviour shows B. If every task
            // fails, the target becomes IDLE; an empty queue keeps RUNNING, whose onEnter then
            // settles into GAP or OFF.
            while (!context.pendingQueue.isEmpty()) {
                SubwindowLifecycle task = context.pendingQueue.peek();
                if (condition.canShow(task)) {
                    break;
                } else {
                    context.pendingQueue.poll();
                    context.cancelledQueue.offer(task);
                    if (context.pendingQueue.isEmpty()) {
                        to = MgrStatus.IDLE;
                        break;
                    }
                }
            }
        }
        return to;
    }
}

/*
 * Holds the current MgrStatus and switches between the behaviours registered in behaviours, which
 * needs an entry for every status before any change. A change first asks the optional resolver for
 * the real target. It then runs onLeave on the old behaviour, updates currentStatus and runs
 * onEnter on the new one.
 */
package com.android.maya.redpacket.base.subwindow.manager;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class StatusMachine {
    private static boolean debugEnabled;

    private static boolean isDebugEnabled() {
        return debugEnabled;
    }

    private static void logDebug(String message) {
        if (debugEnabled) {
            Log.e("StatusMgr", message);
        }
    }

    private MgrStatus currentStatus = MgrStatus.OFF;
    private StatusResolver resolver;
    Map<MgrStatus, AbsStatusBehaviour> behaviours = new HashMap<>();

    interface StatusResolver {
        MgrStatus resolve(MgrStatus from, MgrStatus to);
    }

    private static void checkInvariant(boolean expr) {
        if (isDebugEnabled() && !expr) {
            throw new AssertionError();
        }
    }

    void setResolver(StatusResolver resolver) {
        this.resolver = resolver;
    }

    void changeStatus(MgrStatus toStatus) {
        MgrStatus fromStatus = currentStatus;

        // 中间态不推断，还是用对应的这个status处理
        // IDLE/GAP，进RUNNING推断一下是不是要转场，以及转到哪里去
        if (resolver != null) {
            toStatus = resolver.resolve(fromStatus, toStatus);
        }

        logDebug("changeStatus from " + fromStatus + " to " + toStatus);
        behaviours.get(fromStatus).onLeave(toStatus);
        // currentStatus is updated before onEnter, so a change started inside onEnter, such as
        // RUNNING settling into GAP on an empty queue, sees RUNNING as its from-status.
        currentStatus = toStatus;
        behaviours.get(toStatus).onEnter(fromStatus);
    }

    AbsStatusBehaviour currentBehaviour() {
        return behaviours.get(currentStatus);
    }

    MgrStatus getCurrentStatus() {
        return currentStatus;
    }

    /**
     * With true, only OFF moves to GAP and RUNNING is left as is; with false, GAP is requested
     * from any status.
     */
    void applySuspend(boolean suspend) {
        if (suspend) {
            resumeFromSuspend();
        } else {
            changeStatus(MgrStatus.GAP);
        }
    }

    void resumeFromSuspend() {
        checkInvariant(getCurrentStatus() == MgrStatus.OFF
                || getCurrentStatus() == MgrStatus.RUNNING);
        if (getCurrentStatus() == MgrStatus.OFF) {
            changeStatus(MgrStatus.GAP);
        }
    }

    /**
     * Moves to OFF from any other status; when already OFF it does nothing.
     */
    void shutdown() {
        MgrStatus state = getCurrentStatus();
        checkInvariant(state == MgrStatus.GAP
                || state == MgrStatus.RUNNING
                || state == MgrStatus.IDLE);
        if (getCurrentStatus() != MgrStatus.OFF) {
            changeStatus(MgrStatus.OFF);
        }
    }
}

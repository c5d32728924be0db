/*
 * Mutable state shared by the manager and all four status behaviours: the task on screen, the
 * pending and cancelled queues, the gap delay, the capacity bound and two flags.
 */
package com.android.maya.redpacket.base.subwindow.manager;

import android.os.Handler;
import android.os.Looper;

import com.android.maya.redpacket.base.subwindow.host.SubwindowLifecycle;

import java.util.Comparator;
import java.util.PriorityQueue;

@SuppressWarnings("PMD.DataClass")
public class ManagerContext {
    SubwindowLifecycle currentTask;

    long delayMillis = 100;

    // bounded capacity
    int capacity = 128;

    boolean preemptAllowed = false;
    boolean gapActive = false;
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The head is the task with the smallest rank by compareTo; 20 is only the initial array size,
     * and the real bound is capacity through isFull.
     */
    PriorityQueue<SubwindowLifecycle> pendingQueue = new PriorityQueue<>(20, new Comparator<SubwindowLifecycle>() {
        @Override
        public int compare(SubwindowLifecycle o1, SubwindowLifecycle o2) {
            return o1.getRank().compareTo(o2.getRank());
        }
    });

    /**
     * Holds tasks the resolver skipped because their show condition failed; resume() merges them
     * back into pendingQueue.
     */
    PriorityQueue<SubwindowLifecycle> cancelledQueue = new PriorityQueue<>(20, new Comparator<SubwindowLifecycle>() {
        @Override
        public int compare(SubwindowLifecycle o1, SubwindowLifecycle o2) {
            return o1.getRank().compareTo(o2.getRank());
        }
    });

    public ManagerContext() {
    }

    public boolean isFull() {
        return pendingQueue.size() >= capacity;
    }
}

/*
 * Front for SubWindowManagerImpl that accepts only tasks ranked by SubWindowPriority. Each
 * accepted task gets a fresh timestamp and is wrapped in a DelegatingSubwindow that pins that
 * rank. The other calls pass straight through to the delegate.
 */
package com.android.maya.redpacket.base.subwindow.priority;

import androidx.annotation.NonNull;

import com.android.maya.redpacket.base.subwindow.DelegatingSubwindow;
import com.android.maya.redpacket.base.subwindow.SubwindowOrder;
import com.android.maya.redpacket.base.subwindow.host.SubwindowLifecycle;
import com.android.maya.redpacket.base.subwindow.manager.SubWindowManager;
import com.android.maya.redpacket.base.subwindow.manager.SubWindowManagerImpl;

public class PriorityWindowManager implements SubWindowManager {

    public final SubWindowManager delegate = new SubWindowManagerImpl();

    private final boolean debugEnabled = computeDebugEnabled();

    private static boolean computeDebugEnabled() {
        return false;
    }

    @Override
    public boolean enqueue(SubwindowLifecycle task) {
        SubwindowOrder rank = task.getRank();
        // Any other rank type is refused with false, or with an exception when debugEnabled is
        // set.
        if (!(rank instanceof SubWindowPriority)) {
            if (debugEnabled) {
                throw new IllegalArgumentException("priority wrong , not TTSubWindowPriority");
            } else {
                return false;
            }
        }
        final SubWindowPriority priority = (SubWindowPriority) rank;
        // Because of this refresh, time-based ordering follows the latest enqueue time, not the
        // time the priority was created.
        priority.refreshTimestamp();
        return delegate.enqueue(new DelegatingSubwindow(task) {
            @NonNull
            @Override
            public SubwindowOrder getRank() {
                return priority;
            }
        });
    }

    @Override
    public void suspend(boolean activity) {
        delegate.suspend(activity);
    }

    @Override
    public void resume() {
        delegate.resume();
    }

    @Override
    public void cancel(SubwindowLifecycle task) {
        delegate.cancel(new DelegatingSubwindow(task));
    }
}

/*
 * Contract for adding subwindow tasks, the suspend and resume switches, and cancelling a task.
 */
package com.android.maya.redpacket.base.subwindow.manager;

import com.android.maya.redpacket.base.subwindow.host.SubwindowLifecycle;

public interface SubWindowManager {

    boolean enqueue(SubwindowLifecycle task);

    void suspend(boolean activity);

    void resume();

    void cancel(SubwindowLifecycle task);
}

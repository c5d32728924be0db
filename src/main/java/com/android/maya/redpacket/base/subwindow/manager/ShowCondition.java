/*
 * Show test applied to queued tasks before the manager moves to RUNNING.
 */
package com.android.maya.redpacket.base.subwindow.manager;

import com.android.maya.redpacket.base.subwindow.host.SubwindowLifecycle;

public interface ShowCondition {

    boolean canShow(SubwindowLifecycle task);
}

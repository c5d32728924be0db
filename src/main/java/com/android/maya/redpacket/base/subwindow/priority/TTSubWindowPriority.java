package com.android.maya.redpacket.base.subwindow.priority;

/**
 * The ranks the app's sub-window requests use.
 */
public final class TTSubWindowPriority {
    private TTSubWindowPriority() {
    }

    /** A new message ranks as the default: after high-priority and urgent windows, in arrival order. */
    public static SubWindowPriority newMessage() {
        return SubWindowPriority.createDefault();
    }
}

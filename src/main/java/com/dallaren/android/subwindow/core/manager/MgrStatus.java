/*
 * Lists the states OFF, IDLE, RUNNING and GAP, in that ordinal order.
 */
package com.dallaren.android.subwindow.core.manager;

import com.meituan.robust.ChangeQuickRedirect;

public enum MgrStatus {
    OFF,
    IDLE,
    RUNNING,
    GAP;
    public static ChangeQuickRedirect changeQuickRedirect;
}

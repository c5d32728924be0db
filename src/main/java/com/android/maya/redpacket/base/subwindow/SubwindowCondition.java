package com.android.maya.redpacket.base.subwindow;

/**
 * Judge whether the condition is satisfied.
 */
public interface SubwindowCondition {
    /**
     * Implementations are stored per Class in SubwindowConfig.getConditions.
     */
    boolean isSatisfied();
}

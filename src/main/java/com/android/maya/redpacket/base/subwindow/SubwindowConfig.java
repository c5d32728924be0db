package com.android.maya.redpacket.base.subwindow;

import java.util.List;
import java.util.Map;

public interface SubwindowConfig {

    /**
     * priority of subwindow
     */
    int getPriority();

    /**
     * Target activity classes of the subwindow.
     */
    List<Class> getTargetActivities();

    boolean isAllowed();

    /**
     * May be null, as in SimpleSubwindowConfig.forCurrentActivity.
     */
    Map<Class, SubwindowCondition> getConditions();
}

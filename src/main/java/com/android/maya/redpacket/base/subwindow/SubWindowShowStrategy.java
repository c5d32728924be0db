package com.android.maya.redpacket.base.subwindow;

import java.util.List;
import java.util.Map;

/**
 * Where a sub-window may show, as its config.
 */
public class SubWindowShowStrategy extends SimpleSubwindowConfig {

    public SubWindowShowStrategy(int priority, List<Class> activityClasses, boolean allowed, Map<Class, SubwindowCondition> conditions) {
        super(priority, activityClasses, allowed, conditions);
    }

    /** Only on the page in front when the request is made. */
    public static SubWindowShowStrategy showInCurrentPage() {
        SimpleSubwindowConfig current = SimpleSubwindowConfig.forCurrentActivity();
        return new SubWindowShowStrategy(current.getPriority(), current.getTargetActivities(), current.isAllowed(), current.getConditions());
    }
}

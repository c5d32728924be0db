/*
 * Holds a fixed subwindow configuration made of a priority, target activity classes, an allowed
 * flag and per-class conditions, and returns each one as stored. A factory method builds a config
 * aimed at the current activity.
 */
package com.android.maya.redpacket.base.subwindow;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SimpleSubwindowConfig implements SubwindowConfig {

    private int priority;
    private List<Class> activityClasses;
    private boolean allowed;
    private Map<Class, SubwindowCondition> conditions;

    public SimpleSubwindowConfig(int priority, List<Class> activityClasses, boolean allowed, Map<Class, SubwindowCondition> conditions) {
        this.priority = priority;
        this.activityClasses = activityClasses;
        this.allowed = allowed;
        this.conditions = conditions;
    }

    public static SimpleSubwindowConfig forCurrentActivity() {
        Activity t = ActivityHelper.getCurrentActivity();
        List<Class> activities = new ArrayList<>();
        if (t != null) {
            activities.add(t.getClass());
        }
        // Priority 0, not allowed and no conditions; when no current activity is found the list
        // stays empty, so the config then targets no activity.
        return new SimpleSubwindowConfig(0, activities, false, null);
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public List<Class> getTargetActivities() {
        return activityClasses;
    }

    @Override
    public boolean isAllowed() {
        return allowed;
    }

    @Override
    public Map<Class, SubwindowCondition> getConditions() {
        return conditions;
    }
}

/*
 * Decides whether a task may be shown on the current foreground Activity, and answers no when
 * there is none. With priority 0 the Activity must be one of the config's target classes or a
 * subclass of one; with any other priority it must not be. In both cases the per-class condition
 * map can still veto it.
 */
package com.android.maya.redpacket.base.subwindow.manager;

import android.app.Activity;

import com.android.maya.redpacket.base.subwindow.ActivityHelper;
import com.android.maya.redpacket.base.subwindow.SubwindowCondition;
import com.android.maya.redpacket.base.subwindow.SubwindowConfig;
import com.android.maya.redpacket.base.subwindow.host.SubwindowLifecycle;

import java.util.List;
import java.util.Map;

public class ActivityCondition implements ShowCondition {

    @Override
    public boolean canShow(SubwindowLifecycle task) {
        SubwindowConfig config = task.getConfig();
        Activity currentActivity = ActivityHelper.getCurrentActivity();
        if (currentActivity == null) {
            return false;
        }
        if (config.getPriority() == 0) {
            // 只能特定 Activity 显示
            return matchesAnyClass(config.getTargetActivities(), currentActivity.getClass())
                    && matchesRuleMap(config.getConditions(), currentActivity.getClass());
        } else {
            // 不能在特定 Activity 显示
            return !matchesAnyClass(config.getTargetActivities(), currentActivity.getClass())
                    && matchesRuleMap(config.getConditions(), currentActivity.getClass());
        }
    }

    /**
     * Matches when the actual class is a listed class or extends one, via isAssignableFrom; a null
     * or empty list matches nothing, so priority 0 with no targets never shows.
     */
    private boolean matchesAnyClass(List<Class> classes, Class actual) {
        if (classes != null && !classes.isEmpty()) {
            for (Class clz : classes) {
                if (clz.isAssignableFrom(actual)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only the first matching key with a non-null condition, in the map's iteration order,
     * decides; null or empty maps and classes with no such key allow showing.
     */
    private boolean matchesRuleMap(Map<Class, SubwindowCondition> map, Class clz) {
        if (map == null || map.isEmpty()) {
            return true;
        }

        for (Class key : map.keySet()) {
            if (key.isAssignableFrom(clz) && map.get(key) != null) {
                return map.get(key).isSatisfied();
            }
        }
        return true;
    }
}

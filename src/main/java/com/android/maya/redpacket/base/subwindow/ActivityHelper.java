/*
 * Picks the activity a subwindow should attach to: the tracked top activity when it is active and
 * not finishing, otherwise the activity before a finishing top.
 */
package com.android.maya.redpacket.base.subwindow;

import android.app.Activity;

import com.ss.android.common.app.lifecycle.TopActivityTracker;
import com.ss.android.common.app.ActivityStateChecker;

public class ActivityHelper {

    public static Activity getCurrentActivity() {
        Activity activity = TopActivityTracker.getTopActivity();
        if (activity != null) {
            if (ActivityStateChecker.isActive(activity) && !activity.isFinishing()) {
                return activity;
            } else if (activity.isFinishing()) {
                return TopActivityTracker.getPreviousActivity(activity);
            }
        }
        // This is reached when there is no top activity, or when it is inactive but not finishing.
        return null;
    }
}

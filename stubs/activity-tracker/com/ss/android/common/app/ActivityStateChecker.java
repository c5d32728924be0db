// Stand-in for the in-house activity-lifecycle SDK: an activity is active between onStart and onStop.
package com.ss.android.common.app;

import android.app.Activity;

import com.ss.android.common.app.lifecycle.TopActivityTracker;

public final class ActivityStateChecker {
    private ActivityStateChecker() {
    }

    public static boolean isActive(Activity activity) {
        return TopActivityTracker.isStarted(activity);
    }
}

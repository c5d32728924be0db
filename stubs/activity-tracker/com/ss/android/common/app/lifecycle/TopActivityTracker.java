// Stand-in for the in-house activity-lifecycle SDK: keeps the app's live activities in start order.
package com.ss.android.common.app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Lifecycle callbacks, registered on the first init only, feed two lists: created activities in
 * creation order, so the top is the last created, and those between onStart and onStop.
 */
public final class TopActivityTracker {
    private static final List<Activity> activities = new ArrayList<>();
    private static final List<Activity> started = new ArrayList<>();
    private static boolean registered;

    private TopActivityTracker() {
    }

    /** Starts tracking; later calls do nothing. */
    public static synchronized void init(Application application) {
        if (registered) {
            return;
        }
        registered = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                started.add(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                started.remove(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
                started.remove(activity);
            }
        });
    }

    public static Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** The activity created before the given one, or null. */
    public static Activity getPreviousActivity(Activity activity) {
        int index = activities.indexOf(activity);
        return index > 0 ? activities.get(index - 1) : null;
    }

    public static boolean isStarted(Activity activity) {
        return started.contains(activity);
    }
}

// Stand-in for the common app SDK: a.a(application) starts tracking the activity stack (created, destroyed);
// a.a(activity) answers the activity beneath a given one.
package com.ss.android.common.app.a;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Records each activity on onActivityCreated and drops it on onActivityDestroyed, keeping creation
 * order; the lookup answers the entry just before the given one, or null for the first or an
 * unlisted activity.
 */
public final class a {
    private static final List<Activity> stack = new ArrayList<>();
    private static boolean started;

    private a() {
    }

    public static synchronized void a(Application application) {
        if (started) {
            return;
        }
        started = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
                synchronized (a.class) {
                    stack.add(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (a.class) {
                    stack.remove(activity);
                }
            }
        });
    }

    /** The live activity started just before the given one, or null. */
    public static synchronized Activity a(Activity activity) {
        int index = stack.indexOf(activity);
        return index > 0 ? stack.get(index - 1) : null;
    }
}

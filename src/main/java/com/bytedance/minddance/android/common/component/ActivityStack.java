/*
 * Tracks the app's activities from lifecycle events so other code can ask for the topmost
 * activity, the one below it, and whether the app is in the background. Only LifecycleCallbacks
 * changes the static state. Creation appends an activity to the end of activityStack and
 * destruction removes it. Start and stop events update startedActivities, and the resume and stop
 * events flip the background flag. The list and startedActivities are guarded by the ActivityStack
 * class lock, which the synchronized static getters also hold. Each method first offers its call
 * to PatchProxy and skips its own body when that reports the call handled.
 */
package com.bytedance.minddance.android.common.component;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.common.utility.collection.c;
import com.bytedance.minddance.android.common.lifecycle.ActivityLifecycleAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.applog.t;

import java.util.LinkedList;

public final class ActivityStack {
  public static ChangeQuickRedirect patchRedirect;
  /**
   * Ordered oldest-created first, so the last element is the newest live activity; no activity
   * appears twice because onActivityCreated removes before adding.
   */
  static final LinkedList<Activity> activityStack = new LinkedList<>();
  /**
   * Starts true, so the app counts as background until the first resume; onActivityResumed writes
   * it outside the lock and isBackground reads it without one.
   */
  static boolean background = true;
  static final c<Activity> startedActivities = new c<>();
  static final c<Object> sharedObjects = new c<>();

  public static synchronized Activity getTopActivity() {
    // Robust hot-patch dispatch: a patched body replaces the original result
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 340);
    if (result.isSupported) {
      return (Activity) result.result;
    }
    // An empty stack yields null, for example before any activity is created or after all have
    // been destroyed.
    return !activityStack.isEmpty() ? activityStack.getLast() : null;
  }

  public static boolean isBackground() {
    return background;
  }

  public static synchronized Activity getPreviousActivity() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 341);
    if (result.isSupported) {
      return (Activity) result.result;
    }
    // With a stack of [A, B, C], size 3 gives index 1 and returns B; fewer than two entries
    // returns null.
    if (activityStack.size() >= 2) {
      return activityStack.get(activityStack.size() - 2);
    }
    return null;
  }

  public static class LifecycleCallbacks extends ActivityLifecycleAdapter {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
      if (PatchProxy.proxy(new Object[] { activity, savedInstanceState }, this, patchRedirect, false, 347).isSupported) {
        return;
      }
      synchronized (ActivityStack.class) {
        // Removing first keeps each activity in the list at most once and moves a re-added
        // instance to the top.
        activityStack.remove(activity);
        activityStack.add(activity);
      }
      t.a(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
      if (PatchProxy.proxy(new Object[] { activity }, this, patchRedirect, false, 348).isSupported) {
        return;
      }
      synchronized (ActivityStack.class) {
        activityStack.remove(activity);
      }
    }

    @Override
    public void onActivityResumed(Activity activity) {
      if (PatchProxy.proxy(new Object[] { activity }, this, patchRedirect, false, 349).isSupported) {
        return;
      }
      super.onActivityResumed(activity);
      t.b(activity);
      // Only the first resume after a background period changes the flag; later resumes leave it
      // false.
      if (background) {
        background = false;
      }
    }

    @Override
    public void onActivityPaused(Activity activity) {
      if (PatchProxy.proxy(new Object[] { activity }, this, patchRedirect, false, 350).isSupported) {
        return;
      }
      super.onActivityPaused(activity);
      t.c(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
      if (PatchProxy.proxy(new Object[] { activity }, this, patchRedirect, false, 351).isSupported) {
        return;
      }
      super.onActivityStarted(activity);
      synchronized (ActivityStack.class) {
        startedActivities.a(activity);
      }
    }

    @Override
    public void onActivityStopped(Activity activity) {
      if (PatchProxy.proxy(new Object[] { activity }, this, patchRedirect, false, 352).isSupported) {
        return;
      }
      super.onActivityStopped(activity);
      synchronized (ActivityStack.class) {
        startedActivities.b(activity);
        // No started activity left: the app went to the background
        if (!background && startedActivities.b()) {
          background = true;
        }
      }
    }
  }
}

/*
 * Decides whether activities are still live by reading private framework fields through
 * ReflectUtils. countActiveActivities walks the records map returned by ActivityRecordsUtils,
 * pulls each record's activity field and tests it with isActivityActive. hasActiveActivities only
 * checks that this count is above zero.
 */
package com.bytedance.feedbackerlib.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.util.Iterator;
import java.util.Map;

public class ActivityUtils {

  /**
   * Active means not stopped, not destroyed and not finishing. A missing mStopped field reads as
   * null and counts as inactive. Activity.isDestroyed needs API 17, hence the annotation.
   */
  @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
  public static boolean isActivityActive(@NonNull Activity activity) {
    try {
      Boolean stopped = (Boolean) ReflectUtils.readField(activity, "mStopped");
      if (stopped == null) {
        return false;
      }
      return !stopped && !activity.isDestroyed() && !activity.isFinishing();
    } catch (IllegalAccessException e) {
      return false;
    }

  }

  @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
  public static int countActiveActivities(@NonNull Context context) {

    Map activityRecords = ActivityRecordsUtils.getActivityRecords(context.getApplicationContext());
    if (activityRecords == null) {
      return 0;
    }
    Iterator<Map.Entry<Object, Object>> it = activityRecords.entrySet().iterator();
    int activeCount = 0;
    while (it.hasNext()) {
      Map.Entry<Object, Object> entry = it.next();
      Object record = entry.getValue();
      // Any error from a single record is swallowed, so an unreadable record drops out of the
      // count instead of aborting it.
      try {
        Activity activity = (Activity) ReflectUtils.readField(record, "activity");
        if (activity == null) {
          continue;
        }
        if (isActivityActive(activity)) {
          activeCount++;
        }
      } catch (Throwable ignore) {
      }
    }
    return activeCount;
  }

  @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
  public static boolean hasActiveActivities(@NonNull Context context) {
    return countActiveActivities(context) > 0;
  }
}

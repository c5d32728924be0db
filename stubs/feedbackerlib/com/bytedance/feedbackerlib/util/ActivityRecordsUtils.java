// Stand-in for the feedbacker SDK (not served): reads the framework's activity records; the host offers none, so null.
package com.bytedance.feedbackerlib.util;

import android.content.Context;

import java.util.Map;

public final class ActivityRecordsUtils {
    public static Map getActivityRecords(Context context) {
        return null;
    }
}

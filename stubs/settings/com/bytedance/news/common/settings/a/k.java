// Stand-in for the settings SDK (not served): whether the SDK logs for debugging (a debuggable app).
package com.bytedance.news.common.settings.a;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class k {
    public static boolean a(Context context) {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}

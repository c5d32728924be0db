// Stand-in for the APM SDK: r.a(context) answers the name of the process the app runs in.
package com.bytedance.apm.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public final class r {
    private r() {
    }

    public static String a(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return context.getApplicationInfo() != null ? context.getApplicationInfo().processName : null;
    }
}

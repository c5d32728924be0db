// Stand-in for the TTWebView (Lynx) web engine SDK (not served): this process and the running processes of the app.
package com.bytedance.lynx.webview.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.Collections;
import java.util.List;

public final class ProcessUtil {
    private static Context appContext;

    public static String getCurrentProcessName(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return appContext.getPackageName();
    }

    public static List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses() {
        if (appContext == null) {
            return Collections.emptyList();
        }
        ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
        return list == null ? Collections.<ActivityManager.RunningAppProcessInfo>emptyList() : list;
    }
}

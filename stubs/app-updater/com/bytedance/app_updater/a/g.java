// Stand-in for the app updater SDK (not served): the download interceptor: a() may the download be skipped (apk already there), b() may the apk be installed.
package com.bytedance.app_updater.a;

import android.content.Context;

import com.bytedance.app_updater.c.b;

public interface g {
    boolean a(Context context, String apkPath, b info);

    boolean b(Context context, String apkPath, b info);
}

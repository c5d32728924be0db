// Stand-in for the app-updater SDK (not served): version codes of an apk file and of the installed app (-1 when unknown).
package com.bytedance.app_updater.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

public final class AppUtils {
    private AppUtils() {}

    public static int getApkVersionCode(Context context, String apkPath) {
        PackageInfo info = context == null ? null : context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        return info == null ? -1 : info.versionCode;
    }

    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return -1;
        }
    }
}

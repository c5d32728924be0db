// Stand-in for the app updater SDK (not served): version codes of the app and of an apk file.
package com.bytedance.app_updater.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

public final class AppUtils {
    public static long getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (Exception e) {
            return -1;
        }
    }

    public static long getApkVersionCode(Context context, String apkPath) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        return info == null ? -1 : info.getLongVersionCode();
    }
}

/*
 * Static Android helpers that check installed packages and resolvable intent actions, read a URL's
 * host, read String map values with an empty default and test whether a class loads.
 */
package com.bytedance.flutter.vessel.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.util.List;
import java.util.Map;

public class Utils {


    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // Scans the full installed list for an exact package-name match; any exception counts
            // as not installed.
            List<PackageInfo> info = context.getPackageManager().getInstalledPackages(0);
            if (info == null || info.isEmpty()) {
                return false;
            }
            for (PackageInfo pi : info) {
                if (pi == null) {
                    continue;
                }
                if (TextUtils.equals(packageName, pi.packageName)) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }


    /**
     * Returns true when no activity handles the scheme as an intent action with the default
     * category; a null context or an empty scheme also returns true.
     */
    public static boolean isAppNeedUpgrade(Context context, String scheme) {
        if (context == null || TextUtils.isEmpty(scheme)) {
            return true;
        }
        Intent intent = new Intent();
        intent.setAction(scheme);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        ActivityInfo info =
            intent.resolveActivityInfo(context.getPackageManager(), PackageManager.MATCH_DEFAULT_ONLY);
        if (info != null) {
            return false;
        }
        return true;
    }


    public static String getDomainFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        Uri uri = Uri.parse(url);
        // Uri.getHost returns null when the URL has no host, so callers can get null here but ""
        // for empty input.
        return uri.getHost();
    }

    public static String getSafeStringFromMap(Object key, Map map) {
        String result = "";
        Object val = map.get(key);
        if (val != null) {
            // Null values and missing keys both give ""; a non-String value throws
            // ClassCastException.
            result = (String) val;
        }
        return result;
    }

    public static boolean hasClass(final String className) {
        try {
            // Throwable is caught, so linkage errors also yield false; forName also runs the
            // class's static initializer.
            Class.forName(className);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }


}

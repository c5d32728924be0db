/*
 * Builds page names of the form route_hash from a route and its arguments' hashCode, and strips
 * that suffix again; null or empty input gives "unknown".
 */
package com.bytedance.flutter.vessel.utils;

import android.text.TextUtils;

public class RouteUtils {

    public static String getOriginRouteName(String uniquePage) {
        if (TextUtils.isEmpty(uniquePage)) {
            return "unknown";
        }
        // Cuts at the last underscore, so "home_-42" gives "home".
        int pos = uniquePage.lastIndexOf("_");
        if (pos > 0) {
            return uniquePage.substring(0, pos);
        }
        return uniquePage;
    }

    public static String getUniqueRouteName(String routeName, Object arguments) {
        final int currentPageHashCode = arguments.hashCode();
        return (routeName + "_" + currentPageHashCode);
    }

}

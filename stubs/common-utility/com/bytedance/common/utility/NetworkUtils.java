// Stand-in for the common.utility SDK: network state from ConnectivityManager.
package com.bytedance.common.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {
    public enum CompressType {
        NONE, GZIP, DEFLATER
    }

    private NetworkUtils() {
    }

    private static NetworkInfo active(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = active(context);
        return info != null && info.isConnected();
    }

    /** Whether the network is available. */
    public static boolean b(Context context) {
        return isNetworkAvailable(context);
    }

    /** The network type name ("wifi", "mobile", ...), or "" when offline. */
    public static String e(Context context) {
        NetworkInfo info = active(context);
        if (info == null || !info.isConnected()) {
            return "";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        String name = info.getTypeName();
        return name == null ? "" : name.toLowerCase();
    }
}

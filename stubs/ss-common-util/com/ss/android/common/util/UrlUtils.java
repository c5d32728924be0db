// Stand-in for the in-house common util SDK (com.ss.android.common.util): which URLs a WebView loads itself.
package com.ss.android.common.util;

import android.net.Uri;

public final class UrlUtils {
    private UrlUtils() {}

    /** http(s), about:, file: and data: URLs stay in the WebView; other schemes go to the app. */
    public static boolean isWebViewUrl(String url) {
        if (url == null) return false;
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null) return false;
        switch (scheme.toLowerCase()) {
            case "http": case "https": case "about": case "file": case "data":
                return true;
            default:
                return false;
        }
    }

    /** http(s) URLs: pages a browser can open. */
    public static boolean isWebUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /** A URL an image can be fetched from: http(s). */
    public static boolean isValidUrl(String url) {
        return isWebUrl(url);
    }
}

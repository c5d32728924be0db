// Stand-in for the in-house common util SDK (com.ss.android.common.util): c.a(url) tells whether a URL is http(s).
package com.ss.android.common.util;

public final class c {
    private c() {}

    public static boolean a(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }
}

// Stand-in for the TTWebView (Lynx) web engine SDK (not served): engine log lines.
package com.bytedance.lynx.webview.util;

import android.text.TextUtils;
import android.util.Log;

public final class Logger2 {
    public static void info(String... parts) {
        Log.i("TTWebView", TextUtils.join("", parts));
    }

    public static void error(String... parts) {
        Log.e("TTWebView", TextUtils.join("", parts));
    }
}

// Stand-in for the TTWebView (Lynx) web engine SDK (not served): the custom web engine is not on this host; the system WebView is used, and init reports that.
package com.bytedance.lynx.webview;

import android.content.Context;

import com.bytedance.lynx.webview.internal.a;

public final class TTWebSdk {
    private static String processName;
    private static String hostAbi;
    private static a appInfoGetter;

    /** callbacks of engine loading */
    public interface c {
        void a();

        void b();

        void c();

        void d();
    }

    public static void setRunningProcessName(String name) {
        processName = name;
    }

    public static void setHostAbi(String abi) {
        hostAbi = abi;
    }

    public static void setAppInfoGetter(a getter) {
        appInfoGetter = getter;
    }

    /** the system WebView stays in use; the callback hears that loading ended (its last step) */
    public static void initTTWebView(Context context, c callback) {
        if (callback != null) {
            callback.d();
        }
    }

    public static boolean isTTWebView() {
        return false;
    }
}

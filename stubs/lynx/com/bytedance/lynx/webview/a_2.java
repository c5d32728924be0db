// Stand-in for the TTWebView (Lynx) web engine SDK (not served): engine status (0: system WebView), its info map, and listeners of its events (none fire here).
package com.bytedance.lynx.webview;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class a_2 {
    public static int a() {
        return 0;
    }

    public static void b() {
    }

    public static Map<String, String> c() {
        Map<String, String> info = new HashMap<>();
        info.put("webview_type", "system");
        return info;
    }

    public static void a(Context context, com.bytedance.lynx.webview.internal.d listener) {
    }

    public static void a(Context context, com.bytedance.lynx.webview.internal.e listener) {
    }

    public static void a(Context context, com.bytedance.lynx.webview.internal.f listener) {
    }

    public static void a(Context context, com.bytedance.lynx.webview.internal.l listener) {
    }
}

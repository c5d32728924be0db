// Stand-in for the TTWebView (Lynx) web engine SDK (not served): engine events, written to the log.
package com.bytedance.lynx.webview.internal;

import android.util.Log;

public final class EventReporter {
    public static void onEvent(EventType type, Object value) {
        Log.i("TTWebView", "event " + type + (value == null ? "" : ": " + value));
    }
}

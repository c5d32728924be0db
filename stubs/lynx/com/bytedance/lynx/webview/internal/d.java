// Stand-in for the TTWebView (Lynx) web engine SDK (not served): listener of engine events.
package com.bytedance.lynx.webview.internal;

import java.util.Map;

public interface d {
    void a(String event, Map<String, Object> info, Map<String, Object> similar);
}

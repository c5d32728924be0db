// Stand-in for the TTWebView (Lynx) web engine SDK (not served): listener of engine load results.
package com.bytedance.lynx.webview.internal;

import org.json.JSONObject;

public interface f {
    void a(int status, JSONObject custom, JSONObject similar);

    void b(int status, JSONObject custom, JSONObject similar);
}

// Stand-in for the TTWebView (Lynx) web engine SDK (not served): listener of engine messages.
package com.bytedance.lynx.webview.internal;

public interface e {
    void a(String message);
}

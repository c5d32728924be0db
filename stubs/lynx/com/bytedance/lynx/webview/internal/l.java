// Stand-in for the TTWebView (Lynx) web engine SDK (not served): log sink of the engine.
package com.bytedance.lynx.webview.internal;

public interface l {
    void a(String tag, String msg);

    void b(String tag, String msg);

    void c(String tag, String msg);
}

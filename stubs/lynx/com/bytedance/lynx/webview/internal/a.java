// Stand-in for the TTWebView (Lynx) web engine SDK (not served): gives the engine ids of the host app.
package com.bytedance.lynx.webview.internal;

public interface a {
    AppInfo a();

    AppInfo b();
}

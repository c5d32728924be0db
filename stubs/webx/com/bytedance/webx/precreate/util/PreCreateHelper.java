// Stand-in for the WebX web container SDK (not served): whether a container was made ahead of use.
package com.bytedance.webx.precreate.util;

import android.webkit.WebView;

import com.bytedance.webx.core.webview.WebViewContainer;

public final class PreCreateHelper {
    public static boolean isPreCreated(WebView view) {
        return view instanceof WebViewContainer && ((WebViewContainer) view).isPreCreated();
    }
}

// Stand-in for the common.utility SDK: WebView compat helpers (mixed content mode, third-party cookies).
package com.bytedance.common.b;

import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class d {
    public static void a(WebSettings settings, int mixedContentMode) {
        if (settings != null) settings.setMixedContentMode(mixedContentMode);
    }

    public static void a(WebView webView, boolean acceptThirdPartyCookies) {
        if (webView != null) CookieManager.getInstance().setAcceptThirdPartyCookies(webView, acceptThirdPartyCookies);
    }
}

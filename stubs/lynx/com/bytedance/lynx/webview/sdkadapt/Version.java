// Stand-in for the TTWebView (Lynx) web engine SDK (not served): the engine version.
package com.bytedance.lynx.webview.sdkadapt;

public final class Version {
    public static final String d = "0.0.0-system";
}

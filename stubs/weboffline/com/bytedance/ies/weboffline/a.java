// Stand-in for the web offline-package SDK (not served): answers a page's resource request from local files, or null.
package com.bytedance.ies.weboffline;

import android.webkit.WebResourceResponse;

public abstract class a {
    public abstract WebResourceResponse b(String url);
}

// Stand-in for the WebX web container SDK (not served): makes a WebView for a pre-creation key.
package com.bytedance.webx.precreate.callback;

import android.content.Context;
import android.webkit.WebView;

public interface PreCreateCallback {
    WebView onCreateWebView(Context context);
}

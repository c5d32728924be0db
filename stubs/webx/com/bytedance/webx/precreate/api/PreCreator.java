// Stand-in for the WebX web container SDK (not served): makes WebViews ahead of use, by key.
package com.bytedance.webx.precreate.api;

import android.content.Context;
import android.webkit.WebView;

import com.bytedance.webx.precreate.callback.PreCreateCallback;

public interface PreCreator {
    PreCreator registerCallback(String key, PreCreateCallback callback);

    WebView createWebView(Context context, String key);
}

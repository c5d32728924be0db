/*
 * Marker interface tagging features that belong to the WebView container.
 */
package com.bytedance.webx.core.webview;

import com.bytedance.webx.Feature;

public interface WebViewFeature extends Feature {}

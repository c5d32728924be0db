/*
 * Marker API for the WebView JS bridge extension; it declares no members.
 */
package com.bytedance.webx.extension.webview.jsb

import com.bytedance.webx.Extension

interface WebViewJsbApi : Extension.Api {

}

/*
 * Serves HTML from local files for web view requests whose host equals baseUrl, and passes
 * everything else to the inherited handler. The outer class attaches H5Interceptor to the
 * container's web view client. H5Interceptor registers its interceptor object under
 * "shouldInterceptRequest". For a matching host, H5Checker resolves the URL to a CheckResult, and
 * an existing file is returned as a UTF-8 text/html response. If a result carries an htmlHash but
 * no file could be served, ModelHotUpdateManager.autoCheckUpdate is started at most once per
 * instance.
 */
package com.bytedance.minddance.android.er.course.interaction.webview

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.annotation.RequiresApi
import com.bytedance.minddance.android.er.course.interaction.util.CheckResult
import com.bytedance.minddance.android.er.course.interaction.util.H5Checker
import com.bytedance.minddance.android.gecko.ModelHotUpdateManager
import com.bytedance.minddance.android.service.browser.offline.OfflineCacheInterceptor
import com.bytedance.webx.a_2
import com.bytedance.webx.core.webview.WebViewContainer
import com.bytedance.webx.e
import com.dallaren.android.log.LogDelegator

class H5ResourceExtension : a_2<WebViewContainer>(), e.a {

    /**
     * Compared with the host of each parsed request URL, not with the full URL.
     */
    var baseUrl = ""

    /**
     * One-shot latch: it is cleared the first time an update check starts, and nothing in this
     * class sets it back.
     */
    var enabled = true

    override fun a(helper: a_2.a?) {
        helper!!.a(d().extendableWebViewClient, H5Interceptor())
    }

    inner class H5Interceptor : a_2<Any>() {
        private val interceptor = object : com.bytedance.webx.core.webview.a.b.a() {
            override fun a(): a_2<*> {
                return this@H5Interceptor
            }

            @RequiresApi(21)
            override fun a(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                // Delegates to the URL overload so both callback forms share one path; a null
                // request becomes a null URL.
                return a(view, request?.url?.toString())
            }

            override fun a(view: WebView?, url: String?): WebResourceResponse? {
                var isOttGame = false
                var resourceResponse: WebResourceResponse? = null
                var result: CheckResult? = null
                if (url != null) {
                    try {
                        val uri = Uri.parse(url)
                        // Any other host skips H5Checker entirely and ends at the inherited
                        // handler.
                        isOttGame = baseUrl == uri.host
                        if (isOttGame) {
                            result = H5Checker.getResult(url)
                            resourceResponse = if (result?.file == null) {
                                null
                            } else {
                                // A result whose file no longer exists on disk is treated the same
                                // as a result with no file.
                                if (result.file != null && result.file?.exists() == false) {
                                    null
                                } else {
                                    OfflineCacheInterceptor.createFileResponse("text/html", "utf-8", result.file!!)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // An htmlHash without a served file means the page was expected locally but could
                // not be served, so an update check is triggered.
                if (result?.htmlHash != null) {
                    if (resourceResponse == null) {
                        if (enabled) {
                            enabled = false
                            ModelHotUpdateManager.autoCheckUpdate()
                        }
                    }
                }
                if (isOttGame) {
                    LogDelegator.d("WebViewExtView", "url=$url,resourceResponse!=null ${resourceResponse != null} fileExist ${result?.file?.exists()}")
                }
                // When no local file was served, the request goes on to the inherited handler.
                return resourceResponse ?: super.a(view, url)
            }
        }
        override fun a(helper: a_2.a) {
            a("shouldInterceptRequest", interceptor as com.bytedance.webx.event.a, 7000)
        }
    }
}

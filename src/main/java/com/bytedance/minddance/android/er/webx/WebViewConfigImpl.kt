/*
 * Applies the app's standard WebView setup: remote debugging in debuggable builds, shared
 * settings, font size, a tagged user agent, app cache in the cache directory, a network-aware
 * cache mode and JS bridge registration. The singleton reaches the service manager through its
 * factory method. configWebView can run on each new WebView.
 */
package com.bytedance.minddance.android.er.webx

import android.content.Context
import android.content.pm.ApplicationInfo
import android.webkit.WebSettings
import android.webkit.WebView

import com.bytedance.common.utility.DebugLog
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.service.browser.WebSettingsConfigurator
import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory
import com.bytedance.sdk.bridge.js.JsBridgeManager
import com.dallaren.android.appcontext.AppConfigDelegate
import com.ss.android.common.util.NetworkUtils

object WebViewConfigImpl : IWebViewConfig {
    private fun enableWebViewDebug() {
        try {
            WebView.setWebContentsDebuggingEnabled(true)
        } catch (e: Exception) {
            MLogger.logErrorWithThrowable("WebViewExtView", "Exception", e)
        }
    }

    /**
     * A null context counts as not debuggable; otherwise the debuggable flag is read from the
     * application info.
     */
    private fun isDebuggable(context: Context?): Boolean =
        context != null && (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    override fun configWebView(ssWebView: WebView) {
        val context = ssWebView.context
        if (isDebuggable(context)) {
            enableWebViewDebug()
        }
        // The shared configurator runs first, so the explicit settings below override whatever it
        // set for the same properties.
        WebSettingsConfigurator.create(context).configure(ssWebView)
        ssWebView.scrollBarStyle = WebView.SCROLLBARS_INSIDE_OVERLAY
        ssWebView.settings?.defaultFontSize = 16
        ssWebView.settings?.userAgentString = getCustomUAString(ssWebView)
        val cachePath = context?.applicationContext?.cacheDir?.absolutePath
        if (cachePath != null) {
            ssWebView.settings?.setAppCacheMaxSize(8 * 1024 * 1024.toLong()) // 8M
            ssWebView.settings?.setAppCachePath(cachePath)
            ssWebView.settings?.setAppCacheEnabled(true)
        }
        ssWebView.settings?.mediaPlaybackRequiresUserGesture = false
        val appCachePath = context?.applicationContext?.cacheDir?.absolutePath
        ssWebView.settings?.setAppCachePath(appCachePath)
        // Offline, cached copies are used even if stale so pages loaded before can still show;
        // online, normal HTTP caching rules apply.
        if (NetworkUtils.isNetworkAvailable(context)) {
            ssWebView.settings?.cacheMode = WebSettings.LOAD_DEFAULT
        } else {
            ssWebView.settings?.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        }

        JsBridgeManager.registerWebView(ssWebView)

    }


    /**
     * JvmStatic exposes this as a static factory that returns the singleton, so Java callers need
     * no INSTANCE.
     */
    @JvmStatic
    @ServiceImplFactory
    fun getInst() = this

    /**
     * Appends the app suffix only once: if the current agent already contains it, the string comes
     * back unchanged, so repeated calls on one WebView don't stack suffixes.
     */
    fun getCustomUAString(ssWebView: WebView): String {
        val userAgent = ssWebView.settings?.userAgentString ?: ""
        val customUA = " (Android) minddance/${AppConfigDelegate.versionName} channel/${AppConfigDelegate.channel}"
        return if (!userAgent.contains(customUA)) {
            userAgent + customUA
        } else {
            DebugLog.debug("BrowserFragment", "getCustomUAString customUA:$customUA")
            userAgent
        }
    }

}

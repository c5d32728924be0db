/*
 * A RelativeLayout that hosts a web container made by a registry factory, loads a URL into it and
 * switches between the page, a loading view, a progress bar and a lazily inflated error view. load
 * stores the Param, may rewrite the host, builds and configures the container, starts loadUrl and
 * registers the view as a lifecycle observer of its activity. The bar shows the larger of the
 * page's real progress, fed by ChromeClient, and a fake value animated from 1 to 80. PageClient
 * records main-frame error codes in lastErrorCode, and onPageFinished uses that to choose between
 * the page and the error view. Detaching from the window pauses and destroys the container.
 */
package com.bytedance.minddance.android.service.webx

import android.animation.ValueAnimator
import android.annotation.TargetApi
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.LinearInterpolator
import android.webkit.ConsoleMessage
import android.webkit.DownloadListener
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.bytedance.common.utility.DebugLog
import com.bytedance.common.utility.TextUtils2
import com.bytedance.framwork.core.monitor.MonitorUtils
import com.bytedance.minddance.android.common.config.CommonConstants
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.network.DebugUtils
import com.bytedance.minddance.android.common.extend.ViewUtils
import com.bytedance.minddance.android.er.platform.api.ErRouterHelperDelegate
import com.bytedance.minddance.android.er.webview.R
import com.bytedance.minddance.android.er.webx.WebViewConfigImpl
import com.bytedance.minddance.android.service.BrowserCallback
import com.bytedance.minddance.android.service.browser.BrowserActivity
import com.bytedance.minddance.android.service.browser.WebSettingsConfigurator
import com.bytedance.minddance.android.service.browser.helper.WebViewLifecycleHelper
import com.bytedance.minddance.android.ui.base.BaseActivity
import com.bytedance.minddance.android.ui.widget.view.CommonLoadingView
import com.bytedance.sdk.bridge.js.JsBridgeManager
import com.bytedance.services.apm.api.ApmReporter
import com.bytedance.webx.ContainerConfig
import com.bytedance.webx.ContainerOption
import com.bytedance.webx.WebXRegistry
import com.bytedance.webx.core.webview.WebViewContainer
import com.bytedance.webx.core.webview.WebViewContainerFactory
import com.bytedance.webx.extension.webview.precreate.param.PrecreateParam
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.system.SdkVersion
import com.dallaren.quality.QualityTracker
import com.dallaren.quality.perf.PerfSpan
import com.ss.android.common.util.NetworkUtils
import com.ss.android.common.util.UrlUtils
import com.ttnet.org.chromium.base.ThreadUtils

import java.net.URL

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONObject

class WebViewExtView @JvmOverloads constructor(context: Context,
                                        attrs: AttributeSet? = null,
                                        defStyleAttr: Int = 0): RelativeLayout(context, attrs, defStyleAttr), LifecycleObserver {

    /**
     * Read by load; initWebView appends a precreate option to extensionParams on every call,
     * including the reload done after a renderer loss, because the same Param is passed again.
     */
    data class Param(val url: String,
                       val autoChangeBoe: Boolean = true,
                       val useWebViewTitle: Boolean = true,
                       val disableWebProgressBar: Boolean = false,
                       val extensionParams: MutableList<ContainerOption> = ArrayList(), // 自定义WebX扩展 参数
                       val initBlock: (ContainerConfig.WebXScope.() -> Unit)? = null)

    /**
     * Any write re-evaluates the displayed progress; FakeProgressObservable below behaves the same
     * way.
     */
    private inner class RealProgressObservable(initValue: Int): ObservableProperty<Int>(initValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
            updateProgress()
        }
    }

    private inner class FakeProgressObservable(initValue: Int): ObservableProperty<Int>(initValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
            updateProgress()
        }
    }

    /**
     * Written by ChromeClient.onProgressChanged with the page's 0..100 progress.
     */
    private var realProgress by RealProgressObservable(0)
    /**
     * Driven by the animator below, and reset to 0 by loadUrl and onPageFinished.
     */
    private var fakeProgress by FakeProgressObservable(0)

    /**
     * Linear from 1 to 80 over 1000 ms, so fakeProgress is about 40 at 500 ms; the animator alone
     * never takes the bar past 80, and only a real progress of 100 hides it.
     */
    private val animator: ValueAnimator = ValueAnimator.ofInt(1, 80).apply {
        duration = 1000
        interpolator = LinearInterpolator()
        addUpdateListener {
            // Safe cast; a non-Int animated value is skipped.
            val value = it.animatedValue as? Int
            value?.let {
                DebugLog.d("WebViewExtView", "fakeProgress = $fakeProgress")
                fakeProgress = value
            }
        }
    }

    // WEBVIEW加载器
    var iWebViewLoader: UrlFilter = OfflineUrlFilter()
    // 没有网络时是否显示加载错误页面
    var showErrorWhenNoNet: Boolean = true
    // 记录上次加载的时间
    private var lastLoadStartTime: Long = 0
    /**
     * Cleared by loadUrl and set by onPageFinished; while true, onPageStarted and onPageFinished
     * skip their visibility changes and error check until the next loadUrl.
     */
    private var hasError: Boolean = false
    // WEBVIEW
    private var webViewContainer: WebViewContainer? = null
    // 当前加载的URL
    private var url: String? = null
    // 当前页面加载进度状态
    private var progressActive: Boolean = false
    // 当前页面加载进度
    var progressBar: ProgressBar? = null
        private set
    // 隐藏加载进度
    private var disableWebProgressBar: Boolean = false
    // 开始加载页面的时间
    private var pageStartTime: Long = 0
    // 是否发生SSL证书错误
    private var sslError: Boolean = false
    private var firstLoad: Boolean = true

    /**
     * Null means no error. It is set by both onReceivedError overloads, by setLoadingError and by
     * the connectivity check in onPageFinished, and cleared by loadUrl.
     */
    private var lastErrorCode: Int? = null
    /**
     * Read only when the error view is first inflated, so it has effect only if set before the
     * first showError.
     */
    private var showErrorBack: Boolean = false

    // 当前错误视图
    var errorView: View? = null

    /**
     * 记录上次加载的URL，点击错误页时重新加载该地址
     */
    var lastErrorUrl: String? = null
    var browserListener: BrowserCallback? = null
    var hideLoadingView: Boolean = false


    /**
     * Read again by onRenderProcessGone to rebuild the page, so load must have run before any
     * client callback.
     */
    private lateinit var param: Param
    private var monitor: PerfSpan? = null

    private var loadStartMillis = 0L
    /**
     * Makes resume and pause forward only on a real state change; the onPause in releaseWebView
     * does nothing if the view was never resumed.
     */
    private var resumed = false

    // 标记host采用boe地址
    private var autoChangeBoe = true
    private var useWebViewTitle = true

    // 加载失败时，停止
    private var stopOnError = true

    /**
     * The inflated layout must provide the progress bar, the error stub and the loading view found
     * by id below.
     */
    init {
        inflate(context, R.layout.er_webview_ext, this)
    }

    /**
     * Null before load and after onDestroy.
     */
    fun getWebView(): WebView? {
        return webViewContainer
    }

    val activity: Activity
        get() = ViewUtils.getActivity(context)

    /**
     * Gives "" when url is null or malformed, because the URL constructor throws.
     */
    private val path: String
        get() {
            return try {
                URL(url).path
            } catch (ignore: Exception) {
                ""
            }
        }

    fun load(param: Param) {
        this.param = param
        this.url = param.url
        autoChangeBoe = param.autoChangeBoe
        if (autoChangeBoe) {
            // Host rewrite happens before the tracking scene and the load, so both see the final
            // URL.
            url = replaceBoeHost(url)
        }
        useWebViewTitle = param.useWebViewTitle
        disableWebProgressBar = param.disableWebProgressBar
        // One tracking scene per load call; each loadUrl starts it again.
        monitor = WebViewTracker.createScene(WebViewTracker.extractPath(url))
        initWebView(param)
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(this)
    }

    /**
     * Returns the URL unchanged unless the boe switch is on and the URL contains the H5 host;
     * replace swaps every occurrence.
     */
    private fun replaceBoeHost(url: String?): String? {
        if (url != null && DebugUtils.isBoeEnabled() && url.contains(CommonConstants.MINDDACE_H5_HOST)) {
            return url.replace(CommonConstants.MINDDACE_H5_HOST, CommonConstants.MINDDACE_H5_BOE_HOST)
        }
        return url
    }

    private fun initWebView(param: Param) {
        progressBar = findViewById(R.id.ss_htmlprogessbar) as ProgressBar?
        webViewContainer = findViewById(R.id.bd_webview) as WebViewContainer?

        val config = ContainerConfig.WebXScope()
        // The caller's hook edits the scope before build, so its settings reach the container.
        param.initBlock?.invoke(config)

        val precreateOption = PrecreateParam.create(true)
        param.extensionParams += precreateOption

        // The container gets the wrapped context and goes in at index 0, so later children such as
        // the loading and error views draw above it.
        webViewContainer = WebXRegistry.get(WebViewContainerFactory::class.java)
                .createContainerWithOptions(wrapContext(context), config.build(), *param.extensionParams.toTypedArray())
        addView(webViewContainer, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        configureWebView()
        // No load if the URL is null.
        url?.let {
            loadUrl(it)
        }
    }

    private fun configureWebView() {
        // Without a container there is nothing to configure.
        val webView = webViewContainer ?: return
        enableDebugging()
        // The shared configurator runs first; the settings written below override it.
        WebSettingsConfigurator.create(context).configure(webView)

        webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        val settings = webView.settings
        settings?.setDefaultFontSize(16)
        settings?.setUserAgentString(WebViewConfigImpl.getCustomUAString(webView))
        val appCachePath = context.applicationContext?.cacheDir?.absolutePath
        if (appCachePath != null) {
            // 8 MiB, 1024 * 1024 * 8 = 8388608 bytes.
            settings?.setAppCacheMaxSize(1024 * 1024 * 8)
            settings?.setAppCachePath(appCachePath)
            settings?.setAppCacheEnabled(true)

        }

        settings?.setMediaPlaybackRequiresUserGesture(false)

        settings?.setAppCachePath(appCachePath)
        // The cache mode is chosen once, by connectivity at configuration time; offline, cached
        // copies are preferred over the network.
        if (NetworkUtils.isNetworkAvailable(context)) {
            settings?.setCacheMode(WebSettings.LOAD_DEFAULT)
        } else {
            settings?.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK)
        }

        // The clients are inner classes, so they read and write this view's state directly.
        webView.webChromeClient = ChromeClient()
        webView.webViewClient = PageClient()
        webView.setDownloadListener(DownloadClient())

    }

    /**
     * Remote debugging is turned on only in debug builds; a failure is logged rather than thrown.
     */
    private fun enableDebugging() {
        try {
            if (AppConfigDelegate.isDebug()) {
                WebView.setWebContentsDebuggingEnabled(true)
            }
        } catch (ex: Exception) {
            MLogger.logErrorWithThrowable("WebViewExtView","Exception",ex)
        }

    }

    fun setProgress(progress: Int) {
        if (disableWebProgressBar)  {
            return
        }
        // The animated overload is used on Android N and later.
        if (SdkVersion.isAndroidNOrLater) {
            progressBar?.setProgress(progress, true)
        } else {
            progressBar?.setProgress(progress)
        }
    }

    fun hideProgress() {
        // progressActive is cleared before end(): end() jumps the animator to 80 and fires its
        // listener once more, and updateProgress must ignore that write.
        progressActive = false
        animator.end()
        progressBar?.visibility = View.GONE
    }

    /**
     * Forces an error code, so the next onPageFinished shows the error view unless hasError is
     * already set.
     */
    fun setLoadingError(errorType: Int) {
        lastErrorCode = errorType
    }

    /**
     * Re-attaching does not rebuild the container; load has to be called again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releaseWebView()
        (activity as? LifecycleOwner)?.lifecycle?.removeObserver(this)
    }

    private fun releaseWebView() {
        // Pause before destroy so the container stops work before it is torn down.
        onPause()
        onDestroy()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (!resumed) {
            resumed = true
            WebViewLifecycleHelper.resumeWebView(webViewContainer)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        if (resumed) {
            resumed = false
            WebViewLifecycleHelper.pauseWebView(webViewContainer)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Blanks the page and history, detaches the container, destroys it and drops the
        // reference, so a repeat call skips this block.
        webViewContainer?.let { wv ->
            wv.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            wv?.clearHistory()
            val parent = wv.getParent()
            (parent as? ViewGroup)?.removeView(wv)
            wv.destroy()
            webViewContainer = null
        }
        // Stops fake progress from writing after teardown.
        animator.cancel()
    }

    private fun startProgressAnimation() {
        animator.start()
    }

    /**
     * Shows max(real, fake): real 30 and fake 55 gives 55; once real reaches 100 the bar is hidden
     * and later writes are ignored until loadUrl sets progressActive again.
     */
    private fun updateProgress() {
        if (!progressActive) {
            return
        }
        val progress = maxOf(realProgress, fakeProgress)
        if (progress >= 100) {
            hideProgress()
        } else {
            setProgress(progress)
        }
    }

    fun startIntent(intent: Intent) {
        activity.startActivity(intent)
    }

    fun setShowErrorBack(showErrorBack: Boolean) {
        this.showErrorBack = showErrorBack
    }

    /**
     * Listeners get onRefresh first, even when stopOnError ends the method early.
     */
    fun showError() {
        browserListener?.onRefresh()

        if (!stopOnError) {
            return
        }

        try {
            webViewContainer?.stopLoading()
        } catch (ignore: Exception) {
            MLogger.logErrorWithThrowable("WebViewExtView","Exception",ignore)
        }

        (activity as? BrowserActivity)?.showTitle("", false)

        // Without a container, the stop and title reset above still run, but no error view is
        // shown.
        if (webViewContainer == null) return
        // The error view is inflated once; its click and back handlers are wired only then.
        if (errorView == null) {
            val errorStub = findViewById<ViewStub>(R.id.error_stub)
            errorView = errorStub?.inflate()
            errorView?.setOnClickListener {
                // 重新加载
                loadUrl(lastErrorUrl, false)
                browserListener?.onClose()
            }

            if (showErrorBack) {
                val viewBack = errorView?.findViewById<View>(R.id.viewBack)
                if (viewBack != null) {
                    ViewUtils.makeVisible(viewBack)
                    viewBack.setOnClickListener {
                        (activity as? BaseActivity)?.onBackPressed()
                    }
                }
            }
        }
        // Hides the loading view and bar, shows the error view in place of the container and
        // passes it to the listener.
        findViewById<CommonLoadingView>(R.id.browser_fragment_loading)?.hide()
        progressBar?.let { ViewUtils.setGone(it) }
        errorView?.visibility = View.VISIBLE
        webViewContainer?.visibility = View.GONE
        browserListener?.onViewClick(errorView)
    }

    private fun isValidUrl(url: String?): Boolean {
        if (url.isNullOrEmpty()) {
            DebugLog.e("WebViewExtView", "error: empty url :")
            return true
        } else if (!(url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://"))) {
            DebugLog.e("WebViewExtView", "invalid: url does not start with http https or file")
            return false
        }
        return true
    }

    /**
     * When useCache is true the settings switch to LOAD_NO_CACHE, and that mode stays for later
     * loads.
     */
    fun loadUrl(url: String?, useCache: Boolean = false) {
        DebugLog.d("WebViewExtView", "start safe load: $url")
        loadStartMillis = System.currentTimeMillis()
        WebViewTracker.setBaseTime(loadStartMillis)
        QualityTracker.startScene(monitor, WebViewTracker.buildStepParams("", url))
        if (disableWebProgressBar) {
            progressBar?.visibility = View.GONE
        } else {
            // Both values are reset; if progressActive is false these writes do not touch the bar.
            realProgress = 0
            fakeProgress = 0
            progressBar?.visibility = View.VISIBLE
        }
        lastErrorCode = null
        lastErrorUrl = url
        if (!hideLoadingView) {
            findViewById<CommonLoadingView>(R.id.browser_fragment_loading)?.let {
                ViewUtils.show(it)
            }
            progressBar?.let { ViewUtils.show(it) }
        }
        hasError = false
        // An empty URL leaves the loading view showing and loads nothing.
        if (url.isNullOrEmpty()) {
            return
        }
        // The filter decides whether to show the error view in place of loading.
        if (iWebViewLoader.shouldIntercept(url)) {
            // If the error view is already up, it is hidden and shown again 100 ms later on the UI
            // thread, so it visibly blinks.
            if (errorView?.visibility == View.VISIBLE) {
                errorView?.visibility = View.GONE
                GlobalScope.launch {
                    delay(100)
                    ThreadUtils.runOnUiThread {
                        showError()
                    }
                }
            } else {
                showError()
            }

        } else {
            if (useCache) {
                webViewContainer?.settings?.setCacheMode(WebSettings.LOAD_NO_CACHE)
            }
            webViewContainer?.visibility = View.VISIBLE
            errorView?.visibility = View.GONE
            lastLoadStartTime = System.currentTimeMillis()
            // The animator restarts from 1; progressActive is set only after loadUrl, so progress
            // updates fired during that call are ignored.
            startProgressAnimation()
            webViewContainer?.loadUrl(url)
            progressActive = true
        }
    }

    inner class PageClient : WebViewClient() {

        /**
         * pageStartTime is the base for the load duration reported by ChromeClient.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            progressActive = true
            pageStartTime = SystemClock.elapsedRealtime()
            QualityTracker.startStep(monitor, WebViewTracker.buildStepParams("", url, "load_html", System.currentTimeMillis()))
            // Before the first finish since loadUrl, both error view and container are hidden; the
            // success branch of onPageFinished shows the page again.
            if (!hasError) {
                errorView?.visibility = View.GONE
                webViewContainer?.let { ViewUtils.setGone(it) }
            }
            if (!hideLoadingView) {
                findViewById<CommonLoadingView>(R.id.browser_fragment_loading)?.let {
                    ViewUtils.show(it)
                }
                progressBar?.let { ViewUtils.show(it) }
            }
            DebugLog.d("WebViewExtView", "开始加载 onPageStarted: $url")
            if (DebugLog.isDebug()) {
                DebugLog.d("WebViewExtView", "onPageStart")
            }
            super.onPageStarted(view, url, favicon)
            if (firstLoad) {
                firstLoad = false
            }

        }

        /**
         * Returning true tells WebView the app handled the loss, so the app process keeps running.
         */
        override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
            MLogger.logWarn("WebViewExtView","WebViewExtView onRenderProcessGone $detail")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val msg = "web content rendering process killed url ${view?.url} originalUrl ${view?.originalUrl} didCrash ${detail?.didCrash()} rendererPriorityAtExit ${detail?.rendererPriorityAtExit()}"
                MLogger.logWarn("WebViewExtView",msg)
                ApmReporter.report(msg)
            }
            val wv = webViewContainer
            // A crash in some other WebView is only logged.
            if (wv == null || wv != view) {
                MLogger.logWarn("WebViewExtView","WebViewExtView onRenderProcessGone")
                return true
            }
            (wv.parent as ViewGroup).removeView(wv)
            webViewContainer = null
            view?.destroy()
            load(param)
            return true
        }

        /**
         * Offline with showErrorWhenNoNet, the code becomes -6. Before hasError is set, null marks
         * the load step succeeded and shows the page; any other code stores the URL for retry and
         * shows the error view.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            browserListener?.onPageLoaded(view, url)
            findViewById<CommonLoadingView>(R.id.browser_fragment_loading)?.hide()
            super.onPageFinished(view, url)
            if (showErrorWhenNoNet) {
                lastErrorCode = if (NetworkUtils.isNetworkAvailable(view?.context)) { lastErrorCode } else { -6 }
            }
            MLogger.logDebug("WebViewExtView","onPageFinish url=$url lastErrorCode $lastErrorCode")
            if (!hasError) {
                when (lastErrorCode) {
                    null -> {
                        QualityTracker.succeedStep(monitor, WebViewTracker.buildStepParams("", url, "load", System.currentTimeMillis()))
                        errorView?.visibility = View.GONE
                        view?.visibility = View.VISIBLE
                    }
                    else -> {
                        lastErrorUrl = url
                        showError()
                        MLogger.logWarn("WebViewExtView","loading mainframe error, errorCode: $lastErrorCode")
                    }
                }

            }

            // Clears fake progress and sets hasError, so further finishes do not toggle views
            // until the next loadUrl.
            fakeProgress = 0
            hasError = true
        }

        /**
         * Web URLs are left to WebView (false). Other URLs go first to the JS bridge, then to
         * native routing, and are consumed (true) even if routing fails or throws.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            DebugLog.d("WebViewExtView", "shouldOverrideUrlLoading  url = $url")
            if (url == null || view == null) return false
            try {
                if (UrlUtils.isWebUrl(url)) {
                    return false
                }

                if (JsBridgeManager.handleUrl(view, url)) {
                    return true
                }

                ErRouterHelperDelegate.tryOpenNativeActivity(activity, url)

                return true
            } catch (e: Exception) {
                MLogger.logErrorWithThrowable("WebViewExtView","Exception",e)
            }

            return true
        }

        /**
         * The request is cancelled; the flag is reported with the load duration.
         */
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            DebugLog.d("TAG ", "证书错误，错误码： " + error?.getPrimaryError())
            DebugLog.d("WebViewExtView", "证书错误，URL: " + url + "错误类型： " + error?.getPrimaryError())
            sslError = true
            handler?.cancel()
        }

        /**
         * Records the code only for URLs that pass isValidUrl, then defers to the base class.
         */
        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            DebugLog.e("WebViewExtView", "onReceivedError $errorCode")
            if (!isValidUrl(failingUrl)) {
                return
            }
            lastErrorCode = errorCode
            super.onReceivedError(view, errorCode, description, failingUrl)
        }

        /**
         * On API 23+, WebViewClient's default version of this overload forwards main-frame errors
         * to the older one; this override does not call super, so here it alone sets
         * lastErrorCode, and only for main-frame requests.
         */
        @TargetApi(Build.VERSION_CODES.M)
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            if (!isValidUrl(request?.url.toString())) {
                return
            }
            if (request!!.isForMainFrame) {
                if (AppConfigDelegate.isDebug()) {
                    LogDelegator.e("WebViewExtView", "onReceivedError ${error?.errorCode} url ${request.url}")
                }
                error?.let {
                    lastErrorCode = it.errorCode
                }
            }
        }
    }

    // 下载监听器
    inner class DownloadClient : DownloadListener {
        /**
         * Downloads are not handled in the page; the URL goes to a chooser of apps that can view
         * it, and a missing handler is only logged.
         */
        override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
            if (url == null) return
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                val bs = Intent.createChooser(intent, getContext().getString(R.string.select_browser))
                startIntent(bs)
            } catch (e: ActivityNotFoundException) {
                MLogger.logErrorWithThrowable("WebViewExtView","Exception",e)
            }

        }
    }

    inner class ChromeClient : WebChromeClient() {
        private var defaultPoster: Bitmap? = null

        override fun onProgressChanged(view: WebView?, progress: Int) {
            DebugLog.d("WebViewExtView", "realProgress = $progress")
            // A duration is reported when progress reaches 100 after an onPageStarted.
            if (progress >= 100 && pageStartTime > 0) {
                val cost = SystemClock.elapsedRealtime() - pageStartTime
                val obj = JSONObject()
                try {
                    obj.put("duration", cost)
                    obj.put("sslerror", sslError)
                } catch (ignore: Exception) {
                }
                MonitorUtils.monitorDuration("browser_load_duration", obj, null)
            }
            realProgress = progress
            super.onProgressChanged(view, progress)
        }

        /**
         * Lazily creates and keeps one 1x1 ARGB_8888 bitmap, which starts transparent, as the
         * poster for every video.
         */
        override fun getDefaultVideoPoster(): Bitmap? {
            if (defaultPoster == null) {
                defaultPoster = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
            }
            return defaultPoster
        }

        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            if (consoleMessage != null) {
                DebugLog.d("WebViewExtView", "onConsoleMessage message = ${consoleMessage.message()} lineNumber ${consoleMessage.lineNumber()} sourceId ${consoleMessage.sourceId()}")
            }
            return super.onConsoleMessage(consoleMessage)
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            DebugLog.d("WebViewExtView", "onReceivedTitle title = $title")
            super.onReceivedTitle(view, title)
            // The activity title is set only for a non-empty title, when useWebViewTitle is on and
            // no error code is recorded.
            if (!TextUtils2.isEmpty(title) && useWebViewTitle && lastErrorCode == null) {
                (activity as? BrowserActivity)?.showTitle(title!!, false)
            }
        }
    }

    companion object {
        /**
         * On API 21 and 22 only, the container gets a configuration context built from an empty
         * Configuration; other levels get the context unchanged.
         */
        fun wrapContext(context: Context): Context {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                context.createConfigurationContext(Configuration())
            } else {
                context
            }
        }
    }
}

/*
 * Hosts a WebView in a fragment, loads the URL passed in its arguments, and manages a progress
 * bar, a loading view and a lazily inflated error view around each load. safeLoad starts every
 * load: it resets the error state, starts a one-second fake progress animation and calls loadUrl.
 * The chrome client then feeds real progress, and refreshProgress shows whichever of the real and
 * fake values is larger. During the load the WebView client records main-frame errors in
 * errorCode, and the first onPageFinished after safeLoad uses it to choose between showing the
 * page and the error view. GET requests may be answered from offline caches, and other links go
 * through the JS bridge or native routing. Lifecycle callbacks pause, resume and tear down the
 * WebView and send timings and steps to quality tracking.
 */
package com.bytedance.minddance.android.service.browser

import android.animation.ValueAnimator
import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.LinearInterpolator
import android.webkit.DownloadListener
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders

import com.bytedance.common.utility.DebugLog
import com.bytedance.common.utility.ScreenUtils
import com.bytedance.common.utility.TextUtils2
import com.bytedance.framwork.core.monitor.MonitorUtils
import com.bytedance.minddance.android.common.constants.CommonConstants
import com.bytedance.minddance.android.common.device.FeatureGate
import com.bytedance.minddance.android.common.extend.ViewUtils
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.network.DebugUtils
import com.bytedance.minddance.android.common.ui.isVisible as isViewVisible
import com.bytedance.minddance.android.common.ui.show as showView
import com.bytedance.minddance.android.er.platform.api.ErRouterHelperDelegate
import com.bytedance.minddance.android.er.webview.R
import com.bytedance.minddance.android.service.BrowserCallback
import com.bytedance.minddance.android.service.browser.helper.WebViewLifecycleHelper
import com.bytedance.minddance.android.service.browser.offline.OfflineCacheInterceptor
import com.bytedance.minddance.android.service.browser.offline.OfflinePreloadManager
import com.bytedance.minddance.android.service.webx.WebViewTracker
import com.bytedance.minddance.android.ui.base.BaseFragment
import com.bytedance.minddance.android.ui.widget.view.CommonLoadingView
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.sdk.bridge.js.JsBridgeRegistry
import com.bytedance.sdk.bridge.js.spec.JsbridgeEventHelper
import com.bytedance.services.apm.api.ServerMonitor
import com.melbelor.android.edu.resourcemanager.api.IResourceFacadeApi
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.ui.click.getTopMargin
import com.dallaren.android.ui.click.setTopMargin
import com.dallaren.quality.perf.PerfSpan
import com.dallaren.quality.QualityTracker
import com.ss.android.common.util.NetworkUtils
import com.ss.android.common.util.UrlUtils
import com.ttnet.org.chromium.base.ThreadUtils

import kotlin.math.max
import kotlin.properties.Delegates

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONObject

open class BrowserFragment @JvmOverloads constructor(
    open val browserListener: BrowserCallback? = null
) : BaseFragment() {

    /**
     * Keys for the fragment's arguments bundle. Other argument keys are read further down as
     * string literals.
     */
    companion object {
        private const val TAG = "BrowserFragment"
        const val KEY_URL = "url"
        const val KEY_HIDE_TITLE_BAR = "hide_title_bar"
        const val KEY_USE_WEBVIEW_TITLE = "use_webview_title"
        const val KEY_HIDE_LOADING = "hide_loading"
        const val KEY_DISABLE_WEB_PROGRESS_VIEW = "disable_web_progressView"
    }

    /**
     * Nullable because onDestroy clears it and onRenderProcessGone swaps in a new instance, so
     * every use has to tolerate null.
     */
    private var webView: SSWebView? = null
    /**
     * Argument URL, after any BOE host rewrite. initViews loads it, and it is also used in
     * tracking parameters and SSL logging.
     */
    private var url: String? = null
    /**
     * URL of the latest safeLoad. When an error page is shown it is overwritten with the finishing
     * URL, and clicking the error view reloads it.
     */
    var currentUrl: String? = null
    private var offlineManager: OfflineCacheInterceptor? = null
    private var webxReporter: PerfSpan? = null
    private var useWebviewTitle = true
    var loadingView: CommonLoadingView? = null
        private set
    private lateinit var parentView: View
    //进度条（网页加载）
    private var progressBar: ProgressBar? = null
    private var disableProgress: Boolean = false

    private var resourcePackageUrl: String? = null
    private var classId: String? = null
    private var offlineChannel: String? = null
    private var alwaysShowWebView = false

    /**
     * Null means no main-frame error has been seen since the last safeLoad. onReceivedError fills
     * it in, and onPageFinished forces -6 when there is no network.
     */
    private var errorCode: Int? = null
    var errorView: View? = null
        private set
    private var errorStub: ViewStub? = null

    /**
     * Both progress values are observable, so every assignment, even a reset to 0, calls
     * refreshProgress. That call does nothing while progressActive is false.
     */
    private var realProgress: Int by Delegates.observable(0) { _, _, _ ->
        refreshProgress()
    }
    private var fakeProgress: Int by Delegates.observable(0) { _, _, _ ->
        refreshProgress()
    }

    private lateinit var mViewModel: BrowserViewModel

    private var hideLoading = false

    /**
     * Animates fakeProgress linearly from 1 to 80 over 1000 ms, so the bar moves before real
     * progress arrives. Because it stops at 80, the fake value can never finish the bar on its
     * own. For example, at 500 ms fakeProgress is about 40, so with realProgress at 25 the bar
     * shows 40.
     */
    private val progressAnimator = ValueAnimator.ofInt(1, 80).apply {
        duration = 1000
        interpolator = LinearInterpolator()
        addUpdateListener {
            if (it.animatedValue is Int) {
                DebugLog.debug(TAG, "fakeProgress = $fakeProgress")
                fakeProgress = it.animatedValue as Int
            }
        }
    }

    override fun getLayoutId() = R.layout.browser_fragment

    /**
     * The view model is scoped to the activity, so the activity sees the same urlLiveData.
     * initArguments has to run before initViews, because initViews immediately loads url.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pageStartTime = SystemClock.elapsedRealtime()
        mViewModel = ViewModelProviders.of(activity as FragmentActivity).get(BrowserViewModel::class.java)
        parentView = view
        initArguments()
        initViews(view)
    }

    /**
     * The run block executes only when arguments exist; otherwise url stays null, and safeLoad
     * later returns after resetting state. The also block runs either way. Inside it, the BOE
     * rewrite relies on autoChangeBoe having been read first, and the tracking scene is built from
     * the rewritten url.
     */
    private fun initArguments() = arguments?.run {

        url = requireArguments().getString(KEY_URL)
        autoChangeBoe = getBoolean("AUTO_CHANGE_BOE", true)
    }.also {
        hideLoading = arguments?.getBoolean(KEY_HIDE_LOADING, false) ?: false

        resourcePackageUrl = arguments?.getString("extra_resource_package_url")
        classId = arguments?.getString("extra_class_id")
        // The offline interceptor and the read session are set up only when both the resource
        // package URL and the class id are present. onDestroy unbinds the session.
        if (resourcePackageUrl != null && classId != null) {
            activity?.let {
                ServiceLocator.getService(IResourceFacadeApi::class)?.bindReadSession(
                    it,
                    classId!!,
                    resourcePackageUrl!!
                )
            }
            offlineManager = OfflineCacheInterceptor(activity)
        }
        offlineChannel = arguments?.getString("ies_offline_channel")
        alwaysShowWebView =
            arguments?.getBoolean("always_show_web_view", false) ?: false
        rewriteUrlForBoe()
        useWebviewTitle = arguments?.getBoolean(KEY_USE_WEBVIEW_TITLE, true) ?: true
        disableProgress = arguments?.getBoolean(KEY_DISABLE_WEB_PROGRESS_VIEW, false) ?: false
        webxReporter = WebViewTracker.createScene(WebViewTracker.extractPath(url))
    }

    /**
     * Set only once, in onViewCreated. Every progress callback that reaches 100 therefore reports
     * the time elapsed since view creation, not since the latest safeLoad.
     */
    private var pageStartTime: Long = 0

    private var autoChangeBoe = true

    private fun rewriteUrlForBoe() {
        if (autoChangeBoe) {
            url = mapToBoeHost(url)
        }
    }

    /**
     * Only when BOE is enabled, every occurrence of the H5 host is replaced with the BOE host. A
     * null URL, or one that does not contain the host, is returned unchanged.
     */
    private fun mapToBoeHost(originUrl: String?): String? {
        var resultUrl: String? = originUrl
        if (originUrl != null && DebugUtils.isBoeEnabled()) {
            if (originUrl.contains(CommonConstants.MINDDACE_H5_HOST)) {
                resultUrl = originUrl.replace(CommonConstants.MINDDACE_H5_HOST, CommonConstants.MINDDACE_H5_BOE_HOST)
            }
        }
        return resultUrl
    }

    /**
     * Also called after a renderer crash, with the saved parentView. At that point findViewById
     * returns the replacement WebView, because it carries the same id and the old one has been
     * removed.
     */
    private fun initViews(contentView: View) {
        progressBar = contentView.findViewById(R.id.ss_htmlprogessbar) as ProgressBar
        // webview初始化
        webView = contentView.findViewById(R.id.bd_webview) as SSWebView
        errorStub = contentView.findViewById(R.id.error_stub)
        loadingView = contentView.findViewById(R.id.browser_fragment_loading)
        setupWebView()
        safeLoad(url)

    }

    /**
     * Runs the shared configurator first, then applies local overrides. buildUserAgent reads the
     * user agent that is current after configuration and appends to it.
     */
    private fun setupWebView() {
        val webView = this.webView ?: return
        // 允许debug jsbridge
        enableWebDebugging()

        WebSettingsConfigurator.create(context)
            .configure(webView)

        //scrollbar 样式设置
        webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        //字体大小默认为16
        webView.settings.defaultFontSize = 16
        //追加userAgent
        webView.settings.userAgentString = buildUserAgent()
        webView.settings.textZoom = 100

        // The app cache is enabled with an 8 MiB limit, but only if a cache directory path can be
        // resolved.
        context?.applicationContext?.cacheDir?.absolutePath?.run {
            webView.settings.setAppCacheMaxSize(8 * 1024 * 1024)
            webView.settings.setAppCachePath(this)
            webView.settings.setAppCacheEnabled(true)
        }

        //允许webview媒体播放
        webView.settings.mediaPlaybackRequiresUserGesture = false

        val appCacheFileDir =
            context?.applicationContext?.cacheDir?.absolutePath
        webView.settings.setAppCachePath(appCacheFileDir)

        // The cache mode is decided from connectivity at setup time. When offline it prefers
        // cached content. safeLoad with isRefresh switches it to LOAD_NO_CACHE.
        if (NetworkUtils.isNetworkAvailable(context)) {
            webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
        } else {
            webView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        }
        //设置webview链接处理
        webView.webChromeClient = BrowserChromeClient()
        webView.webViewClient = BrowserWebViewClient()
        //设置webview下载监听
        webView.setDownloadListener(BrowserDownloadListener())

        webView.isVerticalScrollBarEnabled = false
        webView.settings.useWideViewPort = true

        // Registration lets JsBridgeRegistry.handleUrl and JsbridgeEventHelper.sendEvent target
        // this WebView.
        JsBridgeRegistry.registerWebView(webView)
    }

    /**
     * Enables remote debugging of web contents only when the application is marked debuggable. Any
     * exception is logged and otherwise ignored.
     */
    private fun enableWebDebugging() {
        try {
            val debuggable = context?.applicationInfo?.let {
                (it.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            } ?: false
            if (debuggable) {
                WebView.setWebContentsDebuggingEnabled(true)
            }
        } catch (e: Exception) {
            MLogger.logErrorWithThrowable("BrowserFragment", "Exception", e)
        }
    }

    /**
     * Appends a suffix made of the app version name and channel to the existing user agent. The
     * contains check stops the suffix from being added twice. If there is no WebView, the result
     * is just the suffix with its leading space.
     */
    private fun buildUserAgent(): String {
        var userAgent = webView?.settings?.userAgentString ?: ""
        // 在原有userAgent的基础上加一个固定后缀
        val customUA = (" (Android) minddance/" +
                "${AppConfigDelegate.versionName} channel/${AppConfigDelegate.channel}")
        if (!userAgent.contains(customUA)) {
            userAgent += customUA
        } else {
            DebugLog.debug(TAG, "getCustomUAString customUA:$customUA")
        }
        return userAgent
    }

    open fun getWebView(): WebView? {
        return webView
    }

    /**
     * Does nothing when progress is disabled. On Nougat and later the bar animates to the new
     * value; before that it jumps.
     */
    fun setProgress(progress: Int) {
        if (disableProgress) {
            return
        }
        if (FeatureGate.isAtLeastNougat()) {
            progressBar?.setProgress(progress, true)
        } else {
            progressBar?.progress = progress
        }
    }

    /**
     * Gate read by refreshProgress. safeLoad and onPageStarted set it, and finishProgress clears
     * it.
     */
    private var progressActive = false

    /**
     * The gate is cleared before end(), because ending a ValueAnimator jumps it to its final value
     * and fires the update listener. With the gate closed, that last update of 80 cannot show the
     * bar again.
     */
    fun finishProgress() {
        progressActive = false
        progressAnimator.end()
        progressBar?.visibility = View.GONE
    }

    /**
     * After resuming the WebView, tells the page through the JS bridge that it is visible; onPause
     * sends the matching invisible event.
     */
    override fun onResume() {
        super.onResume()
        WebViewLifecycleHelper.resumeWebView(webView)
        webView?.run {
            JsbridgeEventHelper.sendEvent(
                "app.onPageVisible",
                null,
                this
            )
        }
    }

    override fun onPause() {
        super.onPause()
        WebViewLifecycleHelper.pauseWebView(webView)
        webView?.run {
            JsbridgeEventHelper.sendEvent(
                "app.onPageInvisible",
                null,
                this
            )
        }
    }

    /**
     * Loads an empty page and clears history before detaching and destroying the WebView. Setting
     * the field to null makes later null-checked uses skip it. The animator is cancelled so it
     * stops writing progress, and the read session is unbound even if none was bound.
     */
    override fun onDestroy() {
        if (webView != null) {
            webView!!.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            webView!!.clearHistory()
            val parent = webView!!.parent
            if (parent != null && parent is ViewGroup) {
                parent.removeView(webView)
            }
            webView!!.destroy()
            webView = null
        }

        progressAnimator.cancel()
        activity?.let {
            ServiceLocator.getService(IResourceFacadeApi::class)?.unBindReadSession(
                it
            )
        }
        super.onDestroy()
    }

    inner class BrowserChromeClient : WebChromeClient() {

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            DebugLog.debug(TAG, "realProgress = $newProgress")
            // Posts the WebView's current URL to the shared view model on every progress tick.
            // postValue is allowed from any thread.
            mViewModel.urlLiveData.postValue(view?.url)
            // Example: with pageStartTime 10000 and an elapsed realtime of 12500 when progress
            // hits 100, the reported duration is 2500 ms, together with the current SSL error
            // flag.
            if (newProgress >= 100 && pageStartTime > 0) {
                //load finished
                val duration = SystemClock.elapsedRealtime() - pageStartTime
                val values = JSONObject()
                try {
                    values.put("duration", duration)
                    values.put("sslerror", sslError)
                } catch (e: Exception) {
                }

                MonitorUtils.monitorDuration("browser_load_duration", values, null)
            }
            // Assigned after monitoring. Through the observer it calls refreshProgress, and a
            // value of 100 finishes the bar.
            realProgress = newProgress
            super.onProgressChanged(view, newProgress)
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            DebugLog.debug("BrowserFragment", "onReceivedTitle title = $title")
            super.onReceivedTitle(view, title)
            // The page title is shown only while no main-frame error is recorded, and only when
            // the host activity is a BrowserActivity.
            if (!TextUtils2.isEmpty(title) && useWebviewTitle && errorCode == null) {
                (activity as? BrowserActivity)?.showTitle(title!!, false)
            }
        }
    }

    /**
     * Set by any SSL error and not reset anywhere in this class. It is included in every
     * load-duration report.
     */
    private var sslError = false

    inner class BrowserWebViewClient : WebViewClient() {
        /**
         * Until the first finish after safeLoad, the error view is hidden and the WebView is
         * either shown or kept hidden according to alwaysShowWebView; a hidden WebView becomes
         * visible in onPageFinished when the load succeeds. Later navigations leave visibility
         * unchanged.
         */
        override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
            progressActive = true
            if (!pageLoaded) {
                errorView?.visibility = View.GONE
                if (alwaysShowWebView) {
                    this@BrowserFragment.webView?.let { showView(it) }
                } else {
                    this@BrowserFragment.webView?.let { ViewUtils.setGone(it) }
                }
            }
            QualityTracker.startStep(
                webxReporter,
                WebViewTracker.buildStepParams(
                    lastStepName = "",
                    url = url,
                    step = "load_html",
                    firstByteTime = System.currentTimeMillis()
                )
            )
            DebugLog.debug(TAG, "开始加载 onPageStarted: $url")

            super.onPageStarted(webView, url, favicon)
            if (titleUpdatePending) {
                titleUpdatePending = false
            }

        }

        /**
         * Returning true tells WebView the app handled the dead renderer. Returning false, for a
         * view that is not this fragment's, lets the system end the app process. The replacement
         * WebView takes the dead one's place and is set up by initViews, which loads the argument
         * url again, not currentUrl.
         */
        override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
            MLogger.logDebug(TAG, "onRenderProcessGone ")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val errorMsg = ("web content rendering process killed"
                    + " url " + view?.url
                    + " originalUrl " + view?.originalUrl
                    + " didCrash " + detail?.didCrash()
                    + " rendererPriorityAtExit " + detail?.rendererPriorityAtExit())
                MLogger.logWarn(TAG, errorMsg)
                ServerMonitor.reportMessage(errorMsg)
            }
            // Only this fragment's own WebView is replaced. The field is nulled before destroy,
            // and the new view is inserted at the same child index with the old layout params so
            // it fills the same slot.
            webView?.let {
                if (it == view) {
                    val parentVg = it.parent as ViewGroup
                    val index = parentVg.indexOfChild(it)
                    parentVg.removeView(it)
                    webView = null
                    view?.destroy()
                    parentVg.addView(SSWebView(parentVg.context).apply { id = R.id.bd_webview }, index, it.layoutParams)
                    initViews(parentView)
                    return true
                }
            }
            return false
        }

        /**
         * On every finish the listener is notified and the loading view is hidden. The
         * show-page-or-error decision runs only once per safeLoad. Example: errorCode is null and
         * the network is up, so the WebView is shown and the step succeeds. If errorCode holds a
         * code, or the device is offline (which forces -6), the error view is shown instead.
         */
        override fun onPageFinished(newWebView: WebView?, url: String?) {
            MLogger.logDebug(TAG, "onPageFinish browserListener=$browserListener")
            browserListener?.onPageLoaded(newWebView, url)
            loadingView?.hide()
            super.onPageFinished(newWebView, url)
            if (!pageLoaded) {
                errorCode = if (!NetworkUtils.isNetworkAvailable(newWebView?.context)) {
                    -6
                } else {
                    errorCode
                }
                if (errorCode == null) {
                    errorView?.visibility = View.GONE
                    newWebView?.visibility = View.VISIBLE
                    QualityTracker.succeedStep(
                        webxReporter,
                        WebViewTracker.buildStepParams(
                            lastStepName = "",
                            url = url,
                            step = "load",
                            firstByteTime = System.currentTimeMillis()
                        )
                    )
                } else {
                    currentUrl = url
                    showErrorView()
                    MLogger.logWarn(TAG, "loading mainframe error, errorCode: $errorCode")
                }
            }

            // While pageLoaded is true, later page starts and finishes skip the visibility logic
            // until the next safeLoad. Resetting fakeProgress recomputes the bar from realProgress
            // alone.
            pageLoaded = true
            fakeProgress = 0
        }

        /**
         * Returning false lets the WebView load the URL itself; this happens for a null URL or
         * view and for URLs accepted by UrlUtils.isWebViewUrl. URLs handled by the JS bridge are
         * consumed. Anything else is offered to native routing and is consumed even if nothing
         * opens or an exception is caught.
         */
        override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
            DebugLog.debug(TAG, "shouldOverrideUrlLoading  url = $url")
            if (url == null || webView == null) {
                return false
            }
            try {
                if (UrlUtils.isWebViewUrl(url)) {
                    return false
                }
                if (JsBridgeRegistry.handleUrl(webView, url))
                    return true
                if (activity != null) {
                    ErRouterHelperDelegate.tryOpenNativeActivity(requireActivity(), url)
                }
            } catch (e: Exception) {
                MLogger.logErrorWithThrowable("BrowserFragment", "Exception", e)
            }
            return true
        }

        /**
         * Every SSL error is cancelled, so pages with certificate errors do not load, and the flag
         * is set. The logged URL is the fragment's argument URL, because this callback has no url
         * parameter.
         */
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            val builder = StringBuilder()
            builder.append("证书错误，错误码： ").append(error?.primaryError)
            DebugLog.debug("TAG ", builder.toString())


            val errorBuilder = StringBuilder()
            errorBuilder.append("证书错误，URL: ").append(url)
            errorBuilder.append("错误类型： ").append(error?.primaryError)
            DebugLog.debug(TAG, errorBuilder.toString());
            sslError = true
            handler?.cancel()
        }

        /**
         * Only GET requests are intercepted. When an offline channel is given, that channel's
         * cache is checked first, then the "h5_common" cache. A miss is reported with -1000, and
         * an exception during lookup counts as a miss. After that, the package interceptor is
         * tried, and a null result means the normal network load.
         */
        override fun shouldInterceptRequest(
            webView: WebView?,
            request: WebResourceRequest
        ): WebResourceResponse? {
            if (request.method == "GET") {
                MLogger.logDebug("WebPreload_browser", "shouldInterceptRequest request=${request.url}")
                var resourceResponse: WebResourceResponse? = null
                if (!TextUtils.isEmpty(offlineChannel)) {
                    try {
                        // 优先使用外部传进来的离线包，未匹配到静态资源的情况下，使用公共的离线包策略
                        resourceResponse =
                            OfflinePreloadManager.get()?.getOfflineCache(offlineChannel!!)
                                ?.findResponse(request.url.toString())
                        if (resourceResponse == null) {
                            resourceResponse =
                                OfflinePreloadManager.get()?.getOfflineCache("h5_common")
                                    ?.findResponse(request.url.toString())
                        }
                    } catch (e: Exception) {
                        MLogger.logDebug("WebPreload_browser", "正则匹配有问题....")
                    }

                    if (resourceResponse != null) {
                        MLogger.logDebug("WebPreload_browser", "resourceResponse=$resourceResponse，url=${request.url}")
                        return resourceResponse
                    } else {
                        QualityTracker.reportError(
                            webxReporter, -1000, "no cache resource",
                            WebViewTracker.buildPageParams(request.url.toString(), url)
                        )
                    }
                }
                resourceResponse = offlineManager?.interceptRequest(request.url.toString())
                if (resourceResponse != null) {
                    return resourceResponse
                }
            }
            return super.shouldInterceptRequest(webView, request)
        }

        /**
         * Records the code for any failure whose URL has an accepted scheme, including
         * sub-resource failures. Failures with other schemes are only logged.
         */
        override fun onReceivedError(webView: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            DebugLog.error(TAG, "onReceivedError $errorCode, description: $description failingUrl: $failingUrl")
            if (!isValidUrl(failingUrl)) {
                return
            }
            this@BrowserFragment.errorCode = errorCode
            super.onReceivedError(webView, errorCode, description, failingUrl)
        }

        @TargetApi(Build.VERSION_CODES.M)
        override fun onReceivedError(
            webView: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            DebugLog.error(TAG, "onReceivedError ${error?.errorCode}")
            // A null request becomes the string "null", which isValidUrl rejects. The later
            // non-null assertion is therefore reached only with a request present.
            if (!isValidUrl(request?.url.toString())) {
                return
            }
            // Only main-frame failures are recorded, so a broken image or script does not turn the
            // page into the error view.
            if (request!!.isForMainFrame) {
                error?.let { errorCode = it.errorCode }
            }
        }
    }

    private fun isValidUrl(failingUrl: String?): Boolean {
        if (TextUtils.isEmpty(failingUrl)) {
            DebugLog.error(TAG, "error: empty url :")
            return true
        }
        if (failingUrl!!.startsWith("http://") || failingUrl!!.startsWith("https://") ||
            failingUrl.startsWith("file://")
        ) {
            return true
        }
        DebugLog.error(TAG, "invalid: url does not start with http https or file")

        return false
    }

    /**
     * The listener's onRefresh fires on every call, before the showErrorPage check. The rest stops
     * loading, clears the title, and hides the loading view, progress bar and WebView while
     * showing the error view.
     */
    open fun showErrorView() {
        MLogger.logDebug("BrowserFragment", "showErrorView")

        browserListener?.onRefresh()
        if (!showErrorPage) return
        try {
            webView?.stopLoading()
        } catch (e: Exception) {
            MLogger.logErrorWithThrowable(TAG, "Exception", e)
        }
        (activity as? BrowserActivity)?.showTitle("", false)

        // Without a WebView, the method returns before the stub is inflated and before any
        // visibility changes.
        if (webView == null) {
            return
        }

        if (errorView == null) {
            // A ViewStub can be inflated only once. The inflated view is kept in errorView, and
            // its click listener reloads currentUrl and then calls onClose.
            val stub = requireView().findViewById<ViewStub>(R.id.error_stub)
            errorView = stub?.inflate()

            errorView?.setOnClickListener {
                safeLoad(currentUrl)
                browserListener?.onClose()
            }
        }

        // 隐藏标题栏时在错误页显示返回按钮
        if (arguments?.getBoolean(KEY_HIDE_TITLE_BAR, false) == true) {
            val viewBackStub = errorView?.findViewById<View>(R.id.viewBack)
            if (viewBackStub != null) {
                val activity = getActivity() as? BrowserActivity
                if (activity != null) {
                    val viewBack: View = viewBackStub
                    // The visibility check makes the status-bar margin and click listener get
                    // added only the first time. Without it, repeated error pages would keep
                    // growing the top margin.
                    if (!isViewVisible(viewBack)) {
                        viewBack.setTopMargin(
                            viewBack.getTopMargin() + ScreenUtils.getStatusBarHeight(activity)
                        )
                        showView(viewBack)
                        viewBack.setOnClickListener(BackClickListener(activity))
                    }
                }
            }
        }
        loadingView?.hide()
        progressBar?.let { ViewUtils.setGone(it) }
        errorView?.visibility = View.VISIBLE
        webView?.visibility = View.GONE
    }

    fun safeLoad(v: String?, isRefresh: Boolean = false) {
        WebViewTracker.setBaseTime(System.currentTimeMillis())
        DebugLog.debug(TAG, "start safe load: $v")
        pageLoaded = false
        if (disableProgress) {
            progressBar?.visibility = View.GONE
        } else {
            realProgress = 0
            fakeProgress = 0
            progressBar?.visibility = View.VISIBLE
        }
        errorCode = null
        currentUrl = v
        QualityTracker.startScene(
            webxReporter,
            WebViewTracker.buildStepParams(lastStepName = "", url = v)
        )
        if (!hideLoading) {
            loadingView?.let { ViewUtils.show(it) }
            progressBar?.let { ViewUtils.show(it) }
        }

        // An empty URL stops here, after the reset and with the loading UI possibly still showing;
        // nothing is loaded.
        if (TextUtils.isEmpty(v)) {
            return
        }
        // When offline and the error view is already showing, it is hidden and shown again 100 ms
        // later on the UI thread, so the user sees it disappear briefly. Otherwise it is shown
        // right away.
        if (!NetworkUtils.isNetworkAvailable(webView?.context)) {
            if (errorView != null && errorView?.visibility == View.VISIBLE) {
                errorView?.visibility = View.GONE
                GlobalScope.launch {
                    delay(100)
                    ThreadUtils.runOnUiThread {
                        showErrorView()
                    }
                }
            } else {
                showErrorView()
            }
        } else {
            if (isRefresh) {
                webView?.settings?.cacheMode = WebSettings.LOAD_NO_CACHE
            }
            webView?.visibility = View.VISIBLE
            errorView?.visibility = View.GONE
            loadStartTime = System.currentTimeMillis()
            startProgressAnimation()
            webView?.loadUrl(v)
            progressActive = true
        }
    }

    private fun startProgressAnimation() {
        progressAnimator.start()
    }

    private var loadStartTime = 0L
    private var pageLoadStarted: Boolean = false

    /**
     * Shows the larger of the real and fake progress values. Example: real 30 and fake 60 shows
     * 60, while real 100 calls finishProgress. Since fake progress stops at 80, only real progress
     * can end the bar here.
     */
    private fun refreshProgress() {
        if (!progressActive) {
            return
        }
        val progress = max(realProgress, fakeProgress)
        if (progress >= 100) {
            finishProgress()
        } else {
            setProgress(progress)
        }
    }

    /**
     * False from safeLoad until the first onPageFinished that follows it.
     */
    private var pageLoaded: Boolean = false
    private var titleUpdatePending = true
    private var showErrorPage = true

    /**
     * Hides the loading view and progress bar. hideLoadingViews below shows both.
     */
    fun showLoading() {
        loadingView?.hide()
        progressBar?.let { ViewUtils.setGone(it) }
    }

    fun hideLoadingViews() {
        loadingView?.let { ViewUtils.show(it) }
        progressBar?.let { ViewUtils.show(it) }
    }

    /**
     * Clears pageLoadStarted, so a later back press is reported again, and marks the tracking
     * scene as failed.
     */
    fun reportLoadError(
        lastStep: String?,
        url: String?,
        errorCode: Int,
        description: String?
    ) {
        pageLoadStarted = false
        QualityTracker.failScene(
            webxReporter,
            errorCode,
            description ?: "",
            WebViewTracker.buildStepParams(lastStepName = lastStep, url = url)
        )
    }

    /**
     * Marks the scene as succeeded and sets pageLoadStarted, which stops reportBackPressed from
     * reporting.
     */
    fun reportLoadStart(lastStep: String?, url: String?) {
        pageLoadStarted = true
        QualityTracker.succeedScene(
            webxReporter,
            WebViewTracker.buildStepParams(
                lastStepName = lastStep, url = url, firstByteTime = System.currentTimeMillis()
            )
        )
    }

    /**
     * Reports a failed load step with code -2 only if no load start has been reported, and uses
     * the argument URL.
     */
    fun reportBackPressed() {
        // 页面未开始加载时上报用户主动返回
        if (!pageLoadStarted) {
            QualityTracker.failStep(
                webxReporter, -2, "用户主动返回",
                WebViewTracker.buildStepParams(
                    lastStepName = null,
                    url = url,
                    step = "load",
                    firstByteTime = System.currentTimeMillis()
                )
            )
        }
    }

    /**
     * Downloads are handed to another app through a chooser of ACTION_VIEW handlers. A null URL is
     * ignored, and ActivityNotFoundException is logged.
     */
    inner class BrowserDownloadListener : DownloadListener {
        override fun onDownloadStart(
            url: String?, userAgent: String?, contentDisposition: String?,
            mimetype: String?, contentLength: Long
        ) {
            if (url != null) {
                try {
                    val uri = Uri.parse(url)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(
                        Intent.createChooser(intent, getString(R.string.select_browser))
                    )
                } catch (e: ActivityNotFoundException) {
                    MLogger.logErrorWithThrowable("BrowserFragment", "Exception", e)
                }

            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Holds the BrowserActivity passed in by showErrorView and forwards clicks to its
     * onBackPressed.
     */
    private class BackClickListener internal constructor(private val activity: BrowserActivity) :
        View.OnClickListener {

        override fun onClick(v: View?) {
            activity.onBackPressed()
        }
    }
}

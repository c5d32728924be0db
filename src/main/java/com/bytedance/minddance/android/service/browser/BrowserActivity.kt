/*
 * Hosts a web page inside a fragment and builds the screen around it from intent extras: a title
 * bar variant, status bar styling, soft-input mode and orientation. initArguments reads the
 * extras, creates or reuses the BrowserFragment with an argument bundle, then picks the title bar
 * controller and places the fragment container under it unless the bar is transparent. The
 * fragment reports page loads and refreshes through webViewListener, which toggles the title bar's
 * error bar. A back press first asks the page's JavaScript appBridge.goBack hook, then WebView
 * history, and only then closes the activity.
 */
package com.bytedance.minddance.android.service.browser

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bytedance.common.utility.DebugLog
import com.bytedance.minddance.android.common.config.AppUrls
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.serialize.UriUtils
import com.bytedance.minddance.android.common.ui.statusbar.ImmersedStatusBarUtils
import com.bytedance.minddance.android.er.webview.R
import com.bytedance.minddance.android.service.BrowserCallback
import com.bytedance.minddance.android.service.ImageShareHelper
import com.bytedance.minddance.android.service.ShareDialog
import com.bytedance.minddance.android.service.browser.tracker.H5LoadingTracker
import com.bytedance.minddance.android.service.browser.bridge.BaseJsBridgeHandler
import com.bytedance.minddance.android.service.browser.bridge.BrowserBridgeHandler2
import com.bytedance.minddance.android.service.browser.bridge.CommonJsBridge
import com.bytedance.minddance.android.ui.base.CommonActivity
import com.bytedance.router.Router
import com.bytedance.router.annotation.RouteUri
import com.ss.android.messagebus.MessageBus

@RouteUri
open class BrowserActivity : CommonActivity() {
    /**
     * Set only by ensureFragment. Every method here that forwards to the fragment does nothing
     * while it is null.
     */
    var fragment: BrowserFragment? = null
        private set
    /**
     * Becomes true once a forced title has been shown; after that showTitle ignores non-forced
     * titles.
     */
    private var titleSet = false
    /**
     * Created lazily by findViewCached and keyed by view id.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Holds the title from the "title" extra. When it is non-empty, showTitle ignores non-forced
     * titles.
     */
    private var title: String? = null
    /**
     * Assigned in initArguments to one of three controllers; reading it before then throws,
     * because it is lateinit.
     */
    lateinit var titleBar: TitleBarController
        protected set
    var url: String? = null
    /**
     * Falls back to url when the "url_origin" extra is missing or empty.
     */
    private var originUrl: String? = null
    /**
     * Filled by initBridge with a BaseJsBridgeHandler; shareWithSource casts it back to that type.
     */
    var jsBridge: BrowserBridgeHandler2? = null
        private set
    private lateinit var shareController: ImageShareHelper
    /**
     * Read from the "use_webview_title" extra (default true) and copied into the fragment's
     * arguments.
     */
    private var useWebviewTitle = true

    /**
     * Passed to the fragment when ensureFragment builds it, so the fragment's page events reach
     * the title bar.
     */
    private val webViewListener: BrowserCallback = object : BrowserCallback {
        // A finished load clears any error bar before the onPageFinished hook runs.
        override fun onPageLoaded(view: WebView?, url: String?) {
            titleBar.hideErrorBar()
            onPageFinished()
        }

        override fun onRefresh() {
            titleBar.showErrorBar()
        }
    }
    /**
     * Only "black" and "white" are told apart; applyStatusBarColor treats every other value as
     * black.
     */
    private var statusBarColor = "black"

    /**
     * Null whenever the fragment is missing or holds no WebView.
     */
    val webView: WebView?
        get() = fragment?.getWebView()

    private val currentUrl: String?
        get() = url

    override fun getLayoutId(): Int {
        return R.layout.base_browser_activity
    }

    /**
     * This is the type that shareWithSource later casts jsBridge to.
     */
    override fun initBridge() {
        jsBridge = BaseJsBridgeHandler()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy.
        MessageBus.register(this)
        shareController = ImageShareHelper(this)
        // Attaches the common bridge handlers to the handler from initBridge, bound to this
        // activity's lifecycle. This is skipped if jsBridge is null.
        jsBridge?.apply { CommonJsBridge().attachBridgeHandler(this, lifecycle) }
        // Sets non-immersive mode, which also re-applies the current statusBarColor.
        applyImmersiveStatusBar(false)
    }

    /**
     * String options come straight from the intent, while boolean and int options come from the
     * router-parsed extras bundle.
     */
    override fun initArguments() {
        val bundle = Router.parseExtras(intent.extras)
        url = intent.getStringExtra("url")
        originUrl = intent.getStringExtra("url_origin")
        // With no URL there is nothing to show, so the activity finishes and skips all later
        // setup, leaving titleBar unassigned.
        if (url.isNullOrEmpty()) {
            DebugLog.logMessage("BrowserActivity openUrl cannot be empty.")
            finish()
            return
        }
        // Load tracking starts only once a non-empty URL is known.
        H5LoadingTracker.reportStart(url)
        if (originUrl.isNullOrEmpty()) {
            originUrl = currentUrl
        }
        // Defaults are: title shown, title bar shown, status bar not immersive, window resizes for
        // the keyboard, bar type 0, orientation left unchanged.
        val hideTitle = bundle.getBoolean("hide_title", false)
        val hideTitleBar = bundle.getBoolean("hide_title_bar", false)
        val hideStatusBar = bundle.getBoolean("hide_status_bar", false)
        val adjustResize = bundle.getBoolean("adjust_resize", true)
        val barType = bundle.getInt("bar_type", 0)
        val landscape = bundle.getBoolean("landscape", false)
        useWebviewTitle = bundle.getBoolean("use_webview_title", true)
        // Keeps the default "black" when the extra is absent.
        statusBarColor =
            intent.getStringExtra("status_bar_color") ?: statusBarColor
        title = intent.getStringExtra("title")
        // Switches to immersive mode only when asked; onCreate has already applied non-immersive
        // mode.
        if (hideStatusBar) applyImmersiveStatusBar(true)
        // Must run after url and useWebviewTitle are read, because fillBundle copies them into the
        // fragment's arguments.
        ensureFragment()
        // hide_title_bar takes priority over bar_type. With hide_title_bar=true and bar_type=2 the
        // empty bar is used. bar_type 2 alone gives the scroll bar, and any other value gives the
        // standard presenter.
        titleBar = when {
            hideTitleBar -> {
                EmptyTitleBar(this@BrowserActivity)
            }
            barType == 2 -> {
                ScrollTitleBar(this@BrowserActivity)
            }
            else -> {
                TitleBarPresenter(this@BrowserActivity, hideTitle)
            }
        }
        // A controller with no content view adds nothing to the title bar layout.
        titleBar.getContentView()?.let {
            (findViewCached(R.id.title_bar_layout) as LinearLayout).addView(it)
        }
        // An opaque bar pushes the fragment container below it; a transparent bar leaves the page
        // drawn underneath it.
        if (!titleBar.isTransparent()) {
            (findViewCached(R.id.browser_fragment) as FrameLayout).apply {
                (layoutParams as RelativeLayout.LayoutParams).addRule(
                    RelativeLayout.BELOW,
                    R.id.title_bar_layout
                )
            }
        }
        // Shows the extra's title, or the app name when that title is missing.
        setTitle(title)
        // With adjust_resize false, the window keeps its size when the keyboard opens.
        val mode = if (adjustResize) WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE else WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        window?.setSoftInputMode(mode)
        // 需要横屏且当前为竖屏时，切换为横屏
        if (landscape && resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    /**
     * Reuses a fragment already in the container, such as one the fragment manager restored. Only
     * a newly created fragment gets arguments, the listener and the scroll callback.
     */
    open fun ensureFragment() {
        fragment =
            supportFragmentManager.findFragmentById(R.id.browser_fragment) as BrowserFragment?
        if (fragment == null) {
            val args = Bundle()
            fillBundle(args)
            fragment = BrowserFragment(webViewListener)
            fragment?.arguments = args
            fragment?.also {
                supportFragmentManager.beginTransaction()
                    .add(R.id.browser_fragment, it)
                    .commit()
                // Registered non-recursively, so only fragments held directly by this manager
                // trigger it.
                supportFragmentManager.registerFragmentLifecycleCallbacks(
                    object :
                        FragmentManager.FragmentLifecycleCallbacks() {
                        // Runs on every start of such a fragment and installs the scroll listener
                        // on whichever WebView the fragment holds at that moment.
                        override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                            // View scroll listeners need API 23, so older devices get no
                            // scroll-driven title bar updates.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                webView?.setOnScrollChangeListener { view: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
                                    titleBar.onScrollChanged(
                                        scrollX,
                                        scrollY,
                                        oldScrollX,
                                        oldScrollY
                                    )
                                }
                            }
                        }
                    },
                    false
                )
            }
        }
    }

    /**
     * url and useWebviewTitle come from fields; the other options are copied from intent extras
     * with their own defaults. AUTO_CHANGE_BOE defaults to true, the other booleans to false and
     * the strings to null.
     */
    open fun fillBundle(bundle: Bundle) {
        bundle.apply {
            putString("url", url)
            putBoolean("use_webview_title", useWebviewTitle)
            putBoolean(
                "disable_web_progressView",
                intent.getBooleanExtra("disable_web_progressView", false)
            )
            putBoolean("hide_title_bar", intent.getBooleanExtra("hide_title_bar", false))
            putBoolean("AUTO_CHANGE_BOE", intent.getBooleanExtra("AUTO_CHANGE_BOE", true))
            putString(
                "extra_resource_package_url",
                intent.getStringExtra("extra_resource_package_url")
            )
            putString("extra_class_id", intent.getStringExtra("extra_class_id"))
            putString("ies_offline_channel", intent.getStringExtra("ies_offline_channel"))
            putBoolean(
                "always_show_web_view",
                intent.getBooleanExtra("always_show_web_view", false)
            )
            putBoolean("hide_loading", intent.getBooleanExtra("hide_loading", false))
        }
    }

    override fun onResume() {
        super.onResume()
        // 比较结果未被使用
        url == AppUrls.getBaseUrl() + "/campaign/touhao?in_ggl=1"
    }

    /**
     * Example: with no "title" extra and no forced title yet, showTitle("Lesson", false) shows the
     * title. showTitle("Quiz", true) then shows and locks it, so a later showTitle("Other", false)
     * is ignored. A title that is a valid URL is never shown, even when forced.
     */
    open fun showTitle(title: String, force: Boolean) {
        // 如果已经强制标题过，后续的不更改
        if (!force && titleSet) return
        // 如果是非强制标题，但有自定义标题，不更改
        if (!force && !this.title.isNullOrEmpty()) return
        // 如果标题使用URL，不更改
        if (UriUtils.isValidUrl(title)) return
        // 只有强制标题时才标记
        if (force) titleSet = true
        // 更改标题
        if (!isFinishing) {
            setTitle(title)
        }
    }

    open fun setTitle(title: String?) {
        // A null or empty title shows the app name.
        val titleStr = if (title.isNullOrEmpty()) getString(R.string.app_name) else title
        titleBar.setTitle(titleStr)
    }

    /**
     * Probes for a page-defined appBridge.goBack first. The callback gets false only when there is
     * no WebView, and it is not called at all when the page's goBack returns "false".
     */
    open fun goBackIfPossible(callback: ((Boolean) -> Unit)?) {
        val webView = this.webView
        if (webView != null) {
            webView.evaluateJavascript(
                "window.appBridge&&typeof window.appBridge.goBack === 'function'"
            ) { s: String? ->
                MLogger.logWarning(
                    this@BrowserActivity.toString() + ".goBack 266: " + s
                )
                // evaluateJavascript returns the expression's JSON value, so a callable goBack
                // yields the string "true".
                if ("true" == s) {
                    this@BrowserActivity.webView?.evaluateJavascript(
                        "javascript:appBridge.goBack()"
                    ) { result: String? ->
                        MLogger.logInfo("result:$s")
                        // Only a literal "false" answer suppresses the callback; null or any other
                        // result invokes it with true.
                        if (result == null || "false" != result) {
                            callback?.invoke(true)
                        }
                    }
                } else {
                    // No page hook: the caller goes on to its own back handling.
                    callback?.invoke(true)
                }
            }
        } else {
            // With no WebView, this reports false immediately.
            callback?.invoke(false)
        }
    }

    open fun showShareDialog() {
        // Every share chosen in this dialog goes through shareWithSource with "top".
        ShareDialog(this, shareListener = { shareWithSource(it, "top") }).show()
    }

    /**
     * The data is only logged; the dialog is the same as showShareDialog.
     */
    open fun showShareDialogFor(data: String?) {
        showShareDialog()
        MLogger.logDebug("BrowserActivity", "showShareDialog data $data")
    }

    /**
     * Points the bridge's share callback at shareController before starting the share, then asks
     * the page to render its share image through appBridge.generateImg.
     */
    open fun shareWithSource(
            source: Int,
            from: String = "jsb"
    ) {
        (jsBridge as BaseJsBridgeHandler).let {
            it.shareCallback = shareController
            shareController.startSharing(source)
            webView?.evaluateJavascript("javascript:appBridge.generateImg()") { value: String? ->
                MLogger.logDebug("BrowserActivity", "showShareDialog:$value")
            }
        }
    }

    /**
     * After the page hook lets back through, WebView history is tried first. Only with no history,
     * or no WebView, is the press reported to the fragment and the activity closed. For example,
     * with no WebView the callback gets false, canGoBack is not true, and the activity closes.
     */
    override fun onBackPressed() {
        goBackIfPossible { success ->
            val webView = webView
            if (webView?.canGoBack() == true) {
                webView.goBack()
            } else {
                fragment?.reportBackPressed()
                super@BrowserActivity.onBackPressed()
            }
        }
    }

    override fun onDestroy() {
        // Matches the register call in onCreate.
        MessageBus.unregister(this)
        super.onDestroy()
    }

    /**
     * Each mode switch re-applies the stored statusBarColor.
     */
    private fun applyImmersiveStatusBar(enabled: Boolean) {
        if (enabled) {
            ImmersedStatusBarUtils.enableImmersive(this)
        } else {
            ImmersedStatusBarUtils.disableImmersive(this)
        }
        applyStatusBarColor(statusBarColor)
    }

    private fun applyStatusBarColor(color: String): Boolean {
        // Stores the color before applying it, so later mode switches reuse it.
        statusBarColor = color
        when (color) {
            "black" -> ImmersedStatusBarUtils.applyBlackStatusBar(this)
            "white" -> ImmersedStatusBarUtils.applyWhiteStatusBar(this)
            else -> {
                // An unknown string such as "red" gets the black style.
                ImmersedStatusBarUtils.applyBlackStatusBar(this)
            }
        }
        return statusBarColor == color
    }

    /**
     * Has no effect unless the scroll title bar is in use.
     */
    fun setScrollAlpha(threshold: Int) {
        (titleBar as? ScrollTitleBar)?.setScrollThreshold(threshold)
    }

    fun hideLoading() {
        MLogger.logDebug("BrowserActivity", "hideLoading ---- ")
        fragment?.showLoading()
    }

    fun showLoading() {
        MLogger.logDebug("BrowserActivity", "showLoading ---- ")
        fragment?.hideLoadingViews()
    }

    open fun onStartLoad() {
    }

    /** Called each time the page finishes loading. */
    open fun onPageFinished() {}

    /**
     * Empty hooks for subclasses; they do nothing here.
     */
    open fun onWebEvent(event: String?, data: String?) {}
    open fun onTitleChanged(title: String?) {}
    /**
     * Forwards a load error to the fragment; does nothing without a fragment.
     */
    fun updateFragment(url: String?, errorMsg: String?, code: Int, msg: String?) {
        fragment?.reportLoadError(url, errorMsg, code, msg)
    }

    /**
     * Forwards the title and description to the fragment as a load-start report.
     */
    fun updateFragmentInfo(title: String?, desc: String?) {
        fragment?.reportLoadStart(title, desc)
    }

    /**
     * Only the scroll title bar handles share icon actions; other bars ignore the call.
     */
    open fun handleShareIcon(action: Int) {
        MLogger.logDebug("BrowserActivity", "handleShareIcon action1")
        val titleBar = titleBar
        MLogger.logDebug("BrowserActivity", "handleShareIcon action2")
        if (titleBar is ScrollTitleBar) {
            MLogger.logDebug("BrowserActivity", "handleShareIcon action3")
            titleBar.handleShareIcon(action)
        }
    }

    /**
     * Only the scroll title bar can recolor its back icon; other bars ignore the call.
     */
    fun setBackIconColor(value: String) {
        MLogger.logDebug("BrowserActivity", "setBackIconColor action1")
        val titleBar = titleBar
        MLogger.logDebug("BrowserActivity", "setBackIconColor action2")
        if (titleBar is ScrollTitleBar) {
            MLogger.logDebug("BrowserActivity", "setBackIconColor action3")
            titleBar.setBackIconColor(value)
        }
    }

    fun setBackIconStyle(style: Int) {
        val titleBar = titleBar
        if (titleBar is ScrollTitleBar) {
            MLogger.logDebug("BrowserActivity", "setBackIconColor action3")
            // Style 1 hides the error title bar; every other value shows it.
            if (style == 1) {
                titleBar.hideErrorTitleBar()
            } else {
                titleBar.showErrorTitleBar()
            }
        }
    }

    /**
     * Looks each id up once and caches the view. A null result is also stored, but it counts as a
     * miss, so the lookup runs again on the next call.
     */
    override fun findViewCached(id: Int): View {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    /**
     * Empty companion object with no members.
     */
    companion object
}

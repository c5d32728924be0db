/*
 * Hosts a course purchase web page in the browser activity and adds a two-tab strip that switches
 * between a trial course URL and a system course URL. initPage picks the first URL from an
 * "open_url" extra or from the login state, and writes it back into that extra. For logged-in
 * users, loadPurchaseState replaces it once the purchase state arrives. setupContent then attaches
 * the strip, wires the tab clicks that slide the divider and reload the page, and observes the
 * browser URL to hide the strip on other pages. Back presses first pass through order-page
 * interception, then finish the activity when the web view still shows the URL this activity last
 * chose.
 */
package com.bytedance.minddance.android.course.activity

import android.annotation.SuppressLint
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bytedance.minddance.android.common.app.AppContainer
import com.bytedance.minddance.android.common.constants.CommonConstants
import com.bytedance.minddance.android.common.view.ViewUtils
import com.bytedance.minddance.android.common.user.UserManager
import com.bytedance.minddance.android.common.utils.DeviceUtils
import com.bytedance.minddance.android.common.utils.LogUtils
import com.bytedance.minddance.android.course.R
import com.bytedance.minddance.android.course.viewmodel.CoursePurchaseViewModel
import com.bytedance.minddance.android.service.browser.BrowserActivity
import com.bytedance.minddance.android.service.browser.BrowserViewModel
import com.bytedance.minddance.android.service.browser.bridge.DefaultJsBridgeListener
import com.bytedance.minddance.android.service.course.CourseAppLogUtils
import com.bytedance.minddance.android.ui.anim.AnimationRunner
import com.bytedance.minddance.android.ui.utils.DisplayUtils
import com.bytedance.minddance.android.ui.widget.view.ClickUtils
import com.bytedance.router.annotation.RouteUri
import com.bytedance.sdk.bridge.context.CallbackContext
import java.net.URL
import java.util.Locale

@RouteUri
class CoursePurchaseActivity : BrowserActivity() {

    /**
     * Set on page init and on each tab switch; onPurchase reports the milliseconds elapsed since
     * then, narrowed to Int.
     */
    private var startTime = 0L
    /**
     * 体验课购买地址
     */
    private var trialUrl = String.format(Locale.US, "https://www.course-shop.example/h5/landing/in-app/trial?active_type=49")
    /**
     * 系统课购买地址
     */
    private var systemUrl = String.format(Locale.US, "https://www.course-shop.example/h5/landing/in-app/system")

    /**
     * Parsed once from the URLs as declared. Adding the channel query later leaves the path
     * unchanged, so UrlObserver matches pages whatever their query.
     */
    private val systemUrlPath = URL(systemUrl).path
    private val trialUrlPath = URL(trialUrl).path

    private lateinit var trialTab: AppCompatTextView
    private lateinit var systemTab: AppCompatTextView

    private lateinit var divider: View

    private lateinit var subRoot: RelativeLayout

    private lateinit var viewModel: BrowserViewModel
    private lateinit var coursePurchaseViewModel: CoursePurchaseViewModel

    /**
     * Divider positions centred at a quarter, a half and three quarters of the screen width. For
     * example, a 1080 px screen with a 40 px divider gives 250, 520 and 790.
     */
    private var leftDividerX = 0f
    private var centerDividerX = 0f
    private var rightDividerX = 0f

    private lateinit var appName: String

    /**
     * Set when the caller supplied open_url; loadPurchaseState then skips the purchase-state
     * fetch.
     */
    private var hasOpenUrl = false

    /**
     * When true, setupContent never attaches the tab strip. It is set for caller-supplied URLs and
     * when the purchase state is true, and both tab handlers act only while it is false.
     */
    private var isTrialTabSelected = false

    /**
     * True while the trial page is current: the trial click runs only when this is false and sets
     * it true, and logPageView logs the trial page while it is true.
     */
    private var isSystemTabSelected = true

    /**
     * Created lazily by findViewById2.
     */
    private var viewCache: HashMap<Int, View>? = null

    private var currentUrl: String? = null

    override fun initViews() {
        super.initViews()

        // Inflated with no parent, so the strip stays detached until setupContent adds it. The
        // views are looked up here because initPage reads the divider's layout width.
        val layout = LayoutInflater.from(this).inflate(R.layout.course_activity_purchase, null)
        subRoot = layout.findViewById(R.id.course_ryt_activity_purchase_root)
        divider = layout.findViewById(R.id.course_view_activity_purchase_divider)
        systemTab = layout.findViewById(R.id.course_tv_activity_purchase_tab_system)
        trialTab = layout.findViewById(R.id.course_tv_activity_purchase_tab_trial)

    }

    override fun initBridge() {
        super.initBridge()
        addJsBridgeListener(object : DefaultJsBridgeListener() {
            // Any type other than "trial" is logged as a system purchase.
            override fun onPurchase(bridgeContext: CallbackContext, type: String) {
                super.onPurchase(bridgeContext, type)
                val duration = (System.currentTimeMillis() - startTime).toInt()
                if (TextUtils.equals(type, "trial")) {
                    CourseAppLogUtils.logTrialPurchaseDuration(duration)
                } else {
                    CourseAppLogUtils.logSystemPurchaseDuration(duration)
                }
            }
        })
    }

    /**
     * Order matters: the divider positions need the views from initViews, the channel must be
     * appended before any URL is put, and each branch calls super.initPage only after the open_url
     * extra is set.
     */
    override fun initPage() {
        viewModel = ViewModelProviders.of(this).get(BrowserViewModel::class.java)
        coursePurchaseViewModel = ViewModelProviders.of(this).get(CoursePurchaseViewModel::class.java)
        startTime = System.currentTimeMillis()
        appName = getString(R.string.app_name)

        // Integer division happens before the conversion to float, and the width comes from the
        // inflated layout params.
        leftDividerX = (DisplayUtils.getScreenWidth(this) / 4 - divider.layoutParams.width / 2).toFloat()
        centerDividerX = (DisplayUtils.getScreenWidth(this) / 2 - divider.layoutParams.width / 2).toFloat()
        rightDividerX = (DisplayUtils.getScreenWidth(this) * 3 / 4 - divider.layoutParams.width / 2).toFloat()

        // The channel becomes an empty string when the app context or its channel is null, and it
        // is appended after any existing query such as the trial URL's.
        systemUrl = addQueryParam(systemUrl, "channel", AppContainer.getInstance().getAppContext()?.getChannel()?:"")
        trialUrl = addQueryParam(trialUrl, "channel", AppContainer.getInstance().getAppContext()?.getChannel()?:"")

        val openUrl = intent.getStringExtra("open_url")
        // A caller-supplied URL hides the strip and sets isTrialTabSelected so that the strip is
        // never attached; no page view is logged on this path.
        if (!openUrl.isNullOrEmpty()) {
            putOpenUrl(openUrl)
            currentUrl = openUrl
            ViewUtils.hide(subRoot)
            hasOpenUrl = true
            isTrialTabSelected = true
            super.initPage()
            return
        }

        val userInfo = UserManager.getUserInfo().value
        // Logged out: the trial page loads with the divider on the left. The extra flag adds
        // level_select_open=1 only to the loaded URL, so currentUrl keeps the URL without it.
        if (userInfo == null || !userInfo.isLogin()) {
            divider.translationX = leftDividerX
            currentUrl = trialUrl
            if(intent?.getBooleanExtra("key_buy_trial_and_open_level", false) == true) {
                putOpenUrl(addQueryParam(trialUrl,"level_select_open", "1"))
            } else {
                putOpenUrl(trialUrl)
            }
            isTrialTabSelected = false
        } else {
            // Logged in: the system URL is put provisionally, and currentUrl stays unset until the
            // purchase state decides it.
            putOpenUrl(systemUrl)
        }
        logPageView()
        super.initPage()
    }

    private fun putOpenUrl(url: String) {
        intent.putExtra("open_url", url)
    }

    private fun addQueryParam(url: String, key: String, value: String): String {
        // The builder keeps the existing parameters and appends the new one encoded; an existing
        // key is added again rather than replaced.
        val urlBuilder = Uri.parse(url).buildUpon()
        urlBuilder.appendQueryParameter(key, value)
        val uri = urlBuilder.build()
        return uri.toString()
    }

    @SuppressLint("CheckResult")
    override fun loadPurchaseState() {
        val userInfo = UserManager.getUserInfo().value
        val login = userInfo?.isLogin()?:false
        // Only logged-in users without open_url wait for the fetched state, and setupContent then
        // runs from the observer; otherwise it runs at once.
        if (!hasOpenUrl && login) {
            coursePurchaseViewModel.fetchPurchaseState()
            coursePurchaseViewModel.getPurchaseState().observe(this, Observer {
                // True selects the system page with the divider centred and no tab strip. False or
                // null selects the trial page with the divider on the left.
                if (it == true) {
                    isTrialTabSelected = true
                    divider.translationX = centerDividerX
                    putOpenUrl(systemUrl)
                    currentUrl = systemUrl
                } else {
                    isTrialTabSelected = false
                    divider.translationX = leftDividerX
                    currentUrl = trialUrl
                    putOpenUrl(trialUrl)
                }
                setupContent()
            })
        } else {
            setupContent()
        }
    }

    private fun setupContent() {
        // The base loading runs here, after the URL has been decided.
        super.loadPurchaseState()
        if (!isTrialTabSelected) {
            // The strip sits below the title bar and the web container below the strip. The casts
            // require both sets of layout params to be RelativeLayout ones.
            getRootLayout()?.addView(subRoot)

            (subRoot.layoutParams as RelativeLayout.LayoutParams)
                    .addRule(RelativeLayout.BELOW, R.id.rl_title_bar)

            (getWebContainer()?.layoutParams as RelativeLayout.LayoutParams)
                    .addRule(RelativeLayout.BELOW, R.id.course_ryt_activity_purchase_root)


            trialTab.setOnClickListener(ClickUtils.debounceClick {
                // Acts only from the system state. The divider slides right to left over 200 ms,
                // and onEnd flips the state before logging, so the trial page view is logged and
                // then the trial URL loads.
                if (!isSystemTabSelected && !isTrialTabSelected) {
                    AnimationRunner.animSet {
                        onEnd {
                            isSystemTabSelected = true
                            startTime = System.currentTimeMillis()
                            // appLogs
                            logPageView()
                            loadUrl(trialUrl)
                            currentUrl = trialUrl
                        }
                        anim {
                            targets(listOf(divider))
                            interpolator(LinearInterpolator())
                            translationX(rightDividerX, leftDividerX)
                            duration(200)
                        }
                    }.start()
                }
            })

            systemTab.setOnClickListener(ClickUtils.debounceClick {
                // The mirror of the trial click: it slides left to right, clears the flag, logs a
                // system page view and loads the system URL.
                if (isSystemTabSelected && !isTrialTabSelected) {
                    AnimationRunner.animSet {
                        onEnd {
                            isSystemTabSelected = false
                            startTime = System.currentTimeMillis()
                            // appLogs
                            logPageView()
                            loadUrl(systemUrl)
                            currentUrl = systemUrl
                        }
                        anim {
                            targets(listOf(divider))
                            interpolator(LinearInterpolator())
                            translationX(leftDividerX, rightDividerX)
                            duration(200)
                        }
                    }.start()
                }
            })
        }

        // 根据网页地址控制购买标签栏是否显示
        viewModel.getUrlLiveData().observe(this, UrlObserver(this))
    }

    override fun onBackPressed() {
        // An order page may take over the back press first.
        if (interceptOrderPageBack()) return

        goBackOrFinish()
    }

    private fun goBackOrFinish() {
        currentUrl?.let {
            // BOE 环境下先换成 BOE 域名再比较
            if (DeviceUtils.isBoe()) {
                if (it.contains(CommonConstants.MINDDACE_H5_HOST)) {
                    currentUrl = it.replace(CommonConstants.MINDDACE_H5_HOST, CommonConstants.MINDDACE_H5_BOE_HOST)
                }
            }
            // On the landing page that this activity opened, back closes the screen; otherwise the
            // base back handling applies, and a null currentUrl always goes there.
            if (currentUrl == getCurrentWebUrl()) {
                finish()
                return
            }
        }
        super.onBackPressed()
    }


    private fun interceptOrderPageBack(): Boolean {
        var interceptBack = false
        val webView = getWebView()
        val url = webView?.url
        if (url != null) {
            LogUtils.log("CoursePurchaseActivity", url)
            var path: String? = null
            // safeRun keeps a malformed URL from throwing; path then stays null and nothing is
            // intercepted.
            ViewUtils.safeRun(action = {
                path = URL(url).path
            })
            path?.let {
                if (it.contains("/h5/landing/in-app/order-details") ||
                        it.contains("/h5/landing/in-app/order-info-confirm")) {
                    // 由网页决定是否拦截返回
                    queryInterceptBack { intercept ->
                        interceptBack = intercept
                        // When the page asks to intercept, the landing-page check in
                        // goBackOrFinish runs instead of the default back.
                        if (intercept) {
                            goBackOrFinish()
                        }
                    }
                }
            }
        }
        return interceptBack
    }

    private fun logPageView() {
        // The choice follows isSystemTabSelected, so the callers must update it before calling.
        if (isSystemTabSelected) {
            CourseAppLogUtils.logTrialPageShow()
        } else {
            CourseAppLogUtils.logSystemPageShow()
        }
    }

    override fun setTitle(title: String, smartOrientation: Boolean) {
        // Any title that contains the app name is shown as just the app name.
        if (title.contains(appName)) {
            super.setTitle(appName, smartOrientation)
        } else {
            super.setTitle(title, smartOrientation)
        }
    }

    /**
     * Lookups are memoised by id; a null result is looked up again on the next call.
     */
    override fun findViewById2(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cacheView = viewCache!![id]
        if (cacheView == null) {
            cacheView = findViewById(id)
            viewCache!![id] = cacheView
        }
        return cacheView
    }

    /**
     * Shows the strip only when the page path contains the trial or system path. A null or
     * malformed URL throws inside safeRun and leaves the visibility unchanged.
     */
    private class UrlObserver constructor(private val activity: CoursePurchaseActivity) : Observer<String> {
        override fun onChanged(url: String?) {
            ViewUtils.safeRun(action = {
                val path = URL(url).path
                path?.let {
                    val hide = !(it.contains(activity.systemUrlPath) || it.contains(activity.trialUrlPath))
                    activity.subRoot.visibility = if (hide) View.GONE else View.VISIBLE
                }
            })
        }
    }
}

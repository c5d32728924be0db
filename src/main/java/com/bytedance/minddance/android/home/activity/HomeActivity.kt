/*
 * Builds and runs the app's home screen. It wires click entrances to routes and web pages and
 * loops decorative bird and cloud animations. Observers on UserManager, DeviceCheckManager and
 * HomeViewModel LiveData drive the avatar, the login layout, the device-check tip and the red dot.
 * On each resume a LiveReserveHelper request restyles the live entrance from the returned
 * NextGameInfo. On the "local_test" channel, onCreate also starts a Lark SSO flow whose HTTP call
 * runs through Retrofit and RxJava. Nearly every method first asks Robust's PatchProxy whether a
 * replacement is registered, returning early or returning its result when isSupported is true.
 */
package com.bytedance.minddance.android.home.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bytedance.common.utility.Logger
import com.bytedance.common.utility.NavigationBarUtils
import com.bytedance.frameworks.baselib.network.http.util.UrlUtils
import com.bytedance.minddance.android.common.app.BaseApplication
import com.bytedance.minddance.android.common.config.UrlConfig
import com.bytedance.minddance.android.common.setting.CommonAppSettingHelper as LocalCommonSettingHelper
import com.bytedance.minddance.android.common.settgins.remote.CommonConfigSettings
import com.bytedance.minddance.android.common.user.UserInfo
import com.bytedance.minddance.android.common.user.UserInfo2
import com.bytedance.minddance.android.common.user.UserManager
import com.bytedance.minddance.android.common.utils.DeviceUtils
import com.bytedance.minddance.android.common.utils.LogUtils
import com.bytedance.minddance.android.common.utils.applog.HomeEventLogger
import com.bytedance.minddance.android.common.utils.network.RetrofitCreator
import com.bytedance.minddance.android.common.view.ViewUtils
import com.bytedance.minddance.android.home.LarkHttpApi
import com.bytedance.minddance.android.home.LiveReserveHelper
import com.bytedance.minddance.android.home.R
import com.bytedance.minddance.android.home.dialog.HomeDiscountDialog
import com.bytedance.minddance.android.home.dialog.HomeLiveReserveGuideDialog
import com.bytedance.minddance.android.home.view_model.HomeViewModel
import com.bytedance.minddance.android.service.DeviceCheckManager
import com.bytedance.minddance.android.service.applog.DeviceAppLog
import com.bytedance.minddance.android.service.browser.BrowserHelper
import com.bytedance.minddance.android.service.coin.CoinAppLog
import com.bytedance.minddance.android.service.common.projectmode.ProjectModeActivity
import com.bytedance.minddance.android.service.course.CourseAppLogUtils
import com.bytedance.minddance.android.service.live.model.NextGameInfo
import com.bytedance.minddance.android.service.update.checker.UpdateChecker
import com.bytedance.minddance.android.ui.anim.AnimBuilder
import com.bytedance.minddance.android.ui.anim.AnimSetBuilder
import com.bytedance.minddance.android.ui.anim.AnimUtils
import com.bytedance.minddance.android.ui.base.CommonActivity
import com.bytedance.minddance.android.ui.utils.DateUtils
import com.bytedance.minddance.android.ui.utils.ParentCheckUtils
import com.bytedance.minddance.android.ui.widget.dialog.LoadingHelper
import com.bytedance.minddance.android.ui.widget.lottie.RecycleLottieView
import com.bytedance.minddance.android.ui.widget.view.ClickUtils
import com.bytedance.news.common.settings.SettingsManager
import com.bytedance.router.SmartRouter
import com.bytedance.router.annotation.RouteUri
import com.bytedance.sso.lark.LarkSSOCallback
import com.bytedance.sso.lark.LarkSSOConfig
import com.bytedance.sso.lark.LarkSSOManager
import com.google.gson.Gson
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.home_activity.*
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

@RouteUri
class HomeActivity : CommonActivity() {
    companion object {
        /**
         * Shared redirect handle passed into every PatchProxy.proxy call of this class; each
         * nested class and object keeps its own copy in the same form.
         */
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Created on first access; a supported PatchProxy result replaces the default LoadingHelper
     * built with this activity.
     */
    private val mLoadingHelper: LoadingHelper by lazy {
        val result = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 3184)
        if (result.isSupported) result.result as LoadingHelper else LoadingHelper(this, 800L, false)
    }
    /**
     * Resolved lazily through ViewModelProviders so it is scoped to this activity; it is public
     * because LoginStateObserver reads it to report which guide was shown.
     */
    val mHomeViewModel: HomeViewModel by lazy {
        val result = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 3183)
        if (result.isSupported) result.result as HomeViewModel else ViewModelProviders.of(this).get(HomeViewModel::class.java)
    }

    /**
     * Written from the parentInfo observer and cleared by the classical course click when nobody
     * is logged in.
     */
    private var parentInfoFlag: Boolean = false
    private val liveReserveHelper = LiveReserveHelper()

    /**
     * Preference key under which the Lark SSO callback stores the last SSO timestamp and from
     * which the config reads it back, so both sides must use this same field.
     */
    val lastSaveSsoTimestampKey = "last_save_sso_timestamp_key"

    override fun getLayoutId(): Int {
        return R.layout.home_activity
    }

    /**
     * Adds a status-bar-high background strip above the layout's first child so content starts
     * below the status bar.
     */
    override fun wrapContentView(contentView: View): View {
        val t = PatchProxy.proxy(arrayOf(contentView), this, patchRedirect, false, 3146);
        if (t.isSupported) {
            return t.result as View
        }
        val rootView: ConstraintLayout = contentView as ConstraintLayout
        val activity: Context = this;
        // Read before the new view is inserted, so this is the layout's original first child and
        // not the strip.
        var oldItemView: View = (contentView as ConstraintLayout).getChildAt(0);
        val bgView: View = View(activity);
        bgView.id = android.R.id.background;
        // Width -1 is MATCH_PARENT; the height equals the status bar height, so the strip exactly
        // covers that area.
        val layoutParams: ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(-1, NavigationBarUtils.getStatusBarHeight(activity))
        layoutParams.topToTop = com.bytedance.minddance.android.common.R.id.parent
        bgView.layoutParams = layoutParams
        // Index 0 places the strip first in drawing order, beneath the existing children.
        rootView.addView(bgView, 0)

        (oldItemView.layoutParams as ConstraintLayout.LayoutParams).topToBottom = bgView.id;
        (oldItemView.layoutParams as ConstraintLayout.LayoutParams).topToTop = ConstraintLayout.LayoutParams.UNSET;

        // The rest of the wrapping is left to CommonActivity after the constraints are rewritten.
        return super.wrapContentView(contentView)
    }

    /**
     * Unless a patch takes over, runs the base setup, reads the "from_complete_info" extra, starts
     * the update check and starts Lark SSO when the channel allows it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        var patchRedirect = patchRedirect;
        val t3 = PatchProxy.proxy(arrayOf(savedInstanceState), this, patchRedirect, false, 3147);
        if (t3.isSupported) return;
        super.onCreate(savedInstanceState)
        var fromCompleteInfo = false
        if (intent != null) {
            fromCompleteInfo = intent.getBooleanExtra("from_complete_info", false)
        }
        UpdateChecker.checkUpdate(this)
        checkLarkSso()
    }

    /**
     * Attaches debounced click handlers to each home entrance, then starts the looping background
     * animations.
     */
    override fun initView() {
        val t = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 3148)
        if (t.isSupported) return;

        this.ryt_home_activity_coin_root.setOnClickListener(ClickUtils.debounceClick(block = HomepageClickHandler))

        // The long press into ProjectModeActivity is only attached on debuggable builds.
        if (DeviceUtils.isDebuggable()) {
            this.ryt_home_activity_user_root.setOnLongClickListener {
                var t = PatchProxy.proxy(arrayOf(it), this, patchRedirect, false, 3162)
                if (t.isSupported) return@setOnLongClickListener t.result as Boolean
                startActivity(Intent(this, ProjectModeActivity::class.java))
                true
            }
        }

        this.ryt_home_activity_user_root.setOnClickListener(ClickUtils.debounceClick(block = UserCenterClickHandler(this)))
        // The main icon opens the course route for logged-in users and the login route otherwise;
        // the "college" entrance click is logged in both cases.
        this.iv_home_activity_main_icon.setOnClickListener(ClickUtils.debounceClick {
            val t = PatchProxy.proxy(arrayOf(it), this, patchRedirect, false, 3165)
            if (!t.isSupported) {
                if (UserManager.isLogin()) {
                    SmartRouter.buildRoute(this, "//course/main").open()
                } else {
                    SmartRouter.buildRoute(this, "//mine/login").open()
                }
                HomeEventLogger.logHomeEntranceClick("college")
            }
        })
        this.rl_home_live_icon_layout.setOnClickListener(ClickUtils.debounceClick(block = LiveClickHandler))
        // Opens the purchase page whether or not the user is logged in; for guests it first clears
        // parentInfoFlag.
        this.iv_home_activity_classical_course_icon.setOnClickListener(ClickUtils.debounceClick {
            val t = PatchProxy.proxy(arrayOf(it), this, patchRedirect, false, 3167)
            if (!t.isSupported) {
                if (!UserManager.isLogin()) {
                    parentInfoFlag = false
                }
                SmartRouter.buildRoute(this, "//course/purchase").open()
                CourseAppLogUtils.logEnterPurchase("sale_page")
            }
        })

        this.startAnimations()
    }

    /**
     * Runs updateLiveEntrance on every resume, so the live badge is refreshed each time the screen
     * returns to the foreground.
     */
    override fun onResume() {
        val t = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 3149)
        if (t.isSupported) return;
        super.onResume()
        updateLiveEntrance()
    }

    /**
     * Runs on each start: applies the remote live entrance switch, recomputes the red dot, then
     * asks the view model for the live reserve code that LoginStateObserver reacts to.
     */
    override fun onStart() {
        val t = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 3150)
        if (t.isSupported) return
        super.onStart()
        val commonConfigSettings = SettingsManager.obtain(CommonConfigSettings::class.java) as CommonConfigSettings
        val commonConfig = commonConfigSettings.commonConfig
        // A missing config or any value other than 1 counts as off.
        val liveSwitchValue = if (commonConfig?.liveEntranceSwitch == 1) 1 else 0
        val liveFlag = liveSwitchValue
        // 直播入口是否展示
        if (liveFlag == 1) {
            ViewUtils.visible(this.rl_home_live_icon_layout)
        } else {
            // Invisible rather than gone, so the entrance keeps its place in the layout while
            // hidden.
            ViewUtils.invisible(this.rl_home_live_icon_layout)
        }
        //小红点
        this.user_red_point.visibility =
            if (ViewUtils.isVisible(this.device_tech_layout)
                || DeviceCheckManager.deviceCheckEnabled.value != true
                || !LocalCommonSettingHelper.getInstance().getBoolean("home_device_check_tips_close", false))
                View.GONE
            else
                View.VISIBLE
        // The result arrives later through liveReserveCode, which initData observes.
        mHomeViewModel.checkLiveReserve()
    }

    /**
     * Shows the discount dialog at most once per install for guests, and at most once per user id
     * for logged-in users whose parent info type is 1.
     */
    private fun showDiscountDialogIfNeeded() {
        val t = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 3151)
        if (t.isSupported) return
        val isDiscountShown = LocalCommonSettingHelper.getInstance().getBoolean("home_discount_show_after_install", false)
        val isLoginUser = UserManager.isLogin()
        if (!isLoginUser && !isDiscountShown) {
            //安装应用后首次进入展示优惠弹窗
            LocalCommonSettingHelper.getInstance().editor.putBoolean("home_discount_show_after_install", true).apply()
            showDiscountDialog()
            return
        }
        // Parent info may still be null here; its type then compares unequal to 1 and no dialog is
        // shown for a logged-in user.
        val userInfo = UserManager.parentInfo.value
        val onlyListenUserFlag = userInfo?.type == 1
        if (isLoginUser && onlyListenUserFlag) {
            //用户登录后
            val loginUserStr = LocalCommonSettingHelper.getInstance().getString("home_discount_show_after_login_user_ids", null)
            val userId = UserManager.userInfo.value?.userId ?: ""
            if (loginUserStr != null && loginUserStr.isNotEmpty()) {
                // The stored value is a JSON array of ids; for example, with ["a"] stored and
                // current id "b", the list becomes ["a","b"] and the dialog shows, while a later
                // visit by "b" shows nothing.
                val showUserIds = Gson().fromJson(loginUserStr, Array<String>::class.java)
                if (!(showUserIds.contains(userId))) {
                    var newLoginUserList = showUserIds.toMutableList()
                    newLoginUserList.add(userId)
                    //本地没有登录用户，把当前已登录用户写入本地，并弹窗展示
                    LocalCommonSettingHelper.getInstance().editor.putString("home_discount_show_after_login_user_ids", Gson().toJson(newLoginUserList)).apply()
                    showDiscountDialog()
                }
            } else {
                //列表为空，写入当前用户，弹窗展示
                LocalCommonSettingHelper.getInstance().editor.putString("home_discount_show_after_login_user_ids", Gson().toJson(arrayOf(userId))).apply()
                showDiscountDialog()
            }
        }
    }

    private fun showDiscountDialog() {
        val t = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 3152)
        if (t.isSupported) return
        // The Handler binds to the calling thread's looper, so the dialog is shown 100 ms later on
        // that thread, after the current pass of work has finished.
        Handler().postDelayed(DiscountDialogRunnable(this), 100)
    }

    /**
     * Registers lifecycle-bound observers for the user, login state, parent info, device-check
     * switch and live reserve code, then decides whether the discount dialog appears.
     */
    override fun initData() {
        val t = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 3153)
        if (t.isSupported) return
        val userInfoLiveData = UserManager.userInfo
        userInfoLiveData.observe(this, Observer<UserInfo2> { info ->
            val t = PatchProxy.proxy(arrayOf(info), this, patchRedirect, false, 3168)
            if (t.isSupported) return@Observer

            // A non-null user sets the avatar and may reveal the device-check tip; a null user
            // restores the default icon and hides that tip.
            if (info != null) {
                val coverUrl = info.avatarUrl
                if (coverUrl != null) {
                    val imageSimpleView = this.iv_home_activity_user_icon
                    val width = imageSimpleView.layoutParams.width
                    val height = imageSimpleView.layoutParams.height
                    // MATCH_PARENT and WRAP_CONTENT are negative, so only fixed pixel sizes get
                    // past this check; anything else throws inside the observer.
                    if (width < 0 || height < 0) {
                        throw Exception("invalidate image layoutParams")
                    }
                    // The request URL is the avatar URL followed by a size suffix built from the
                    // view's layout width and height.
                    Logger.d("setImageUrl", "${coverUrl}~${width}${height}.png")
                    imageSimpleView.setImageURI("${coverUrl}~${width}${height}.png")
                }
                // Runs on every non-null user emission; checkDeviceTips exits early once the tip
                // was closed or a device check has been done.
                checkDeviceTips()
            } else {
                this@HomeActivity.iv_home_activity_user_icon.setImageResource(R.drawable.common_ui_default_icon)
                this@HomeActivity.device_tech_layout.visibility = View.GONE
            }
        })

        UserManager.loginState.observe(this, Observer<Int?> { status ->
            val t = PatchProxy.proxy(arrayOf(status), this, patchRedirect, false, 3169)
            if (t.isSupported) return@Observer
            // Only status 2 shows the user info layout and hides the default avatar; every other
            // status, null included, does the opposite.
            this@HomeActivity.image_default_avatar.visibility = if (status != 2) View.VISIBLE else View.INVISIBLE
            this@HomeActivity.user_info_layout.visibility = if (status != 2) View.GONE else View.VISIBLE
        })
        UserManager.parentInfo.observe(this, Observer {
            val t = PatchProxy.proxy(arrayOf(it), this, patchRedirect, false, 3170)
            if (t.isSupported) return@Observer
            parentInfoFlag = it?.flag ?: false
        })
        DeviceCheckManager.deviceCheckEnabled.observe(this, Observer {
            val t = PatchProxy.proxy(arrayOf(it), this, patchRedirect, false, 3171)
            if (t.isSupported) return@Observer
            // Observers are invoked with the current value on registration, so this also fixes the
            // initial red dot state.
            this@HomeActivity.user_red_point.visibility =
                if (it && LocalCommonSettingHelper.getInstance().getBoolean("home_device_check_tips_close", false))
                    View.VISIBLE
                else
                    View.GONE
            // Disabling device checks hides the tip and stores the closed flag, which also stops
            // checkDeviceTips from showing the tip later.
            if (!it) {
                this@HomeActivity.device_tech_layout.visibility = View.GONE
                LocalCommonSettingHelper.getInstance().editor.putBoolean("home_device_check_tips_close", true).apply()
            }
        })
        mHomeViewModel.liveReserveCode.observe(this, LoginStateObserver(this))
        // Runs once per initData, after the observers are registered.
        showDiscountDialogIfNeeded()
    }

    /**
     * Asks LiveReserveHelper for the current live status; the result is applied by LiveCallback,
     * and the reset block given here returns the entrance to its plain state.
     */
    private fun updateLiveEntrance() {
        val t = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 3154)
        if (t.isSupported) return
        liveReserveHelper.requestLiveStatus(LiveCallback(this, resetBlock = {
            if (!PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 3198).isSupported) {
                // Reset state: the icon without a tip, with both the text tip and the animated tip
                // hidden.
                iv_home_activity_live_icon.setImageResource(R.drawable.home_live_entrance_no_tip)
                val liveTipView = this.tv_home_live_tip
                ViewUtils.gone(liveTipView)
                val lottieTipView = this.tv_home_live_tip_icon
                ViewUtils.gone(lottieTipView)
            }
        }))
    }

    /**
     * Stateless click handler for the coin area: logs the coin click, then opens the coin shop
     * with the "homepage" source.
     */
    object HomepageClickHandler : Function1<View, Unit> {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        override fun invoke(view: View) {
            val t = PatchProxy.proxy(arrayOf(view), this, patchRedirect, false, 3161)
            if (t.isSupported) return
            CoinAppLog.logCoinClick()
            BrowserHelper.openCoinShop("homepage")
        }
    }

    /**
     * Stateless click handler for the live entrance: opens the live page in the browser helper and
     * logs the "live" entrance click.
     */
    object LiveClickHandler : Function1<View, Unit> {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        override fun invoke(view: View) {
            val t = PatchProxy.proxy(arrayOf(view), this, patchRedirect, false, 3166)
            if (t.isSupported) return
            BrowserHelper.openLive()
            HomeEventLogger.logHomeEntranceClick("live")
        }
    }

    /**
     * Holds the activity so the routes and the parent check run in its context.
     */
    class UserCenterClickHandler(val activity: HomeActivity) : Function1<View, Unit> {
        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun invoke(view: View) {
            val t = PatchProxy.proxy(arrayOf(view), this, patchRedirect, false, 3163)
            if (t.isSupported) return
            // Logged-in users must pass ParentCheckUtils before the user center opens, and the
            // enter event is only logged on success; guests are sent to login.
            if (UserManager.isLogin()) {
                HomeEventLogger.logUserCenterClick()
                // 进入个人中心前先做家长校验
                ParentCheckUtils.check(activity, onSuccess = {
                    if (!PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 3164).isSupported) {
                        HomeEventLogger.logUserCenterEnter()
                        SmartRouter.buildRoute(activity, "//mine/user_center").open()
                    }
                })
            } else {
                SmartRouter.buildRoute(activity, "//mine/login").open()
            }
            // The entrance click is logged on every path, whether login or user center follows.
            HomeEventLogger.logHomeEntranceClick("personal_center")
        }
    }

    /**
     * Posted by showDiscountDialog; shows HomeDiscountDialog with a confirm action and a close
     * action.
     */
    class DiscountDialogRunnable(val activity: HomeActivity) : Runnable {
        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun run() {
            val t = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 3189)
            if (t.isSupported) return
            HomeDiscountDialog(activity).show({
                if (!PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 3190).isSupported) {
                    // Confirm opens the purchase page with key_buy_trial_and_open_level set to
                    // true and logs the purchase entry with the "window" source.
                    SmartRouter.buildRoute(activity, "//course/purchase").withParam("key_buy_trial_and_open_level", true).open()
                    CourseAppLogUtils.logEnterPurchase("window")
                    LogUtils.log("button click")
                }
            }, {
                if (!PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 3191).isSupported) {
                    LogUtils.log("close click")
                }
            })
        }
    }

    /**
     * Moves a view down or back up by 10 dp and calls itself again when the animation ends, making
     * an endless bob.
     */
    internal object CloudAnimationHandler : Function1<View, Unit> {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        override fun invoke(view: View) {
            val t = PatchProxy.proxy(arrayOf(view), this, patchRedirect, false, 3187)
            if (t.isSupported) return
            val animator =
                if (view.translationY.toInt() == 0)
                    // dp-to-px with rounding; at density 3.0, 10 * 3 + 0.5 = 30.5, which truncates
                    // to 30 px.
                    ObjectAnimator.ofFloat(view, "translationY", 0f, (10 * BaseApplication.inst.resources.displayMetrics.density + 0.5f).toInt().toFloat())
                else
                    ObjectAnimator.ofFloat(view, "translationY", (10 * BaseApplication.inst.resources.displayMetrics.density + 0.5f).toInt().toFloat(), 0f)
            animator.duration = 2500
            // A symmetric cubic curve, so each move eases in and eases out.
            animator.interpolator = PathInterpolator(0.445f, 0.05f, 0.55f, 0.95f)
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    val t = PatchProxy.proxy(arrayOf(animation), this, patchRedirect, false, 3188)
                    if (t.isSupported) return
                    // Restarting from the end callback keeps the bob going for as long as the view
                    // exists; cancel does nothing, so no restart happens from there.
                    CloudAnimationHandler.invoke(view)
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                }
            })
            animator.start()
        }
    }

    /**
     * Starts three looping animations: the bird crossing the screen, the cloud drifting sideways,
     * and the vertical bob of the castle and live entrance.
     */
    private fun startAnimations() {
        var patchRedirect = patchRedirect;
        var t5 = PatchProxy.proxy(
            arrayOf(),
            this, patchRedirect, false, 3155);
        if (t5.isSupported) return
        val windowManager = windowManager
        val point = windowManager.defaultDisplay
        // The display width sets how far BirdMover sends the bird off screen.
        val screenWidth = point.width
        // The first pass has no delay; each later pass is scheduled by BirdMover itself 3 seconds
        // after the one before ends.
        BirdMover(this, screenWidth).move(true, 0)

        val cloudDrawable = cloud
        // Drifts 0 to 10 dp and back to 0 in one 8 s cycle; repeatCount -1 is
        // ValueAnimator.INFINITE, so it never stops on its own.
        ObjectAnimator.ofFloat(cloudDrawable, "translationX", 0f, (10 * BaseApplication.inst.resources.displayMetrics.density + 0.5f).toInt().toFloat(), 0f).apply {
            duration = 8000
            repeatCount = -1
        }.start()

        // The same stateless handler runs on both views, and each keeps its own cycle because
        // direction is read from that view's translationY.
        with(CloudAnimationHandler) {
            invoke(castle_layout)
            invoke(rl_home_live_icon_layout)
        }
    }

    /**
     * Shows the device-check tip through BottomTipsObserver, unless the tip was closed before or a
     * device check has already been done.
     */
    private fun checkDeviceTips() {
        var patchRedirect = patchRedirect;
        var t5 = PatchProxy.proxy(
            arrayOf(),
            this, patchRedirect, false, 3156);
        if (t5.isSupported) return

        val hasBottomTipsShown = LocalCommonSettingHelper.getInstance().getBoolean("home_device_check_tips_close", false)
        LogUtils.d("BottomTipsShownHelper", "start hasBottomTipsShown:$hasBottomTipsShown")
        if (hasBottomTipsShown || DeviceCheckManager.hasChecked())
            return

        // Each call that gets past the early return registers another BottomTipsObserver on
        // parentInfo for this activity's lifecycle.
        UserManager.parentInfo.observe(
            this,
            BottomTipsObserver(this)
        )
    }

    /**
     * Sets up and starts LarkSSOManager, but only when the app channel is "local_test".
     */
    private fun checkLarkSso() {
        val t = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 3157)
        if (t.isSupported) {
            return
        }
        if (BaseApplication.inst.appContext?.channel == "local_test") {
            LarkSSOManager.getInstance().init(//设置发送 SSO 请求的方法
                object : LarkSSOConfig() {
                    // Returns 0 if no SSO timestamp has been saved yet under
                    // lastSaveSsoTimestampKey.
                    override fun getLastSSOTimestampFromLocal(): Long {
                        val t = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 3175);
                        if (t.isSupported) return t.result as Long;
                        return LocalCommonSettingHelper.getInstance().getLong(lastSaveSsoTimestampKey, 0L);
                    }

                    // Uses the same channel test as the outer guard, so the SSO check is always
                    // true in this branch.
                    override fun checkNeedSSO(context: Context): Boolean {
                        val t = PatchProxy.proxy(arrayOf(context), this, patchRedirect, false, 3176);
                        if (t.isSupported) return t.result as Boolean;
                        return BaseApplication.inst.appContext?.channel == "local_test";
                    }

                    @SuppressLint("CheckResult")
                    override fun startSSORequest(url: String, callback: LarkSSOConfig.RequestCallback) {
                        val t = PatchProxy.proxy(arrayOf(url, callback), this, patchRedirect, false, 3178);
                        if (t.isSupported) return;

                        var params: MutableMap<String, String> = HashMap()
                        val urlPair = UrlUtils.parseUrl(url, params)
                        // Success goes to LarkResponseCallback, which passes the body to the SSO
                        // callback; errors go to LarkErrorHandler, which only logs them.
                        RetrofitCreator.create(urlPair.first, LarkHttpApi::class.java)
                            .getBody(urlPair.second, params)
                            .subscribeOn(BaseApplication.ioScheduler)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(LarkResponseCallback(callback), LarkErrorHandler);
                    }

                    // Always false, so SSO never forces a login step.
                    override fun forceToLogin(context: Context): Boolean {
                        val t = PatchProxy.proxy(arrayOf(context), this, patchRedirect, false, 3177);
                        if (t.isSupported) return t.result as Boolean;
                        return false
                    }
                },
                //设置检测登录结果回调方法与 Lark APP SSO 请求结果回调
                object : LarkSSOCallback() {
                    // Saves with commit(), which writes synchronously, so the timestamp is on disk
                    // before the SSO flow goes on.
                    override fun saveSSOTimestamp(timestamp: Long) {
                        val t = PatchProxy.proxy(arrayOf(timestamp), this, patchRedirect, false, 3181);
                        if (t.isSupported) return;
                        LogUtils.d("LarkSSOHelper", "saveSSOTimestamp")
                        //保存 SSO 记录时间戳到本地
                        LocalCommonSettingHelper.getInstance().editor.putLong(lastSaveSsoTimestampKey, timestamp).commit()
                    }

                    // After SSO, opens the home route again.
                    override fun onPostNext() {
                        val t = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 3182);
                        if (t.isSupported) return
                        LogUtils.d("LarkSSOHelper", "")
                        SmartRouter.buildRoute(this@HomeActivity, "//home/main").open()
                    }
                }
            )
            //开始执行 Lark APP SSO 流程
            LarkSSOManager.getInstance().start(this)
        }
    }

    /**
     * Despite its name, this observes HomeViewModel.liveReserveCode and shows the live reserve
     * guide for codes 1 and 2.
     */
    class LoginStateObserver(val activity: HomeActivity) : Observer<Int?> {
        /**
         * Displays HomeLiveReserveGuideDialog for the given code; its confirm action opens the
         * live reserve page with the bar hidden, but only for logged-in users.
         */
        class LiveReserveGuideHandler(private val handler: LoginStateObserver, val code: Int) : (Int) -> Unit {
            companion object {
                @JvmField
                var patchRedirect: ChangeQuickRedirect? = null
            }

            override fun invoke(message: Int) {
                var t = PatchProxy.proxy(arrayOf(message), this, patchRedirect, false, 3173);
                if (t.isSupported) return;
                // The received code is passed on as the dialog's message argument.
                HomeLiveReserveGuideDialog(handler.activity).showGuide(message, {
                    if (!PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 3174).isSupported) {
                        if (UserManager.isLogin()) SmartRouter.buildRoute(handler.activity, "").withParam("open_url", "${UrlConfig.getLiveReserveUrl()}").withParam("hide_bar", true).open()
                    }
                })
            }
        }

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Null and every code other than 1 and 2 are ignored.
         */
        override fun onChanged(t: Int?) {
            val t2 = PatchProxy.proxy(arrayOf(t), this, patchRedirect, false, 3172);
            if (t2.isSupported) return
            if (t != null) {
                when (t) {
                    1, 2 -> {
                        LiveReserveGuideHandler(this, t).invoke(t)
                        // Reports the shown code back to the view model right after the dialog is
                        // built.
                        activity.mHomeViewModel.onLiveReserveGuideShown(t)
                    }
                }
            }
        }
    }

    /**
     * Reacts to parent info and, for types 2 and 4 only, shows the device-check tip in place of
     * the red dot, with handlers for entering the check and closing the tip.
     */
    class BottomTipsObserver(val activity: HomeActivity) : Observer<UserInfo> {
        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun onChanged(userInfo: UserInfo?) {
            val t = PatchProxy.proxy(arrayOf(userInfo), this, patchRedirect, false, 3192)
            if (t.isSupported) return;
            LogUtils.d("BottomTipsShownHelper", "start parentInfo:$userInfo")
            //显示硬件检测入口
            if (userInfo?.type == 2 || userInfo?.type == 4) {
                val deviceTechLayout = activity.findViewById<View>(R.id.device_tech_layout)
                // The exposure event is logged only when the tip goes from hidden to shown, so
                // repeated emissions while it is already visible add no duplicate events.
                if (!ViewUtils.isVisible(deviceTechLayout)) {
                    DeviceAppLog.onEvent("popup_homepage_hardware_device_test")
                }
                ViewUtils.gone(activity.user_red_point)
                deviceTechLayout.visibility = View.VISIBLE
                // Listeners are set again on each qualifying emission, replacing the earlier ones.
                deviceTechLayout.setOnClickListener(ClickUtils.debounceClick(block = TipsClickAction(this)))
                activity.findViewById<View>(R.id.iv_close).setOnClickListener(ClickUtils.debounceClick(block = TipsCloseAction(this, deviceTechLayout)))
            }
        }

        /**
         * Tapping the tip logs the entry with the "homepage" source and starts the device check
         * with the activity as context.
         */
        class TipsClickAction(private val handler: BottomTipsObserver) : Function1<View, Unit> {
            companion object {
                @JvmField
                var patchRedirect: ChangeQuickRedirect? = null
            }

            override fun invoke(view: View) {
                val t = PatchProxy.proxy(arrayOf(view), this, patchRedirect, false, 3193)
                if (t.isSupported) return
                DeviceAppLog.onEnterDeviceTest("homepage")
                DeviceCheckManager.startDeviceCheck(handler.activity)
            }
        }

        /**
         * Closing persists the closed flag at once, then animates the tip out.
         */
        class TipsCloseAction(private val handler: BottomTipsObserver, private val deviceTechLayout: View) : Function1<View, Unit> {
            companion object {
                @JvmField
                var patchRedirect: ChangeQuickRedirect? = null
            }

            override fun invoke(closeView: View) {
                val t = PatchProxy.proxy(arrayOf(closeView), this, patchRedirect, false, 3194)
                if (t.isSupported) return
                DeviceAppLog.onEvent("click_hardware_device_test_close")
                // Written before the animation, so the tip stays closed across restarts even if
                // the animation never reaches its end.
                LocalCommonSettingHelper.getInstance().editor.putBoolean("home_device_check_tips_close", true).apply()

                AnimUtils.animSet(TipsAnimationReceiver(this)).start()
            }

            /**
             * Adds one animation, configured by TipsAnimationConfig, to the set built by
             * AnimUtils.animSet.
             */
            class TipsAnimationReceiver(val handler: TipsCloseAction) : Function1<AnimSetBuilder, Unit> {
                companion object {
                    @JvmField
                    var patchRedirect: ChangeQuickRedirect? = null
                }

                override fun invoke(animator: AnimSetBuilder) {
                    val t = PatchProxy.proxy(arrayOf(animator), this, patchRedirect, false, 3195)
                    if (t.isSupported) return
                    animator.anim(TipsAnimationConfig(this))
                }
            }

            /**
             * Targets the tip layout with a 180 ms linear animation, and when it ends hides the
             * layout and brings back the red dot.
             */
            class TipsAnimationConfig(private val handler: TipsAnimationReceiver) : Function1<AnimBuilder, Unit> {
                companion object {
                    @JvmField
                    var patchRedirect: ChangeQuickRedirect? = null
                }

                override fun invoke(animConfig: AnimBuilder) {
                    val t = PatchProxy.proxy(arrayOf(animConfig), this, patchRedirect, false, 3196)
                    if (t.isSupported) return
                    // Reaches the layout through TipsAnimationReceiver and then TipsCloseAction,
                    // the layout captured when the close listener was set.
                    animConfig.targets(listOf(handler.handler.deviceTechLayout))
                    animConfig.floatValues()
                    animConfig.duration(180)
                    animConfig.interpolator(LinearInterpolator())
                    animConfig.onEnd {
                        if (!PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 3197).isSupported) {
                            handler.handler.deviceTechLayout.visibility = View.GONE
                            val userRedPoint = handler.handler.handler.activity.user_red_point
                            userRedPoint.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies the live status response to the entrance views; resetBlock is the fallback for
     * failures, ended, unknown and past shows.
     */
    class LiveCallback(private val activity: HomeActivity, private val resetBlock: () -> Unit) : LiveReserveHelper.Callback {
        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun onFailure() {
            val t2 = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 3200);
            if (t2.isSupported) return
            resetBlock()
        }

        override fun onSuccess(response: NextGameInfo) {
            val t = PatchProxy.proxy(arrayOf(response), this, patchRedirect, false, 3199);
            if (t.isSupported) return
            try {
                // 2 shows the animated tip, 1 shows a countdown or today's start time, and 3 or
                // any other status resets the entrance.
                when (response.status) {
                    2 -> {
                        LogUtils.d("HomeActivity", "updateLiveEntrance,LIVE_STATUS_LIVING")
                        ViewUtils.gone(activity.tv_home_live_tip as AppCompatTextView)
                        activity.iv_home_activity_live_icon.setImageResource(R.drawable.home_live_entrance_tip)
                        // The text is set while its view stays hidden; in this state only the
                        // animated tip is visible.
                        activity.tv_home_live_tip.setText(R.string.home_live_status_tips_living)
                        ViewUtils.visible(activity.tv_home_live_tip_icon as RecycleLottieView)
                    }
                    //直播未开始
                    1 -> {
                        LogUtils.d("HomeActivity", "updateLiveEntrance,LIVE_STATUS_TIME_IS_NOT_UP")
                        activity.iv_home_activity_live_icon.setImageResource(R.drawable.home_live_entrance_tip)
                        ViewUtils.visible(activity.tv_home_live_tip as AppCompatTextView)
                        ViewUtils.gone(activity.tv_home_live_tip_icon as RecycleLottieView)

                        val eventFinishInfo = response.items
                        // Begin time comes in seconds and is scaled to milliseconds; without items
                        // or a time it falls back to now. An empty items list makes get(0) throw,
                        // which the catch below logs, leaving the entrance unchanged.
                        val beginTime = eventFinishInfo?.get(0)?.beginTime?.times(1000) ?: System.currentTimeMillis()
                        val beginTimeDate = Date(beginTime)
                        // The server's current time, also in seconds, is preferred over the device
                        // clock so the countdown does not depend on the phone's time.
                        val currentTimeDate = Date(if (response.currentTime != null) response.currentTime!! * 1000 else System.currentTimeMillis())
                        LogUtils.d("HomeActivity", "updateLiveEntrance,beginTime=$beginTimeDate currentTime=$currentTimeDate during=${beginTimeDate.date - currentTimeDate.date}")

                        // A result of 0 shows today's time template, a positive count shows the
                        // day countdown, and a negative one resets the entrance.
                        val remainTimeDayCount = DateUtils.daysBetween(currentTimeDate, beginTimeDate)

                        if (remainTimeDayCount == 0) {
                            val timeTemplate = activity.resources.getString(R.string.home_live_status_tips_today_count_down)
                            val time = SimpleDateFormat("")
                            // The start time is formatted in the Asia/Shanghai time zone, whatever
                            // the device zone is.
                            time.timeZone = TimeZone.getTimeZone("Asia/Shanghai")
                            val contentToday = String.format(timeTemplate, time.format(beginTimeDate))
                            (activity.tv_home_live_tip as AppCompatTextView).text = contentToday
                        } else if (remainTimeDayCount > 0) {
                            val remainDayTemplate = activity.resources.getString(R.string.home_live_status_tips_count_down)

                            val fullTips = String.format(remainDayTemplate, remainTimeDayCount)
                            val styleTips = SpannableString(fullTips)
                            // The highlight starts at a fixed index in the formatted template and
                            // covers as many characters as the day count has digits: 3 days covers
                            // indices 4 to 5, and 12 days covers 4 to 6.
                            val startIndex = 4
                            styleTips.setSpan(ForegroundColorSpan(activity.resources.getColor(R.color.home_live_tip_highligh)),
                                    startIndex,
                                    startIndex + "$remainTimeDayCount".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            (activity.tv_home_live_tip as AppCompatTextView).text = styleTips
                        } else {
                            resetBlock()
                        }
                    }
                    3 -> {
                        LogUtils.d("HomeActivity", "updateLiveEntrance,LIVE_STATUS_END")
                        resetBlock()
                    }
                    else -> resetBlock()
                }
            } catch (e: Exception) {
                // Any failure while applying the response, such as a missing view or a bad item
                // list, is logged as a warning and not rethrown.
                LogUtils.w("HomeActivity", e.toString())
            }
        }
    }

    /**
     * Moves the bird across the screen and back forever, flipping it to face the way it flies,
     * with a 3 s pause between passes.
     */
    internal class BirdMover(private val activity: HomeActivity, private val width: Int) {
        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

        fun move(horizontalRightWard: Boolean, delay: Long) {
            var t5 = PatchProxy.proxy(
                arrayOf(horizontalRightWard, delay),
                this, patchRedirect, false, 3185);
            if (t5.isSupported) return

            // true runs from the bird's width to minus the screen width, false runs the other way;
            // with a 1080 px screen and a 100 px bird, true goes from 100 to -1080 over 5 s.
            val birdAnimator =
                if (horizontalRightWard) ObjectAnimator.ofFloat(activity.bird, "translationX", activity.bird.width.toFloat(), -width.toFloat())
                else ObjectAnimator.ofFloat(activity.bird, "translationX", -width.toFloat(), activity.bird.width.toFloat())
            // A 180 degree turn around Y mirrors the image for the reverse direction.
            activity.bird.rotationY = if (horizontalRightWard) 0.toFloat() else 180.toFloat()
            birdAnimator.apply {
                duration = 5000
                startDelay = delay
                interpolator = LinearInterpolator()
            }.start()
            birdAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    var t3 = PatchProxy.proxy(
                        arrayOf(animation),
                        this, patchRedirect, false, 3186);
                    if (t3.isSupported) return
                    LogUtils.d("HomeActivity", "birdAnimator=" + activity.bird.translationX)
                    // A pass with true ends at minus the screen width, so the next call gets
                    // false; a false pass ends at the bird's width, which is positive, so the next
                    // gets true, keeping the directions alternating.
                    if (activity.bird.translationX > 0) this@BirdMover.move(true, 3000)
                    else this@BirdMover.move(false, 3000)
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                }
            })
        }
    }

    /**
     * Error consumer for the SSO request: only logs the throwable, and the SSO request callback is
     * not called.
     */
    private object LarkErrorHandler : Consumer<Throwable> {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        override fun accept(t: Throwable) {
            var t2 = PatchProxy.proxy(
                arrayOf(t),
                this, patchRedirect, false, 3180);
            if (t2.isSupported) return
            LogUtils.e("LarkSSOHelper", "LarkSSOHelper doGet err ", t)
        }
    }

    /**
     * Success consumer for the SSO request: logs the raw body and passes it unchanged to the Lark
     * request callback.
     */
    class LarkResponseCallback(private val callback: LarkSSOConfig.RequestCallback) : Consumer<String> {
        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun accept(response: String?) {
            val t = PatchProxy.proxy(arrayOf(response), this, patchRedirect, false, 3179);
            if (t.isSupported) return;
            LogUtils.d("LarkSSOHelper", "LarkSSOHelper doGet response = $response")
            callback.onResult(response)
        }
    }
}

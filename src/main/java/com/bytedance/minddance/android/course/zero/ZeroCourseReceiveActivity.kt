/*
 * Runs the screen where a user claims the zero course, choosing the first fragment from login
 * state and cached one-key-login phone info. The activity then listens to
 * ZeroCourseReceiveViewModel state for the order result, the class schedule, the loading flag and
 * the count of other purchased classes. Order success shows a dialog whose button asks the view
 * model for the schedule, and that schedule result routes to course detail or course main before
 * finishing. Every step reports tracking events through ZeroCourseEventHelper, built from the
 * shared page args plus first-use, login and user-type values.
 */
package com.bytedance.minddance.android.course.zero

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MvRxViewModelProvider
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.lifecycleAwareLazy
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.course.R
import com.bytedance.minddance.android.course.state.ZeroCourseReceiveState
import com.bytedance.minddance.android.course.view.ZeroCourseReceivedView
import com.bytedance.minddance.android.course.viewmodel.ZeroCourseReceiveViewModel
import com.bytedance.minddance.android.er.course.model.CourseDetailArgs
import com.bytedance.minddance.android.er.course.model.setCourseDetailArgs
import com.bytedance.minddance.android.er.course.tracking.event.helper.ZeroCourseEventHelper
import com.bytedance.minddance.android.er.platform.api.ErAppConfigDelegate
import com.bytedance.minddance.android.onekeylogin.OneKeyLoginCallback
import com.bytedance.minddance.android.onekeylogin.OneKeyLoginManager
import com.bytedance.minddance.android.ui.base.BaseActivity
import com.bytedance.minddance.android.ui.widget.view.CommonLoadingView
import com.bytedance.minddance.android.user.UserInfoDelegate
import com.bytedance.router.Router
import com.bytedance.router.annotation.RouteUri
import com.dallaren.android.appcontext.AppConfigDelegate
import com.bytedance.minddance.android.common.toast.showToastText
import java.util.UUID

/**
 * Reached through the router; its state lives in the activity-scoped ZeroCourseReceiveViewModel,
 * and the fields below track what is currently on screen.
 */
@RouteUri
class ZeroCourseReceiveActivity : BaseActivity() {

    /**
     * Non-null while a ZeroCourseReceivedView dialog is shown; onBackPressed uses this to dismiss
     * the dialog instead of leaving.
     */
    private var receivedView: ZeroCourseReceivedView? = null
    /**
     * Non-null exactly while the loading overlay is attached, which lets showLoadingView skip a
     * second add.
     */
    private var loadingView: View? = null

    /**
     * The fragment now in R.id.container; switchToLoggedInFragment checks its type before
     * swapping.
     */
    private var currentFragment: BaseZeroCourseFragment? = null

    override fun getLayoutId(): Int {
        return R.layout.er_course_list_activity_zero_course_receive
    }

    /**
     * Logged-in users and users without cached phone info both get ZeroCourseLoginedInFragment;
     * only a logged-out user with cached phone info gets the one-key login fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (UserInfoDelegate.isLogin()) {
            currentFragment = ZeroCourseLoginedInFragment()
            currentFragment?.let {
                supportFragmentManager.beginTransaction().replace(R.id.container, it).commit()
            }
        } else {
            val cachedPhoneInfo = OneKeyLoginManager.getCachedPhoneInfo()
            if (cachedPhoneInfo != null) {
                currentFragment = ZeroCourseLoggingInFragment.newInstance(object : OneKeyLoginCallback {
                    override fun onLoginResult(result: OneKeyLoginCallback.LoginResult) {
                        // Code -1 only logs the authorization event; codes 2 and 3 start the
                        // purchase and swap fragments; any other code is ignored.
                        when (result.code) {
                            -1 -> {
                                logLoginAccredit()
                            }

                            2,
                            3 -> {
                                // The purchase result is not returned here; it arrives through the
                                // zeroCourseData subscription set up in subscribeData.
                                resolveViewModel().purchaseZeroCourse()
                                switchToLoggedInFragment()
                            }

                            else -> {}
                        }

                    }
                }, cachedPhoneInfo)
                currentFragment?.let {
                    supportFragmentManager.beginTransaction().replace(R.id.container, it).commit()
                }
            } else {
                currentFragment = ZeroCourseLoginedInFragment()
                currentFragment?.let {
                    supportFragmentManager.beginTransaction().replace(R.id.container, it).commit()
                }
            }
        }

        // parseIntentArgs must run before the landing-page log, or that event would carry the
        // initial empty pageArgs pair.
        subscribeData()
        parseIntentArgs()
        logEnterLandingpageDetail(pageArgs.first, pageArgs.second)
    }

    /**
     * Guarded so it only acts while the logging-in fragment is shown, so a repeated login callback
     * does not recreate the logged-in fragment.
     */
    private fun switchToLoggedInFragment() {
        if (currentFragment !is ZeroCourseLoggingInFragment) {
            return
        }
        currentFragment = ZeroCourseLoginedInFragment()
        currentFragment?.let {
            supportFragmentManager.beginTransaction().replace(R.id.container, it).commit()
        }
    }

    private fun subscribeData() {
        // Shared by the async error branch and by any response whose errNo is not an accepted
        // success code, so both paths show the same toast and log the same events.
        val orderFailCallback = {
            showToastText(getString(R.string.er_course_list_zero_course_toast))
            logEnterPayResult(pageArgs.second, "fail")
            logVeShow("/course_landing_page/get_fail_pop/0", pageArgs.second, "abnormal")
        }
        // The random UUID gives each subscription its own UniqueOnly key, so the two async
        // subscriptions here never share delivery tracking.
        resolveViewModel().asyncSubscribe(
            this,
            ZeroCourseReceiveState::zeroCourseData,
            UniqueOnly("${UUID.randomUUID()}_${javaClass.name}"),
            { orderFailCallback() }
        ) {
            // 700004 is treated the same as a successful order
            if (it.errNo == 0 || it.errNo == 700004) {
                showReceivedSuccessDialog()
                // Marks the parent as user type "10001" after success, so later events report
                // "10001" through userTypeParam.
                UserInfoDelegate.getParentInfo()?.userType = "10001"
                logEnterPayResult(pageArgs.second, "success")
            } else {
                orderFailCallback()
            }
        }

        val scheduleFailCallback = {
            showToastText(getString(R.string.er_course_list_zero_course_toast))
            logVeShow("/course_landing_page/get_fail_pop/0", pageArgs.second, "abnormal")
        }
        resolveViewModel().asyncSubscribe(
            this,
            ZeroCourseReceiveState::zeroClassSchedule,
            UniqueOnly("${UUID.randomUUID()}_${javaClass.name}"),
            { scheduleFailCallback() }
        ) {
            // With errNo 0 the schedule becomes CourseDetailArgs tagged "free_receive" and opens
            // course detail with transition type 11; any exception while building or routing is
            // logged and falls back to course main, so the activity finishes on both paths.
            if (it.errNo == 0) {
                try {
                    val courseDetailArgs = CourseDetailArgs.fromClassSchedule(it.data)
                    courseDetailArgs.enterFrom = "free_receive"

                    // Built from the application context from AppConfigDelegate, not from this
                    // activity.
                    val routeIntent = Router.buildRoute(AppConfigDelegate.getContext(), "//course/course_detail")
                    routeIntent.setCourseDetailArgs(courseDetailArgs)
                    routeIntent.withParam("activity_trans_type", 11)
                    routeIntent.open()
                    finish()
                } catch (e: Throwable) {
                    MLogger.logWarn("ZeroCourseReceiveViewModel", "zeroClassSchedule $e")
                    Router.buildRoute(this, "//course/main").open()
                    finish()
                }
            } else if (it.errNo == 800002) {
                // Falls back to the course main page
                Router.buildRoute(this, "//course/main").open()
                finish()
            } else {
                // Schedule failures only toast and log; unlike orderFailCallback they send no
                // pay-result event.
                scheduleFailCallback()
            }
        }

        // The loadingShow flag drives the overlay: true attaches it, false removes it.
        resolveViewModel().selectSubscribe(this, ZeroCourseReceiveState::loadingShow) { isShow ->
            if (isShow) {
                showLoadingView()
            } else {
                removeLoadingView()
            }
        }

        // Only a positive count opens the "purchased other class" dialog; zero leaves the screen
        // unchanged.
        resolveViewModel().selectSubscribe(
            this,
            ZeroCourseReceiveState::showPurchaseOthersClass
        ) { count ->
            if (count > 0) {
                showReceivedOtherDialog()
            }
        }
    }

    /**
     * A missing extra becomes an empty string, so pageArgs.first holds "pve_pre" and
     * pageArgs.second holds "source", both never null.
     */
    private fun parseIntentArgs() {
        val pre = intent.getStringExtra("pve_pre") ?: ""
        val source = intent.getStringExtra("source") ?: ""
        pageArgs = pre to source
    }

    @SuppressLint("CI_ByteDanceKotlinRules_Not_Allow_findViewById_Invoked_In_UI")
    private fun removeLoadingView() {
        // Removal errors are swallowed, and loadingView is cleared anyway so a later
        // showLoadingView builds a fresh overlay.
        try {
            loadingView?.let {
                window.decorView.findViewById<ViewGroup>(android.R.id.content)?.removeView(it)
            }
        } catch (err: Exception) {
        }
        loadingView = null
    }

    /**
     * An already attached overlay is kept, so repeated true values from loadingShow add only one
     * view.
     */
    private fun showLoadingView() {
        if (loadingView != null) {
            return
        }
        loadingView = CommonLoadingView(this)
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Added to the window's content frame at full size, so the overlay covers the activity
        // layout and the fragment container.
        window.decorView.findViewById<ViewGroup>(android.R.id.content)
            .addView(loadingView, params)
        // Consume clicks so they don't reach the views under the loading overlay
        loadingView?.setOnClickListener { }
    }

    /**
     * Clearing dialogContainer first keeps at most one dialog there; the content button requests
     * the class schedule, and the zeroClassSchedule subscription then handles navigation.
     */
    private fun showReceivedSuccessDialog() {
        logPopupShow("/course_landing_page/get_success_pop/0", pageArgs.second, "success")
        findViewById<FrameLayout>(R.id.dialogContainer).removeAllViews()
        receivedView = ZeroCourseReceivedView(
            title = getString(R.string.er_course_list_zero_course_received_success),
            message = getString(R.string.er_course_list_zero_course_learn_no_wait),
            iconRes = R.drawable.er_course_list_ic_zero_dialog_top_success,
            onContentClick = {
                resolveViewModel().getClassSchedule()
                logPopupClick("/course_landing_page/get_success_pop/go_class", pageArgs.second, "success")
            },
            onCloseClick = {
                receivedView = null
            },
            activity = this
        )
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        findViewById<FrameLayout>(R.id.dialogContainer).addView(
            receivedView, params
        )
        receivedView?.show()
    }

    /**
     * Same container handling as the success dialog, but the button goes straight to course main
     * and finishes instead of loading a schedule.
     */
    private fun showReceivedOtherDialog() {
        logPopupShow("/course_landing_page/get_fail_pop/0", pageArgs.second, "fail")
        findViewById<FrameLayout>(R.id.dialogContainer).removeAllViews()
        receivedView = ZeroCourseReceivedView(
            title = getString(R.string.er_course_list_zero_course_purchased_other_class),
            message = getString(R.string.er_course_list_zero_course_learn_with_guagua),
            iconRes = R.drawable.er_course_list_ic_zero_dialog_top_others,
            onContentClick = {
                Router.buildRoute(this, "//course/main").open()
                finish()
                logPopupClick("/course_landing_page/get_fail_pop/go_class", pageArgs.second, "fail")
            },
            onCloseClick = {
                receivedView = null
            },
            activity = this
        )
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        findViewById<FrameLayout>(R.id.dialogContainer).addView(
            receivedView, params
        )
        receivedView?.show()
    }

    /**
     * Back first dismisses an open dialog and clears receivedView; only with no dialog does the
     * activity close normally.
     */
    override fun onBackPressed() {
        val curDialog = receivedView
        if (curDialog != null) {
            curDialog.dismiss()
            receivedView = null
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Every view model access goes through the lazy below, so the view model is created on first
     * use in onCreate.
     */
    private fun resolveViewModel() = viewModelLazy.value

    /**
     * Holds the pre value and source from the intent; it stays an empty pair until parseIntentArgs
     * runs.
     */
    private var pageArgs: Pair<String, String> = "" to ""

    /**
     * Builds the activity-scoped view model from the "mvrx:arg" extra, keyed by the view model
     * class name so every resolveViewModel call returns the same instance.
     */
    private val viewModelLazy = lifecycleAwareLazy(this) {
        val viewModelProviderClass = ZeroCourseReceiveViewModel::class.java
        val viewModelContext = ActivityViewModelContext(this, intent.extras?.get("mvrx:arg"))
        val viewModelProvider = MvRxViewModelProvider.get(
            viewModelProviderClass,
            ZeroCourseReceiveState::class.java,
            viewModelContext,
            viewModelProviderClass.name
        )
        viewModelProvider
    }

    /**
     * Each log helper reads user type and login state at call time, so events after a login or
     * after the success branch report the updated values.
     */
    private fun logLoginAccredit() {
        val userType = userTypeParam()
        val loginState = loginStateParam()
        ZeroCourseEventHelper.logAppTrialGoodsAccredit(
            firstActiveParam(), "8", loginState, "/login_accredit_page/login/login_accredit",
            pageArgs.first, pageArgs.second, userType
        )
    }

    private fun logEnterLandingpageDetail(pre: String, source: String) {
        val userType = userTypeParam()
        val loginState = loginStateParam()
        ZeroCourseEventHelper.logEnterLandingpageDetail(
            firstActiveParam(), "8", loginState, "/course_landing_page/0/0", pre, source, userType
        )
    }

    private fun logEnterPayResult(source: String, result: String) {
        val userType = userTypeParam()
        val loginState = loginStateParam()
        ZeroCourseEventHelper.logEnterPayResult(
            firstActiveParam(), "8", loginState,
            source = source, status = result, userType = userType
        )
    }

    private fun logPopupShow(path: String, source: String, result: String) {
        val userType = userTypeParam()
        val loginState = loginStateParam()
        ZeroCourseEventHelper.logPopupShow(
            firstActiveParam(), "8", loginState, path,
            source = source, status = result, userType = userType
        )
    }

    private fun logPopupClick(path: String, source: String, result: String) {
        val userType = userTypeParam()
        val loginState = loginStateParam()
        ZeroCourseEventHelper.logPopupClick(
            firstActiveParam(), "8", loginState, path,
            source = source, status = result, userType = userType
        )
    }

    private fun logVeShow(path: String, source: String, result: String) {
        val userType = userTypeParam()
        val loginState = loginStateParam()
        ZeroCourseEventHelper.logVeShow(
            firstActiveParam(), "8", loginState, path,
            source = source, status = result, userType = userType
        )
    }

    /**
     * Yields "first_active" while ErAppConfigDelegate.isFirstUse is true, else "no_first_active".
     */
    private fun firstActiveParam() = if (ErAppConfigDelegate.isFirstUse) "first_active" else "no_first_active"

    /**
     * Reads login state on every call rather than caching it, so it changes after one-key login.
     */
    private fun loginStateParam() = if (UserInfoDelegate.isLogin()) "logining" else "no_login"

    /**
     * Falls back to 1 when there is no parent info, so a logged-out user logs "1", and after a
     * successful order it logs "10001".
     */
    private fun userTypeParam() = (UserInfoDelegate.getParentInfo()?.userType ?: 1).toString()
}

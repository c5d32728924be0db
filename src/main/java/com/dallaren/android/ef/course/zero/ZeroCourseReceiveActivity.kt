/*
 * Screen for receiving a zero course: it picks a fragment from the login state, drives
 * ZeroCourseReceiveViewModel, and turns that view model's state into dialogs, a loading overlay
 * and navigation. In onCreate, the login state and the phone info for one-key login decide the
 * fragment. A successful one-key login calls purchaseZeroCourse. subscribeData wires four state
 * subscriptions. A good claim result opens a success dialog whose button calls getClassSchedule,
 * and the schedule result then hands a path to i.a and finishes the activity. Every tracking event
 * reads pveAndSource, which is filled from the intent extras, and the user profile as they are at
 * the moment the event fires.
 */
package com.dallaren.android.ef.course.zero

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.viewModel
import com.bytedance.minddance.android.common.app.AppContextHolder
import com.bytedance.minddance.android.common.utils.Logger
import com.bytedance.minddance.android.er.course.tracker.event.log.EventLogger
import com.bytedance.minddance.android.er.course.model.CourseDetailArgs
import com.bytedance.minddance.android.onekeylogin.OneKeyLoginCallback
import com.bytedance.minddance.android.onekeylogin.OneKeyLoginHelper
import com.bytedance.minddance.android.ui.base.BaseActivity
import com.bytedance.minddance.android.ui.widget.view.CommonLoadingView
import com.bytedance.minddance.android.user.UserInfoDelegate
import com.bytedance.router.annotation.RouteUri
import com.bytedance.router.i
import com.dallaren.android.config.AppConfigDelegator
import com.dallaren.android.ef.course.R
import com.dallaren.android.ef.course.state.ZeroCourseReceiveState
import com.dallaren.android.ef.course.view.ZeroCourseReceivedView
import com.dallaren.android.ef.course.viewmodel.ZeroCourseReceiveViewModel
import com.ss.android.common.util.k
import java.util.UUID

/**
 * Registered under the //freecourse/receive route path.
 */
@RouteUri("//freecourse/receive")
class ZeroCourseReceiveActivity : BaseActivity() {

    companion object {
        /**
         * Used only as the log tag in the schedule error handler.
         */
        private const val TAG = "ZeroCourseReceiveViewModel"
    }

    /**
     * Non-null while a ZeroCourseReceivedView sits in dialogContainer; onBackPressed relies on it
     * to decide whether back closes the dialog.
     */
    private var receivedView: ZeroCourseReceivedView? = null
    /**
     * Non-null exactly while the loading overlay is attached to the content frame.
     */
    private var loadingView: View? = null
    override fun getLayoutId(): Int {
        // The layout must provide R.id.container for the fragments and R.id.dialogContainer for
        // the dialogs, since both ids are looked up below.
        return R.layout.er_course_list_activity_zero_course_receive
    }

    private val viewModel: ZeroCourseReceiveViewModel by viewModel()

    /**
     * Tracks the fragment now in the container, so replaceWithLoginedFragment can tell whether the
     * login fragment is still showing.
     */
    private var currentFragment: BaseZeroCourseFragment? = null

    /**
     * Holds the pve_pre and source extras, in that order; both stay empty strings until
     * initPveAndSource runs.
     */
    private var pveAndSource = "" to ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged-in users and logged-out users without phone info both get
        // ZeroCourseLoginedInFragment; only a logged-out user with phone info sees
        // ZeroCourseLoggingInFragment.
        val isLogin = UserInfoDelegate.isLogin()
        if (isLogin) {
            currentFragment = ZeroCourseLoginedInFragment()
            currentFragment?.let {
                supportFragmentManager.beginTransaction().replace(R.id.container, it).commit()
            }
        } else {
            val phoneInfo = OneKeyLoginHelper.PhoneInfoProvider.getPhoneInfo()
            if (phoneInfo == null) {
                currentFragment = ZeroCourseLoginedInFragment()
                currentFragment?.let {
                    supportFragmentManager.beginTransaction().replace(R.id.container, it).commit()
                }
            } else {
                currentFragment = ZeroCourseLoggingInFragment.newInstance(
                    object : OneKeyLoginCallback {
                        override fun onResult(result: OneKeyLoginCallback.LoginResult) {
                            // Codes 2 and 3 start the purchase and swap in the logged-in fragment,
                            // code -1 only logs a pop-show event, and any other code is ignored.
                            when (result.code) {
                                2, 3 -> {
                                    viewModel.purchaseZeroCourse()
                                    replaceWithLoginedFragment()
                                }
                                -1 -> {
                                    EventLogger.logPopShow(
                                        scopeEventName = if (AppContextHolder.isFirstActive()) "first_active" else "no_first_active",
                                        partId = "8",
                                        prePathName = if (UserInfoDelegate.isLogin()) "logining" else "no_login",
                                        resource_info = "/login_accredit_page/login/login_accredit",
                                        pveName = pveAndSource.first,
                                        source = pveAndSource.second,
                                        identity = UserInfoDelegate.parentInfoLiveData.value?.accountType?.toString()
                                            ?: "1"
                                    )
                                }
                            }
                        }
                    },
                    phoneInfo
                )
                currentFragment?.let {
                    supportFragmentManager.beginTransaction().replace(R.id.container, it).commit()
                }
            }
        }
        // subscribeData may run before initPveAndSource because its callbacks read pveAndSource
        // only when they fire; the landing event below must come after initPveAndSource, or it
        // would log empty pve and source values.
        subscribeData()
        initPveAndSource()
        EventLogger.logEvent(
            scopeEventName = if (AppContextHolder.isFirstActive()) "first_active" else "no_first_active",
            partId = "8",
            prePathName = if (UserInfoDelegate.isLogin()) "logining" else "no_login",
            resource_info = "/course_landing_page/0/0",
            pveName = pveAndSource.first,
            source = pveAndSource.second,
            identity = UserInfoDelegate.parentInfoLiveData.value?.accountType?.toString() ?: "1"
        )
    }

    /**
     * Swaps only while the login fragment is current, so a repeated login result leaves the
     * existing logged-in fragment alone.
     */
    private fun replaceWithLoginedFragment() {
        if (currentFragment is ZeroCourseLoggingInFragment) {
            currentFragment = ZeroCourseLoginedInFragment()
            currentFragment?.let {
                supportFragmentManager.beginTransaction().replace(R.id.container, it).commit()
            }
        }
    }

    private fun subscribeData() {
        // Shared by the failed-request path and by responses whose errNo is not a success code;
        // unlike scheduleFailCallback, it also logs a fail result event before the pop-abnormal
        // event.
        val failCallback: () -> Unit = {
            k.a(this, getString(R.string.er_course_list_zero_course_toast))
            EventLogger.logEvent(
                scopeEventName = if (AppContextHolder.isFirstActive()) "first_active" else "no_first_active",
                partId = "8",
                prePathName = if (UserInfoDelegate.isLogin()) "logining" else "no_login",
                source = pveAndSource.second,
                result = "fail",
                identity = UserInfoDelegate.parentInfoLiveData.value?.accountType?.toString()
                    ?: "1"
            )
            EventLogger.logPopAbnormal(
                scopeEventName = if (AppContextHolder.isFirstActive()) "first_active" else "no_first_active",
                partId = "8",
                prePathName = if (UserInfoDelegate.isLogin()) "logining" else "no_login",
                resource_info = "/course_landing_page/get_fail_pop/0",
                source = pveAndSource.second,
                result = "abnormal",
                identity = UserInfoDelegate.parentInfoLiveData.value?.accountType?.toString()
                    ?: "1"
            )
        }

        // asyncSubscribe calls onFail when the request fails and the trailing lambda with the
        // loaded response; UniqueOnly needs a subscription id, and the random UUID plus class name
        // yields a new one on each call.
        viewModel.asyncSubscribe(
            this,
            ZeroCourseReceiveState::zeroCourseData,
            UniqueOnly("${UUID.randomUUID()}_${javaClass.name}"),
            onFail = { failCallback() }
        ) {
            when {
                // Both 0 and 700004 count as success; any other errNo, for example 1, takes the
                // same failCallback path as a failed request.
                it.errNo == 0 || it.errNo == 700004 -> {
                    showReceivedSuccessDialog()
                    val userProfile = UserInfoDelegate.parentInfoLiveData.value
                    // Setting accountType before logging makes this success event report identity
                    // "10001" when a profile exists; with no profile, identity falls back to "1".
                    userProfile?.apply { accountType = 10001 }
                    EventLogger.logEvent(
                        scopeEventName = if (AppContextHolder.isFirstActive()) "first_active" else "no_first_active",
                        partId = "8",
                        prePathName = if (UserInfoDelegate.isLogin()) "logining" else "no_login",
                        source = pveAndSource.second,
                        result = "success",
                        identity = UserInfoDelegate.parentInfoLiveData.value?.accountType?.toString()
                            ?: "1"
                    )
                }
                else -> {
                    failCallback()
                }
            }
        }

        // Handles a failed schedule request or an unhandled errNo; it logs only the pop-abnormal
        // event.
        val scheduleFailCallback: () -> Unit = {
            k.a(this, getString(R.string.er_course_list_zero_course_toast))
            EventLogger.logPopAbnormal(
                scopeEventName = if (AppContextHolder.isFirstActive()) "first_active" else "no_first_active",
                partId = "8",
                prePathName = if (UserInfoDelegate.isLogin()) "logining" else "no_login",
                resource_info = "/course_landing_page/get_fail_pop/0",
                source = pveAndSource.second,
                result = "abnormal",
                identity = UserInfoDelegate.parentInfoLiveData.value?.accountType?.toString()
                    ?: "1"
            )
        }

        // Fires after the success dialog's button calls getClassSchedule.
        viewModel.asyncSubscribe(
            this,
            ZeroCourseReceiveState::zeroClassSchedule,
            UniqueOnly("${UUID.randomUUID()}_${javaClass.name}"),
            onFail = { scheduleFailCallback() }
        ) {
            when {
                it.errNo == 0 -> {
                    // Any Throwable while building the detail args or the route is logged, and the
                    // code falls back to the //course/main path, so the screen still finishes.
                    try {
                        CourseDetailArgs.fromClassSchedule(it.data).apply {
                            // Tags the detail args with the free_receive entrance before they are
                            // attached under the mvrx:arg key.
                            entrance = "free_receive"
                        }.also { detailArgs ->
                            val route = i.a(AppConfigDelegator.context, "//coursedetail/coursedetail")
                            route.a("mvrx:arg", detailArgs)
                            route.a("activity_trans_type", 11)
                            route.a()
                            finish()
                        }
                    }catch (e:Throwable){
                        Logger.logError(TAG,"zeroClassSchedule $e")
                        i.a(this, "//course/main").a()
                        finish()
                    }

                }

                // errNo 800002 skips the detail page and goes straight to the //course/main path.
                it.errNo == 800002 -> {
                    i.a(this, "//course/main").a()
                    finish()
                }
                else -> {
                    scheduleFailCallback()

                }
            }
        }
        viewModel.selectSubscribe(
            this, ZeroCourseReceiveState::loadingShow
        ) {
            // A true value adds the overlay and a false value removes it.
            if (it) {
                showLoadingView()
            } else {
                hideLoadingView()
            }
        }
        viewModel.selectSubscribe(
            this, ZeroCourseReceiveState::showPurchaseOthersClass
        ) {
            // Only a positive count opens the other-class dialog; zero leaves the screen
            // unchanged.
            if (it > 0) {
                showReceivedOtherDialog()
            }
        }

    }

    private fun initPveAndSource() {
        // A missing extra becomes an empty string, so neither half of the pair is ever null.
        pveAndSource = (intent.getStringExtra("pve_pre")
            ?: "") to (intent.getStringExtra("source") ?: "")
    }

    @SuppressLint("CI_ByteDanceKotlinRules_Not_Allow_findViewById_Invoked_In_UI")
    private fun hideLoadingView() {
        // A removal error is swallowed and the field is cleared anyway, so the next
        // showLoadingView always builds a fresh overlay.
        loadingView?.let {
            try {
                window.decorView.findViewById<ViewGroup>(android.R.id.content).removeView(it)
            } catch (e: Exception) {

            }
        }
        loadingView = null
    }

    private fun showLoadingView() {
        // Repeated true states would otherwise stack several overlays on top of each other.
        if (loadingView != null) {
            return
        }

        loadingView = CommonLoadingView(this)
        loadingView?.let {
            // MATCH_PARENT inside the content frame makes the overlay cover all of the screen
            // content.
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            window.decorView.findViewById<ViewGroup>(android.R.id.content).addView(it, layoutParams)
            it.setOnClickListener(NoOpClickListener)
            // 拦截点击事件
        }
    }

    private fun showReceivedSuccessDialog() {
        EventLogger.logPopShow(
            scopeEventName = if (AppContextHolder.isFirstActive()) "first_active" else "no_first_active",
            partId = "8",
            prePathName = if (UserInfoDelegate.isLogin()) "logining" else "no_login",
            resource_info = "/course_landing_page/get_success_pop/0",
            source = pveAndSource.second,
            result = "success",
            identity = UserInfoDelegate.parentInfoLiveData.value?.accountType?.toString() ?: "1"
        )
        // Clearing the container first keeps at most one dialog in it, even if the other-class
        // dialog is already showing.
        findViewById<FrameLayout>(R.id.dialogContainer).removeAllViews()
        // The arguments are the title, the subtitle, the top icon, the confirm action, a dismiss
        // action that clears receivedView so back works normally again, and this.
        receivedView = ZeroCourseReceivedView(getString(R.string.er_course_list_zero_course_received_success), getString(
                    R.string.er_course_list_zero_course_learn_no_wait
                ),
                R.drawable.er_course_list_ic_zero_dialog_top_success, {
            // Confirming starts the schedule request; its result is handled by the
            // zeroClassSchedule subscription.
            viewModel.getClassSchedule()
            EventLogger.logPopClick(
                scopeEventName = if (AppContextHolder.isFirstActive()) "first_active" else "no_first_active",
                partId = "8",
                prePathName = if (UserInfoDelegate.isLogin()) "logining" else "no_login",
                resource_info = "/course_landing_page/get_success_pop/go_class",
                source = pveAndSource.second,
                result = "success",
                identity = UserInfoDelegate.parentInfoLiveData.value?.accountType?.toString()
                    ?: "1"
            )
        }, {
            receivedView = null
        }, this)
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        findViewById<FrameLayout>(R.id.dialogContainer).addView(receivedView, layoutParams)
        receivedView?.show()
    }

    private fun showReceivedOtherDialog() {
        EventLogger.logPopShow(
            scopeEventName = if (AppContextHolder.isFirstActive()) "first_active" else "no_first_active",
            partId = "8",
            prePathName = if (UserInfoDelegate.isLogin()) "logining" else "no_login",
            resource_info = "/course_landing_page/get_fail_pop/0",
            source = pveAndSource.second,
            result = "fail",
            identity = UserInfoDelegate.parentInfoLiveData.value?.accountType?.toString() ?: "1"
        )
        // Same single-dialog rule as the success dialog: the container is cleared first.
        findViewById<FrameLayout>(R.id.dialogContainer).removeAllViews()
        receivedView = ZeroCourseReceivedView(getString(R.string.er_course_list_zero_course_purchased_other_class),
                getString(
                    R.string.er_course_list_zero_course_learn_with_guagua
                ),
                R.drawable.er_course_list_ic_zero_dialog_top_others, {
            // finish() does not stop this lambda, so the click event below is still logged.
            i.a(this, "//course/main").a()
            finish()
            EventLogger.logPopClick(
                scopeEventName = if (AppContextHolder.isFirstActive()) "first_active" else "no_first_active",
                partId = "8",
                prePathName = if (UserInfoDelegate.isLogin()) "logining" else "no_login",
                resource_info = "/course_landing_page/get_fail_pop/go_class",
                source = pveAndSource.second,
                result = "fail",
                identity = UserInfoDelegate.parentInfoLiveData.value?.accountType?.toString()
                    ?: "1"
            )
        }, {
            receivedView = null
        }, this)
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        findViewById<FrameLayout>(R.id.dialogContainer).addView(receivedView, layoutParams)
        receivedView?.show()
    }

    override fun onBackPressed() {
        // The first back press closes an open dialog; only when no dialog is open does the
        // activity handle back as usual.
        if (receivedView != null) {
            receivedView?.dismiss()
            receivedView = null
        } else {
            super.onBackPressed()
        }
    }
}

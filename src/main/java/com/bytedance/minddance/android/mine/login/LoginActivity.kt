/*
 * Runs the login screen. initData fetches the view models, sets up the subscriptions and then
 * chooses one fragment for the loginRoot container: a one-key login screen when phone info is
 * available, either from a cache or fetched through the phone info model, or else a
 * verification-code screen. Login state changes from LoginDelegate drive event logging and, on
 * success, a notice load. Its showNotice result decides whether a dialog appears before
 * checkUserInfoAndFinish moves on and closes the activity. loginStatus keeps the previous login
 * state, and loginType keeps the last screen shown, for event logging.
 */
package com.bytedance.minddance.android.mine.login

import android.os.Bundle
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.airbnb.mvrx.viewModel
import com.bytedance.minddance.android.UserSharedPrefs
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.ui.statusbar.StatusBarHelper
import com.bytedance.minddance.android.login.LoginDelegate
import com.bytedance.minddance.android.login.OneKeyLoginEventHelper
import com.bytedance.minddance.android.loginstate.LoginStateMachine
import com.bytedance.minddance.android.mine.R
import com.bytedance.minddance.android.mine.report.UserUnifyNoticeEventHelper
import com.bytedance.minddance.android.mine.router.LoginInterceptor
import com.bytedance.minddance.android.onekeylogin.OneKeyLoginCallback
import com.bytedance.minddance.android.onekeylogin.OneKeyLoginManager
import com.bytedance.minddance.android.onekeylogin.OneKeyLoginPhoneInfoModel
import com.bytedance.minddance.android.onekeylogin.PhoneInfo
import com.bytedance.minddance.android.ui.base.CommonActivity
import com.bytedance.minddance.android.user.UserInfoDelegate
import com.bytedance.minddance.android.verifycodelogin.LoginViewModel
import com.bytedance.router.annotation.RouteUri
import com.bytedance.router.i

/**
 * 用户登录入口
 */
@RouteUri
class LoginActivity: CommonActivity() {

    /**
     * Obtained through the MvRx viewModel delegate; its state carries either phoneInfo or
     * errorInfo, which subcribeData turns into a choice of screen.
     */
    private val phoneInfoModel: OneKeyLoginPhoneInfoModel by viewModel()

    /**
     * Readable from outside but set only here; it stays null until goToOneKeyLogin runs, so the
     * callback's code-2 branch does nothing before then.
     */
    var oneKeyLoginFragment: OneKeyLoginFragment? = null
        private set
    private var verifyLoginFragment: VerifyLoginFragment? = null
    private lateinit var loginViewModel: LoginViewModel
    private lateinit var userUnifyNoticeViewModel: UserUnifyNoticeViewModel
    /**
     * Holds the state from the previous login status callback; it is 0 before the first callback
     * arrives.
     */
    private var loginStatus: Int = 0
    /**
     * Set to "auto_login" or "verification_login" by whichever screen was shown last; it stays
     * null if neither was shown and is passed as is to the exit and result events.
     */
    private var loginType: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        addFlag(2L)
        super.onCreate(savedInstanceState)
        StatusBarHelper.applyInsets(this, findViewById<FrameLayout>(R.id.loginRoot), null)
    }

    fun onPreInit() {
    }

    fun onPostInit() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reports the login type that was current at destruction, so after a switch from one-key
        // to verification the verification type is logged.
        OneKeyLoginEventHelper.logExitLoginPage(loginType)
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_login_activity_test
    }

    override fun initData() = initViewModel()

    fun initViewModel() {
        loginViewModel = ViewModelProviders.of(this@LoginActivity).get(LoginViewModel::class.java)
        userUnifyNoticeViewModel = ViewModelProviders.of(this@LoginActivity).get(UserUnifyNoticeViewModel::class.java)
        // Both view models must be assigned before subscribing, because the observers use
        // userUnifyNoticeViewModel; subscribing before initFragment means a result from
        // getPhoneInfo is observed.
        subcribeData()
        initFragment()
    }

    /**
     * 页面分发
     * 需要渲染一键登录或者手机号登录页面
     */
    fun initFragment() {
        // A caller passing FromZeroCourse=true skips the one-key path entirely, including any
        // phone info lookup.
        if (intent.getBooleanExtra("FromZeroCourse", false)) {
            showVerifyLogin()
            return
        }

        // With cached phone info, the masked number is saved and the one-key screen appears at
        // once; otherwise getPhoneInfo starts, and the subscription in subcribeData picks the
        // screen when the result arrives.
        OneKeyLoginManager.getCachedPhoneInfo()?.let {
            MLogger.logVerbose(TAG, "initFragemnt:getPhoneInfoFormCache success")
            UserInfoDelegate.saveMaskPhone(it.phoneNumber)
            goToOneKeyLogin(it)
        } ?: kotlin.run {
            MLogger.logVerbose(TAG, "initFragemnt:getPhoneInfo()")
            phoneInfoModel.getPhoneInfo()
        }
    }

    /**
     * Code 1 switches to the verification screen and logs a change-phone click; code 2 clears the
     * one-key fragment's loading state; any other code is ignored.
     */
    fun getOneKeyLoginCallback(): OneKeyLoginCallback {
        return object : OneKeyLoginCallback {
            override fun onLoginResult(result: OneKeyLoginCallback.LoginResult) {
                when (result.code) {
                    1 -> {
                        showVerifyLogin()
                        OneKeyLoginEventHelper.logClickLoginChangePhone("auto_login")
                    }
                    2 -> {
                        oneKeyLoginFragment?.setLoading(false)
                    }
                }
            }
        }
    }

    private fun subcribeData() {
        MLogger.logDebug(TAG, "订阅oneKeyLoginPhoneInfoModel")
        phoneInfoModel.subscribe { oneKeyPhoneInfo ->
            MLogger.logVerbose(TAG, "oneKeyLoginPhoneInfo change: $oneKeyPhoneInfo")

            // phoneInfo wins: if both fields are set, errorInfo is ignored, and if both are null,
            // nothing happens.
            oneKeyPhoneInfo.phoneInfo?.let {
                MLogger.logDebug(TAG, "OneKeyLoginFragment.subscribeData: get phone info success $oneKeyPhoneInfo " )
                goToOneKeyLogin(it)
            } ?: oneKeyPhoneInfo.errorInfo?.let {
                MLogger.logDebug(TAG, "OneKeyLoginFragment.subscribeData: getphoneinfo fail ${oneKeyPhoneInfo.errorInfo},${oneKeyPhoneInfo.phoneInfo}")
                showVerifyLogin()
            }
        }
        LoginDelegate.registerLoginStatusListener(this, Observer {
            MLogger.logVerbose(TAG, "loginStatus change: $it")
            when(it) {
                LoginStateMachine.STATE_LOGGED -> {
                    MLogger.logDebug(TAG, "LoginDelegate.registerLoginStatusListener: login success , isLogin = ${UserInfoDelegate.isLogin()}")
                    // The success event and notice load happen only when user info already reports
                    // a login; otherwise this callback only calls fetchUserInfo.
                    if (UserInfoDelegate.isLogin()) {
                        OneKeyLoginEventHelper.logClickLoginPage(loginType, "success")
                        userUnifyNoticeViewModel.loadNotice()
                    } else {
                        UserInfoDelegate.fetchUserInfo()
                    }
                }

                LoginStateMachine.STATE_UNLOGIN -> {
                    MLogger.logVerbose(TAG, "login fail")
                    if (loginStatus == LoginStateMachine.STATE_ONEKEY_LOGGING || loginStatus == LoginStateMachine.STATE_VERIFY_LOGGING) {
                        OneKeyLoginEventHelper.logClickLoginPage(loginType, "failed")
                    }
                }
            }
            // loginStatus is updated only after the when block, so the STATE_UNLOGIN branch compares
            // against the previous status; a failure is logged only if that previous status was
            // STATE_ONEKEY_LOGGING or STATE_VERIFY_LOGGING.
            loginStatus = it
        })

        // true shows the notice dialog with the saved masked phone (an empty string if none is
        // saved) and finishes from the dialog's callback; false finishes at once; null does
        // nothing.
        userUnifyNoticeViewModel.showNotice.observe(this, Observer<Boolean> {
            MLogger.logVerbose(TAG, "to_show_unify_notice change: $it")
            if (it == true) {
                val phone = UserSharedPrefs.getInstance().getString("mask_phone", "")
                MLogger.logVerbose(TAG, "needShowUserUnifyNotice get maskPhone = $phone")
                val diaglog = UserUnifyNoticeDiaglog(this, phone ?: "") { checkUserInfoAndFinish() }
                diaglog.show()
                UserUnifyNoticeEventHelper.logAccountConsolidation("popup")
            } else if (it == false) {
                checkUserInfoAndFinish()
            }
        })
    }

    /**
     * 拿到手机号后跳转到一键登录
     */
    private fun goToOneKeyLogin(phoneInfo: PhoneInfo) {
        MLogger.logDebug(TAG, "goToOneKeyLogin: phoneInfo = $phoneInfo")
        // Looking up the fragment by tag first prevents a second one-key fragment when phone info
        // arrives more than once; an existing fragment is kept with the phoneInfo and callback it
        // was created with.
        oneKeyLoginFragment = supportFragmentManager.findFragmentByTag(oneKeyLoginFragmentTag) as OneKeyLoginFragment?
        if (oneKeyLoginFragment == null) {
            oneKeyLoginFragment = OneKeyLoginFragment.newInstance(getOneKeyLoginCallback(), phoneInfo)
            oneKeyLoginFragment?.let {
                // commitAllowingStateLoss lets the add go through even if it runs after the
                // activity state has been saved, as asynchronous results may.
                supportFragmentManager.beginTransaction().add(R.id.loginRoot, it, oneKeyLoginFragmentTag).commitAllowingStateLoss()
            }
        }
        // loginType and the enter event are updated even when the fragment already existed, so
        // every call logs an enter event.
        loginType = "auto_login"
        OneKeyLoginEventHelper.logEnterLoginPage("auto_login")
    }

    private fun showVerifyLogin() {
        // Reuses the fragment by tag, as goToOneKeyLogin does; the verification fragment is added
        // to the same container without removing any one-key fragment already there.
        verifyLoginFragment = supportFragmentManager.findFragmentByTag(verifyFragmentTag) as VerifyLoginFragment?
        if (verifyLoginFragment == null) {
            verifyLoginFragment = VerifyLoginFragment()
            verifyLoginFragment?.let {
                supportFragmentManager.beginTransaction().add(R.id.loginRoot, it, verifyFragmentTag).commitAllowingStateLoss()
            }
        }
        loginType = "verification_login"
        OneKeyLoginEventHelper.logEnterLoginPage("verification_login")
    }

    private val oneKeyLoginFragmentTag = "one_key_login_fragment"
    private val verifyFragmentTag = "verify_fragment"

    /**
     * The finish_user_info route is taken only when user info exists, hasInfoComplete is false and
     * the skip flag is absent; both branches end with finish().
     */
    private fun checkUserInfoAndFinish() {
        val userInfo = UserInfoDelegate.getUserInfo()
        MLogger.logDebug(TAG, "hasInfoComplete it ${userInfo?.hasInfoComplete}")
        // A null user info is handled the same as a complete one; a login a web page asked for
        // (EXTRA_LOGIN_WITHOUT_FILL_USER_INFO) returns to the page without the profile step.
        if (userInfo == null || userInfo.hasInfoComplete ||
            intent.getBooleanExtra("EXTRA_LOGIN_WITHOUT_FILL_USER_INFO", false)) {
            LoginInterceptor.openPushScheme(this)
        } else {
            i
                .a(this, "//mine/finish_user_info")
                .a()
        }
        finish()
    }

    companion object {
        private const val TAG = "LoginActivity"
    }
}

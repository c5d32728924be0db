/*
 * Runs a test screen that hosts ZeroCourseLoginFragment for one-key login and feeds it phone info.
 * initData first subscribes to the phone-info view model and then attaches the fragment with the
 * phone info cached by OneKeyLoginManager. Each later state that carries phone info calls
 * goToOneKeyLogin again and shows a toast. The fragment is looked up by tag before it is created,
 * so only the first call that adds it decides which phone info it receives. The callback that is
 * handed to the fragment reports login results back through loginFragment.
 */
package com.bytedance.minddance.android.course.zero

import android.widget.Toast
import com.airbnb.mvrx.viewModel
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.course.R
import com.bytedance.minddance.android.onekeylogin.OneKeyLoginCallback
import com.bytedance.minddance.android.onekeylogin.OneKeyLoginManager
import com.bytedance.minddance.android.onekeylogin.OneKeyLoginPhoneInfoModel
import com.bytedance.minddance.android.onekeylogin.OneKeyPhoneInfoState
import com.bytedance.minddance.android.onekeylogin.PhoneInfo
import com.bytedance.minddance.android.ui.base.CommonActivity
import com.bytedance.router.annotation.RouteUri

@RouteUri
public class OneKeyLoginTestActivity : CommonActivity() {

    /**
     * Set only by goToOneKeyLogin; the login callback reads it to switch the fragment into its
     * loading state.
     */
    var loginFragment: ZeroCourseLoginFragment? = null
        private set

    private val viewModel: OneKeyLoginPhoneInfoModel by viewModel()

    override fun getLayoutId(): Int {
        return R.layout.er_course_list_onekey_login_test
    }

    override fun initViews() {
    }

    /**
     * If the cached phone info is null, the fragment is still added with null, and a later state
     * with phone info finds it by tag and does not replace it.
     */
    override fun initData() {
        subscribeData()
        goToOneKeyLogin(OneKeyLoginManager.getCachedPhoneInfo())
    }

    override fun releaseResources() {
    }

    companion object {
        private const val TAG = "OneKeyLoginTestActivity"
        private const val ONE_KEY_LOGIN_CALLBACK_TAG = "ONE_KEY_LOGIN_CALLBACK_TAG"
    }

    /**
     * Only codes 2 and 3 are handled: code 2 only logs, code 3 turns on loading. Any other code is
     * ignored.
     */
    fun createOneKeyCallback(): OneKeyLoginCallback {
        return object : OneKeyLoginCallback {
            override fun onLoginResult(result: OneKeyLoginCallback.LoginResult) {
                when (result.code) {
                    2 -> {
                        MLogger.logDebug(ONE_KEY_LOGIN_CALLBACK_TAG, "GET_USER_INFO_RESULT_CODE")
                    }
                    3 -> {
                        // Does nothing if no fragment has been attached yet.
                        loginFragment?.setLoading(true)
                        MLogger.logDebug(ONE_KEY_LOGIN_CALLBACK_TAG, "登陆成功｜｜已登陆")
                    }
                }
            }
        }
    }

    private fun subscribeData() {
        MLogger.logDebug(TAG, "订阅oneKeyLoginPhoneInfoModel")
        // For each state: phone info present means attach and show a success toast; phone info
        // null with errorInfo set means a failure toast and a log; both null means nothing
        // happens.
        viewModel.subscribe<OneKeyPhoneInfoState> {
            val phoneInfo = it.phoneInfo
            if (phoneInfo != null) {
                MLogger.logDebug(
                    TAG,
                    "OneKeyLoginFragment.subscribeData: get phone info success $it "
                )
                goToOneKeyLogin(it.phoneInfo)
                Toast.makeText(this@OneKeyLoginTestActivity, "获取手机信息成功！", Toast.LENGTH_LONG).show()
            } else {
                if (it.errorInfo != null) {
                    Toast.makeText(this@OneKeyLoginTestActivity, "获取手机信息失败！", Toast.LENGTH_LONG)
                        .show()
                    MLogger.logDebug(
                        TAG,
                        "OneKeyLoginFragment.subscribeData: getphoneinfo fail ${it.errorInfo},${it.phoneInfo}"
                    )
                }
            }
        }
    }

    private fun goToOneKeyLogin(phoneInfo: PhoneInfo?) {
        MLogger.logDebug(TAG, "goToOneKeyLogin: phoneInfo = $phoneInfo")
        // Looking up by tag first keeps repeated calls from adding duplicate fragments.
        loginFragment =
            supportFragmentManager.findFragmentByTag(fragmentTag) as ZeroCourseLoginFragment?
        if (loginFragment == null) {
            loginFragment =
                ZeroCourseLoginFragment.newInstance(createOneKeyCallback(), phoneInfo)
            loginFragment?.let {
                supportFragmentManager.beginTransaction()
                    .add(R.id.oneKeyLoginRoot, it, fragmentTag).commitAllowingStateLoss()
            }
        }
    }

    /**
     * The same tag is used for both the lookup and the add, so the two must stay equal.
     */
    private val fragmentTag = "zero_course_login_fragment"
}

/*
 * Test screen, opened through its route, that hosts the one-key login fragment and feeds it phone
 * info. initData first subscribes to the MvRx view model, then tries to show the fragment with the
 * info from OneKeyLoginHelper.getPhoneInfo(). When the state later holds phone info, the same show
 * path runs again. The show path only ever adds one fragment, found by fragmentTag. The login
 * callback given to that fragment reaches back through currentFragment to mark it logged in.
 */
package com.bytedance.minddance.android.onekeylogin

import android.widget.Toast
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MvRxViewModelProvider
import com.airbnb.mvrx.lifecycleAwareLazy
import com.bytedance.minddance.android.common.utils.Logger
import com.bytedance.minddance.android.er.onekeylogin.R
import com.bytedance.minddance.android.ui.base.CommonActivity
import com.bytedance.router.annotation.RouteUri

@RouteUri("//zero_study_test_onkey_activity")
class OneKeyLoginTestActivity : CommonActivity() {
    override val layoutResId: Int
        get() = R.layout.activity_one_key_login_test
    private val fragmentTag = "zero_course_login_fragment"

    /**
     * The subscription is set up before the first goToOneKeyLogin call, so phone info that arrives
     * later also reaches the show path.
     */
    override fun initData() {
        subscribeData()
        goToOneKeyLogin(OneKeyLoginHelper.getPhoneInfo())
    }

    /**
     * Creates the activity-scoped view model on first use, passing any "mvrx:arg" extra. Each
     * state change triggers postInvalidate. This must stay declared above viewModel, because that
     * delegate reads it when it is initialized.
     */
    private val viewModelLazy = lifecycleAwareLazy(this) {
        val arg = this.intent.extras?.get("mvrx:arg")
        val oneKeyLoginPhoneInfoModel = MvRxViewModelProvider.get(
            OneKeyLoginPhoneInfoModel::class.java,
            OneKeyPhoneInfoState::class.java,
            ActivityViewModelContext(this, arg),
            OneKeyLoginPhoneInfoModel::class.java.name
        )
        oneKeyLoginPhoneInfoModel.subscribe(this) {
            postInvalidate()
        }
        oneKeyLoginPhoneInfoModel
    }



    companion object

    fun createLoginCallback(): OneKeyLoginCallback{
        return object :  OneKeyLoginCallback{
            override fun onLoginResult(result: OneKeyLoginCallback.LoginResult) {
                // Only codes 2 and 3 are handled and any other code is ignored. Code 3 flags the
                // current fragment as logged in and does nothing if none is attached yet.
                when(result.code){
                    2 ->{
                        Logger.log("ONE_KEY_LOGIN_CALLBACK_TAG","GET_USER_INFO_RESULT_CODE")
                    }
                    3 ->{
                        currentFragment?.setLoginSuccess(true)
                        Logger.log("ONE_KEY_LOGIN_CALLBACK_TAG","登陆成功｜｜已登陆")
                    }
                }
            }

        }
    }


    var currentFragment: ZeroCourseLoginFragment? = null

    private fun subscribeData(){
        Logger.log("OneKeyLoginTestActivity","订阅oneKeyLoginPhoneInfoModel")
        // A state with phoneInfo wins even if errorInfo is also set. A state with neither is
        // ignored.
        viewModel.subscribe { state ->
            val phoneInfo = state.phoneInfo
            val errorInfo = state.errorInfo
            if (phoneInfo != null) {
                Logger.log("OneKeyLoginTestActivity", "OneKeyLoginFragment.subscribeData: get phone info success $state ")
                goToOneKeyLogin(phoneInfo)
                Toast.makeText(this, "获取手机信息成功！", Toast.LENGTH_LONG).show()
            } else if (errorInfo != null) {
                Toast.makeText(this, "获取手机信息失败！", Toast.LENGTH_LONG).show()
                Logger.log("OneKeyLoginTestActivity", "OneKeyLoginFragment.subscribeData: getphoneinfo fail $errorInfo,${state.phoneInfo}")
            }
        }
    }

    private fun goToOneKeyLogin(phoneInfo: PhoneInfo) {
        Logger.log("OneKeyLoginTestActivity","goToOneKeyLogin: phoneInfo = $phoneInfo")
        // An existing fragment is reused, so repeated calls from initData and the subscription
        // never add a second one. A reused fragment keeps the phone info it was created with.
        currentFragment = (supportFragmentManager.findFragmentByTag(fragmentTag) as ZeroCourseLoginFragment?)
        if (currentFragment == null) {
            currentFragment = ZeroCourseLoginFragment.newInstance(createLoginCallback(),phoneInfo)
            currentFragment?.let {
                supportFragmentManager.beginTransaction()
                    .add(R.id.oneKeyLoginRoot, it, fragmentTag)
                    .commitAllowingStateLoss()
            }
        }
    }


    private val viewModel: OneKeyLoginPhoneInfoModel by viewModelLazy

    override fun initViews() {
    }

    override fun initActions() {
    }
}

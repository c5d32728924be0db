/*
 * Runs a one-key login screen. It reads a callback binder and a PhoneInfo from the fragment
 * arguments, fills the view, and wires its buttons. Button presses, view model state and
 * login-status changes are reported back through OneKeyLoginCallback.Dispatcher as numeric
 * LoginResult codes sent to that binder. onCreateView must call initData before initView, because
 * initView reads the phoneInfo and callbackBinder that initData sets. The view model is built
 * lazily through MvRx with this fragment as its context, and its state drives both a redraw and
 * the loading toggles on the view.
 */
package com.bytedance.minddance.android.onekeylogin

import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MvRxViewModelProvider
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx._fragmentArgsProvider
import com.airbnb.mvrx.lifecycleAwareLazy
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.toast.showToastResId
import com.bytedance.minddance.android.common.ui.click.createClickListener
import com.bytedance.minddance.android.er.onekeylogin.R
import com.bytedance.minddance.android.login.LoginDelegate
import com.bytedance.minddance.android.loginstate.LoginStateMachine
import com.bytedance.minddance.android.ui.base.BaseFragment
import com.bytedance.minddance.android.user.UserInfoDelegate
import com.ss.android.common.util.d

abstract class BaseOneKeyLoginFragment : BaseFragment() {

    private var callbackBinder: IBinder? = null
    private var phoneInfo: PhoneInfo? = null
    private var loginView: BaseOneKeyLoginView? = null

    fun getCallbackBinder(): IBinder? {
        return callbackBinder
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The root view from super.onCreateView is cast to BaseOneKeyLoginView, so any other root
        // type throws ClassCastException here.
        super.onCreateView(inflater, container, savedInstanceState).also {
            loginView = it as BaseOneKeyLoginView
        }
        initData(loginView)
        initView(loginView)
        return loginView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference makes setLoading a no-op once the view is gone.
        loginView = null
    }

    override fun getLayoutId(): Int {
        return 0
    }

    open fun initView(view: BaseOneKeyLoginView?) {
        MLogger.logDebug("BaseOneKeyLoginFragment", "OneKeyLoginFragment.initView: 29 ")
        phoneInfo?.let {
            view?.init(it)
        }
        view?.getLoginButtonView()?.setOnClickListener(createClickListener(1000L) {
            // LoginResult(-1) is sent on every press, before any check, so the caller sees the
            // attempt even when a branch below returns early.
            OneKeyLoginCallback.Dispatcher.dispatch(
                callbackBinder,
                OneKeyLoginCallback.LoginResult(-1)
            )
            MLogger.logVerbose("BaseOneKeyLoginFragment", "OneKeyLoginFragment.initView: do login ")
            view?.showLoginViewOrLoading(false)
            // If the user is already logged in, code 3 is reported and viewModel.login is never
            // called.
            if (UserInfoDelegate.isLogin()) {
                OneKeyLoginCallback.Dispatcher.dispatch(
                    callbackBinder,
                    OneKeyLoginCallback.LoginResult(3)
                )
                setLoading(true)
                return@createClickListener
            }
            if (!d.a(context)) {
                showToastResId(R.string.login_network_error)
                setLoading(true)
                return@createClickListener
            }
            // Login starts only while the fragment is attached to a context; otherwise the press
            // ends after the view was switched with false.
            context?.let {
                viewModel.login(it)
            }
        })
        view?.setExitAction {
            activity?.finish()
        }
        view?.getTvOtherPhoneLogin()?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onOtherPhoneLoginClick()
            }
        })
    }


    fun initData(view: BaseOneKeyLoginView?) {
        MLogger.logDebug(
            "BaseOneKeyLoginFragment",
            "OneKeyLoginFragment.initData: enter "
        )
        // A missing "ICALLBACK" or "PHONEINFO" argument leaves the field null. Dispatches then
        // carry a null binder, and initView skips view.init.
        callbackBinder = arguments?.getBinder("ICALLBACK")
        phoneInfo =
            arguments?.getSerializable("PHONEINFO") as PhoneInfo?
        subscribeData(view)
    }

    private fun subscribeData(oneKeyLogin: BaseOneKeyLoginView?) {
        MLogger.logDebug(
            "BaseOneKeyLoginFragment",
            "OneKeyLoginFragment.subscribeData: enter "
        )
        // The UniqueOnly id is the MvRx delivery mode, so a state already delivered under this id
        // is not delivered again. A ticket response wins over an authorize error when both are
        // set.
        viewModel.subscribe(UniqueOnly("oneKeyLoginViewModel")) { oneKeyLoginState ->
            if (oneKeyLoginState.loginByTicketResponse != null) {
                MLogger.logVerbose(
                    "BaseOneKeyLoginFragment",
                    "OneKeyLoginFragment.subscribeData: success ${oneKeyLoginState.loginByTicketResponse}"
                )
                // A successful ticket login only records the flag here. The success callback code
                // 2 comes from the login status listener below.
                OneKeyLoginStore.setHasOneKeyLogined(true)
            } else if (oneKeyLoginState.authorizeErrorResponse != null) {
                MLogger.logVerbose(
                    "BaseOneKeyLoginFragment",
                    "OneKeyLoginFragment.subscribeData: fail ${oneKeyLoginState.authorizeErrorResponse?.errorDescription} "
                )
                oneKeyLogin?.showLoginViewOrLoading(true)
                showToastResId(R.string.one_key_login_fail_hint)
            }
        }
        // The listener is registered with this fragment as its owner. It reports code 2 only for
        // STATE_LOGGED.
        LoginDelegate.registerLoginStatusListener(this, object : Observer<Int> {
            override fun onChanged(t: Int?) {
                // Null falls into the last branch.
                onLoginStatusChanged(t)
            }

            private fun onLoginStatusChanged(newStatus: Int?) {
                if (newStatus == LoginStateMachine.STATE_LOGGED) { //登录成功
                    MLogger.logVerbose("BaseOneKeyLoginFragment", "UserInfoDelegate.getLoginStatusLiveData(): success")
                    oneKeyLogin?.showLoginViewOrLoading(true)
                    OneKeyLoginCallback.Dispatcher.dispatch(
                        callbackBinder,
                        OneKeyLoginCallback.LoginResult(2)
                    )
                } else if (newStatus == LoginStateMachine.STATE_ONEKEY_LOGGING) {
                    // STATE_ONEKEY_LOGGING is the only status that passes false; every other status passes true.
                    oneKeyLogin?.showLoginViewOrLoading(false)
                } else {
                    oneKeyLogin?.showLoginViewOrLoading(true)
                }
            }
        })
    }

    /**
     * This goes through the field rather than a parameter, so it acts on whatever view is current
     * at call time.
     */
    fun setLoading(loading: Boolean) {
        loginView?.showLoginViewOrLoading(loading)
    }

    /**
     * This is open so subclasses can replace the default report of code 1 to the callback binder.
     */
    open fun onOtherPhoneLoginClick() {
        OneKeyLoginCallback.Dispatcher.dispatch(
            callbackBinder, OneKeyLoginCallback.LoginResult(
                1
            )
        )
    }

    companion object

    private val viewModel: OneKeyLoginViewModel
        get() = viewModelLazy.value

    /**
     * The view model is looked up on the first read of viewModel, with its class name as the key.
     * Every later read returns the same instance.
     */
    private val viewModelLazy = lifecycleAwareLazy(this) {


        MvRxViewModelProvider.get(
            viewModelClass = OneKeyLoginViewModel::class.java,
            stateClass = OneKeyLoginState::class.java,
            viewModelContext = FragmentViewModelContext(
                activity = requireActivity(),
                args = _fragmentArgsProvider(),
                fragment = this
            ),
            key = OneKeyLoginViewModel::class.java.name
        ).also { viewModel ->
            viewModel.subscribe(this) {
                // Every state change requests a redraw through postInvalidate.
                postInvalidate()
            }
        }
    }

}

/*
 * Sends an SMS verification code and runs the resend countdown, publishing both as LiveData.
 * sendCode first checks the device id. If the id is bad, it waits for one remote device config
 * update before calling doSendCode. doSendCode posts 1 to sendState and calls VerifyCodeHelper. On
 * success it starts the countdown and posts 0; on error it posts the error code and shows a toast.
 * The countdown is a WeakHandler message that reposts itself each second, posting 59 down to 0 and
 * then -1. showVerifyDialog shows a verification dialog whose success either resends the code or
 * logs in, and reset stops the countdown.
 */
package com.bytedance.minddance.android.verifycodelogin

import android.app.Activity
import android.os.Message
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bytedance.bdturing.BdTuring
import com.bytedance.bdturing.BdTuringCallback
import com.bytedance.common.utility.collection.WeakHandler
import com.bytedance.minddance.android.er.onekeylogin.R
import com.bytedance.minddance.android.login.LoginDelegate
import com.bytedance.minddance.android.login.OneKeyLoginEventHelper
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.network.DebugUtils
import com.bytedance.minddance.android.common.setting.CommonAppSettingHelper
import com.bytedance.minddance.android.common.toast.showToastText
import com.bytedance.sdk.account.api.call.AccountCallback
import com.bytedance.sdk.account.sms.callback.base.SendCodeCallback
import com.bytedance.sdk.account.sms.data.SendCodeData
import com.google.gson.Gson
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.threadpool.PrekThreadPool
import com.ss.android.common.applog.AppLogHelper
import com.ss.android.common.applog.AppLogUtils
import com.ss.android.deviceregister.DeviceRegister
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Acts as its own WeakHandler callback, so countdown messages are delivered to handleMsg.
 */
class LoginModel : WeakHandler.WeakHandlerCallback {
    companion object {
        private const val MSG_COUNTDOWN = 1001
        private const val TAG = "LoginModel"
    }

    private val handler = WeakHandler(this)
    /**
     * -1 means no countdown is running; any other value is the seconds left, from 59 down to 0.
     */
    private val countdownData = MutableLiveData<Int>()
    public val countdown: LiveData<Int> = countdownData
    /**
     * Decremented before each post, so the first value posted is 59, not 60.
     */
    private var countdownSeconds = 60
    // 1 while sending, 0 when idle or sent, otherwise the error code
    private val sendStateData = MutableLiveData<Int>()
    val sendState: LiveData<Int> = sendStateData
    private var bdTuring: BdTuring? = null

    /**
     * These use setValue rather than postValue, so observers see the idle state at once, and
     * LoginModel must be constructed on the main thread.
     */
    init {
        countdownData.value = -1
        sendStateData.value = 0
    }

    private var codeSent = false

    fun setCodeSent(codeSent: Boolean) {
        this.codeSent = codeSent
    }

    // Ticks once per second until the countdown reaches zero
    override fun handleMsg(msg: Message?) {
        val what = msg?.what
        if (what == MSG_COUNTDOWN) {
            // Reaching zero stops the ticks and posts -1. For example, the tick that finds 1 posts
            // 0, and the next tick posts -1.
            if (countdownSeconds == 0) {
                handler.removeMessages(MSG_COUNTDOWN)
                countdownData.postValue(-1)
            } else {
                countdownData.postValue(--countdownSeconds)
                handler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000)
            }
        }
    }

    /**
     * The first message is handled immediately, so 59 appears with no one-second delay.
     */
    private fun startCountdown() {
        countdownSeconds = 60
        handler.sendEmptyMessage(MSG_COUNTDOWN)
    }

    fun sendCode(activity: Activity, phoneNumber: String) {
        if (hasValidDid()) {
            MLogger.logDebug(TAG, "sendCode with valid did")
            doSendCode(activity, phoneNumber)
        } else {
            MLogger.logDebug(TAG, "sendCode with bad did")
            // Send the code once the remote device config has been updated
            val didCallback = object : DeviceRegister.ConfigUpdateListener {
                // The code is sent even when success is false, using whatever device id is
                // present.
                override fun onRemoteConfigUpdate(success: Boolean, noPreviousDid: Boolean) {
                    MLogger.logDebug(TAG, "success=${success},noPreviousDid=${noPreviousDid}")
                    doSendCode(activity, phoneNumber)
                }

                override fun onIdsChanged(deviceId: String?, installId: String?) {
                }

                override fun onLoaded(success: Boolean) {
                }

            }
            // Cleared after the first update so the activity is not held and the code is sent once.
            var pendingCallback: DeviceRegister.ConfigUpdateListener? = didCallback
            // The listener is registered before the request is launched, so an update that arrives
            // right after the request is still caught.
            DeviceRegister.addConfigUpdateListener(object : DeviceRegister.ConfigUpdateListener {
                override fun onRemoteConfigUpdate(success: Boolean, noPreviousDid: Boolean) {
                    MLogger.logDebug(
                        TAG,
                        "onRemoteConfigUpdate success=${success}, noPreviousDid=${noPreviousDid}"
                    )
                    val callback = pendingCallback ?: return
                    pendingCallback = null
                    callback.onRemoteConfigUpdate(success, noPreviousDid)
                }

                override fun onIdsChanged(deviceId: String?, installId: String?) {}
                override fun onLoaded(success: Boolean) {}

            })

            // The request runs on the I/O pool, so the listener may be called off the main thread.
            // That is why doSendCode only uses postValue.
            GlobalScope.launch(PrekThreadPool.io().asCoroutineDispatcher()) {
                DeviceRegister.requestRemoteConfig()
            }
        }
    }

    private fun doSendCode(activity: Activity, phoneNumber: String) {
        // 1 marks sending. postValue lets this run from the config-update thread.
        sendStateData.postValue(1)
        VerifyCodeHelper.sendVerifyCode(
            activity,
            phoneNumber,
            object : SendCodeCallback() {
                override fun onSuccess(response: AccountCallback<SendCodeData>?) {
                    MLogger.logDebug(TAG, "sendCode onSuccess response = ${Gson().toJson(response)}")
                    startCountdown()
                    sendStateData.postValue(0)
                    codeSent = true
                }

                override fun onError(response: AccountCallback<SendCodeData>?, code: Int) {
                    MLogger.logDebug(
                        TAG,
                        "sendCode onError response = ${Gson().toJson(response)} error = $code"
                    )
                    // Observers receive the raw error code, and a toast is then chosen from it.
                    sendStateData.postValue(code)
                    // Codes -12, 1205 and 1206 pick fixed messages even when the response has an
                    // errorMsg. For example, 1206 always shows er_mine_sendcode_frequent.
                    val message = when (code) {
                        -12 -> {
                            AppConfigDelegate.application.resources.getString(R.string.login_network_error)
                        }
                        1205 -> {
                            AppConfigDelegate.application.resources.getString(R.string.er_mine_sendcode_error)
                        }
                        1206 -> {
                            AppConfigDelegate.application.resources.getString(R.string.er_mine_sendcode_frequent)
                        }
                        else -> {
                            // For any other code, a non-empty errorMsg from the server is shown
                            // directly, and the return skips the toast below.
                            if (response != null && !response.errorMsg.isNullOrEmpty()) {
                                showToastText(response.errorMsg)
                                return
                            } else {
                                // Without an errorMsg, -15 maps to er_login_network_exception,
                                // 1104 and 1105 map to login_fail_hint, and anything else maps to
                                // er_mine_sendcode_error.
                                if (code == -15) {
                                    AppConfigDelegate.application.resources.getString(R.string.er_login_network_exception)
                                } else {
                                    if (code == 1105 || code == 1104) {
                                        AppConfigDelegate.application.resources.getString(R.string.login_fail_hint)
                                    } else {
                                        AppConfigDelegate.application.resources.getString(R.string.er_mine_sendcode_error)
                                    }
                                }
                            }
                        }
                    }
                    showToastText(message)
                }
            })
    }

    fun showVerifyDialog(
        activity: Activity,
        phoneNumber: String,
        extra: String?,
        loginAfterVerify: Boolean,
        verifyLevel: Int
    ) {
        // Copies the current device id, install id and verifyLevel into the shared config before
        // showing the dialog. If getConfig returns null, the dialog is still shown.
        val config = BdTuring.getInstance().getConfig()
        if (null != config) {
            config.setDeviceId(AppLogHelper.getDeviceId())
            config.setInstallId(AppLogHelper.getInstallId())
            config.setVerifyLevel(verifyLevel)
        }
        // Kept in a field so dismissVerify can close the dialog later.
        bdTuring = BdTuring.getInstance()
        bdTuring?.showVerifyDialog(
            activity,
            2,
            object : BdTuringCallback {
                override fun onSuccess(result: Int, json: JSONObject?) {
                    MLogger.logDebug(TAG, "showVerifyDialog onSuccess result=${result} json=${json}")
                    // When true, sendCode runs again, including its device id check. When false,
                    // quickLogin is called with extra, or with an empty string if extra is null.
                    if (loginAfterVerify) {
                        sendCode(activity, phoneNumber)
                    } else {
                        LoginDelegate.quickLogin(phoneNumber, extra ?: "")
                    }
                }

                // Failure only logs an event; sendState and the countdown are left unchanged.
                override fun onFail(result: Int, json: JSONObject?) {
                    MLogger.logDebug(TAG, "showVerifyDialog onFail result=${result} json=${json}")
                    OneKeyLoginEventHelper.logClickLoginPage(
                        "verification_login",
                        "failed"
                    )
                }

            })
    }

    /**
     * In debug mode the flag forces a single false result: it is cleared when read, so the next
     * call checks the real device id.
     */
    private fun hasValidDid(): Boolean {
        // if user switch from boe, clear did no matter which did it is
        if (DebugUtils.isDebugMode()) {
            val setting = CommonAppSettingHelper.getInstance()
            if (setting.getBoolean("debug_net_boe_switch_need_clear_did", false)) {
                setting.defaultStore.putBoolean("debug_net_boe_switch_need_clear_did", false)
                return false
            }
        }
        val did = DeviceRegister.getDeviceId()
        MLogger.logDebug(TAG, "did=${did}")
        return !AppLogUtils.isBadDeviceId(did)
    }

    /**
     * Does nothing if showVerifyDialog has never been called.
     */
    fun dismissVerify() {
        bdTuring?.dismissVerifyDialog()
    }

    /**
     * Acts only when the countdown value is unset or not -1. It cancels pending ticks and returns
     * both LiveData to their idle values. countdownSeconds is left as is, since startCountdown
     * sets it again.
     */
    fun reset() {
        val cur = countdownData.value
        if (cur == null || cur != -1) {
            handler.removeMessages(MSG_COUNTDOWN)
            sendStateData.postValue(0)
            countdownData.postValue(-1)
        }
    }
}

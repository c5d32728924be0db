/*
 * Gives the UI the countdown and send state through a ViewModel and forwards each action to a
 * single LoginModel, which lives as long as this ViewModel.
 */
package com.bytedance.minddance.android.verifycodelogin

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

class LoginViewModel : ViewModel() {
    private val loginModel = LoginModel()
    val countdown: LiveData<Int> = loginModel.countdown
    val sendState: LiveData<Int> = loginModel.sendState

    fun sendCode(activity: Activity, phoneNumber: String) {
        loginModel.sendCode(activity, phoneNumber)
    }

    fun reset() {
        loginModel.reset()
    }

    fun showVerifyDialog(
        activity: Activity,
        phoneNumber: String,
        extra: String?,
        loginAfterVerify: Boolean,
        verifyLevel: Int
    ) {
        loginModel.showVerifyDialog(activity, phoneNumber, extra, loginAfterVerify, verifyLevel)
    }

    /**
     * Closes any open verification dialog when the ViewModel is cleared.
     */
    override fun onCleared() {
        loginModel.dismissVerify()
    }
}

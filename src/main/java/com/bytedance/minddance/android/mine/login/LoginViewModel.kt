/*
 * Holds login state for the UI and passes each action on to a LoginRepository that it creates and
 * owns. Every method first asks PatchProxy whether a patch handles the call, and returns early if
 * one does. Otherwise the method delegates to the repository. The exposed LiveData fields are the
 * repository's own objects, so observers see the repository's updates directly. onCleared releases
 * the repository when the ViewModel is discarded.
 */
package com.bytedance.minddance.android.mine.login

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LoginViewModel : ViewModel() {

  private val repository = LoginRepository()

  val codeState: LiveData<Int> = repository.codeState

  val errorState: LiveData<Int> = repository.errorState

  /**
   * Exposed as MutableLiveData, so callers can write directly into the repository's own success
   * object.
   */
  val loginSuccess: MutableLiveData<Boolean> = repository.loginSuccess

  public override fun onCleared() {
    if (PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 5517).isSupported) {
      return
    }
    repository.release()
  }

  fun sendVerificationCode(context: Activity, phoneNumber: String) {
    if (PatchProxy.proxy(arrayOf(context, phoneNumber), this, quickRedirect, false, 5513).isSupported) {
      return
    }
    repository.sendVerificationCode(context, phoneNumber)
  }

  fun reset() {
    if (PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 5514).isSupported) {
      return
    }
    repository.reset()
  }

  fun loginWithPhone(
    activity: Activity,
    phoneNumber: String,
    code: String?,
    sendCodeFirst: Boolean,
    sendCodeType: Int
  ) {
    // The Boolean goes into the patch argument array as a byte, 1 for true and 0 for false.
    if (PatchProxy.proxy(arrayOf(activity, phoneNumber, code, (if (sendCodeFirst) 1 else 0).toByte(), sendCodeType),
            this, quickRedirect, false, 5515).isSupported) {
      return
    }
    repository.loginWithPhone(activity, phoneNumber, code, sendCodeFirst, sendCodeType)
  }

  fun cancelLogin() {
    if (PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 5516).isSupported) {
      return
    }
    repository.cancelLogin()
  }

  companion object {
    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null
  }
}

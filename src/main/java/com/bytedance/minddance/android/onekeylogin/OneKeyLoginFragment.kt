/*
 * The one-key login fragment builds a OneKeyLoginView in createView. setupView wires the agreement
 * toggle, and onDestroyView records a page-exit event under "auto_login". newInstance packs the
 * phone info and the callback into the fragment arguments under "PHONEINFO" and "ICALLBACK".
 */
package com.bytedance.minddance.android.onekeylogin

import android.os.Bundle
import android.os.IBinder
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.Serializable

class OneKeyLoginFragment : BaseOneKeyLoginFragment() {

  override fun setupView(loginView: BaseOneKeyLoginView?) {
    if (PatchProxy.proxy(arrayOf(loginView), this, quickRedirect, false, 6197).isSupported) {
      return
    }
    super.setupView(loginView)
    loginView?.let {
      // The listener keeps the login view so it can notify it when the agreement toggles.
      it.ivAgreement?.setOnClickListener(AgreementClickListener(it))
    }
  }

  override fun createView(): View? {
    val patch = PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 6198)
    if (patch.isSupported) {
      return patch.result as View?
    }
    return OneKeyLoginView(context)
  }

  override fun onDestroyView() {
    if (PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 6199).isSupported) {
      return
    }
    super.onDestroyView()
    // The exit event is tracked after the base class has torn down the view.
    OneKeyLoginTracker.trackPageExit("auto_login")
  }

  private class AgreementClickListener(private val view: BaseOneKeyLoginView) : View.OnClickListener {

    override fun onClick(v: View) {
      // When a patch handles the click, nothing is toggled, tracked or notified.
      val patch = PatchProxy.proxy(arrayOf(v), this, quickRedirect, false, 6204)
      if (patch.isSupported) {
        return
      }

      // The selected state works as the checkbox value. Tracking fires only on checking, not on
      // unchecking.
      v.isSelected = !v.isSelected

      if (v.isSelected) {
        OneKeyLoginTracker.trackAgreementChecked("auto_login")
      }

      // The view is notified after every flip, in both directions.
      view.onAgreementStateChanged()

    }

  }

  companion object {
    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null

    fun newInstance(
      callback: OneKeyLoginCallback,
      info: PhoneInfo?
    ): OneKeyLoginFragment {
      val patch = PatchProxy.proxy(arrayOf(callback, info), this, quickRedirect, false, 6203)
      if (patch.isSupported) {
        return patch.result as OneKeyLoginFragment
      }

      val fragment = OneKeyLoginFragment()
      val bundle = Bundle()
      if (info != null) {
        // When info is null, the key is left out of the arguments entirely.
        bundle.putSerializable("PHONEINFO", info as Serializable)
      }
      // The callback is cast to IBinder, so a callback that is not one throws ClassCastException
      // here.
      bundle.putBinder("ICALLBACK", callback as IBinder?)
      fragment.arguments = bundle
      return fragment
    }
  }
}

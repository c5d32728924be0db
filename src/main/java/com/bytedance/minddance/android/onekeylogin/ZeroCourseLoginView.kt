/*
 * Supplies the views a one-key login screen needs from an inflated layout, each getter casting a
 * child found through a per-instance id cache. initView inflates the layout into this view, and
 * the getters and updateLoginButtonEnabled then look children up through findCachedViewById. They
 * therefore need initView to have run first, or the cast of a missing view fails. The login
 * button's enabled state follows the agreement checkbox only when updateLoginButtonEnabled is
 * called.
 */
package com.bytedance.minddance.android.onekeylogin

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.minddance.android.er.onekeylogin.R

class ZeroCourseLoginView(context: Context) : BaseOneKeyLoginView(context) {
  // Child views already looked up, keyed by view id
  private var cachedViews: HashMap<Int, View?>? = null
  override fun initView() {
    View.inflate(context, R.layout.er_zero_course_onekey_login_layout, this)
  }

  override fun getLoginButtonView(): View {
      return findCachedViewById(R.id.zflOneKeyLogin) as FrameLayout
    }
  val ivAgreement: ImageView
    get() {
      return findCachedViewById(R.id.iv_agreement) as ImageView
    }
  override fun getTvOtherPhoneLogin(): TextView {
      return findCachedViewById(R.id.tvOtherPhoneLogin) as TextView
    }

  /**
   * Enables the login button only while the agreement checkbox is selected; nothing here reacts to
   * the selection changing on its own, so callers must invoke it after toggling.
   */
  fun updateLoginButtonEnabled() {
    val loginButton = findCachedViewById(R.id.zflOneKeyLogin) as FrameLayout
    val ivAgreement = findCachedViewById(R.id.iv_agreement) as ImageView
    loginButton.isEnabled = ivAgreement.isSelected
  }

  override fun getTvSecurityPhone(): TextView {
      return findCachedViewById(R.id.tvSecurityPhone) as TextView
    }
  override fun getTvCarrier(): TextView {
      return findCachedViewById(R.id.tvCarrier) as TextView
    }
  override fun getTvAgreement(): TextView {
      return findCachedViewById(R.id.zero_tvAgreement) as TextView
    }
  override fun getIvLoginLoading(): ImageView {
      return findCachedViewById(R.id.zero_ivLoginLoading) as ImageView
    }
  override fun getTvOneKeyLogin(): TextView {
      return findCachedViewById(R.id.zero_tvOneKeyLogin) as TextView
    }

  // This view ignores the exit action
  override fun setExitAction(callback: () -> Unit) {
  }

  /**
   * Creates the map on first use, then returns the cached view or looks it up and stores it; a
   * null result is stored too but is looked up again next time, because a null entry counts as a
   * miss.
   */
  private fun findCachedViewById(id: Int): View? {
    if (cachedViews == null) {
      cachedViews = HashMap()
    }
    var view = cachedViews!![id]
    if (view == null) {
      view = findViewById(id)
      cachedViews!![id] = view
    }
    return view
  }
}

/*
 * Wraps a single LampNameStep in a together block of the root AnimScope, passing this object so
 * the step can read lamp and name.
 */
package com.bytedance.minddance.android.live.widget

import android.widget.ImageView
import android.widget.TextView
import com.bytedance.minddance.android.ui.anim.AnimScope
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class FinalAnimLampName(
    val lamp: ImageView,
    val name: TextView
) : (AnimScope) -> Unit {

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  override fun invoke(rootScope: AnimScope) {
    if (PatchProxy.proxy(arrayOf(rootScope), this, changeQuickRedirect, false, 4707).isSupported) {
      return
    }
    // Returns before the step is added when PatchProxy reports the call as supported.
    rootScope.together {
      if (PatchProxy.proxy(arrayOf(this), this, changeQuickRedirect, false, 4708).isSupported) {
        return@together
      }
      add(LampNameStep(this@FinalAnimLampName))
    }
  }

}

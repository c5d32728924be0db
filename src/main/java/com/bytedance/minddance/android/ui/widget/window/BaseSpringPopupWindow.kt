/*
 * Extends AnimationPopupWindow and sends dismiss() to PatchProxy first. The inherited dismiss runs
 * only when the proxy does not report the call as supported.
 */
package com.bytedance.minddance.android.ui.widget.window

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

open class BaseSpringPopupWindow : AnimationPopupWindow() {
    override fun dismiss() {
        //robust_code:
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12390).isSupported) {
            return
        }
        super.dismiss()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

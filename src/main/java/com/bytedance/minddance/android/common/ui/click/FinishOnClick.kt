/*
 * Runs the wrapped onClick and then calls finish when the view's context is an Activity; as a
 * (View) -> Unit it can be passed to createClickListener.
 */
package com.bytedance.minddance.android.common.ui.click

import android.app.Activity
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 点击后关闭界面
 */
class FinishOnClick(val onClick: (View) -> Unit) : (View) -> Unit {
    override fun invoke(view: View) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 1391).isSupported) {
            return
        }
        onClick(view)
        val context = view.context
        // Any other context type skips the finish.
        if (context is Activity) {
            context.finish()
        }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

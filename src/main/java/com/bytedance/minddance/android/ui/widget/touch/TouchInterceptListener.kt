/*
 * Touch listener that dims a view to 80% opacity while it is pressed and restores full opacity on
 * release or cancel.
 */
package com.bytedance.minddance.android.ui.widget.touch

import android.view.MotionEvent
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TouchInterceptListener : View.OnTouchListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        val patch = PatchProxy.proxy(arrayOf(v, event), this, changeQuickRedirect, false, 11766)
        if (patch.isSupported) {
            return patch.result as Boolean
        }
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                v?.alpha = 0.8f
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                v?.alpha = 1f
            }

            else -> {}
        }
        // Returning false leaves the event unconsumed, so the view's own click and touch handling
        // still runs after the alpha change.
        return false
    }
}

/*
 * Subclasses the platform FrameLayout under the same simple name. setLayoutParams,
 * offsetLeftAndRight and onLayout each return early when PatchProxy.proxy reports the call as
 * supported, and otherwise pass straight to the platform implementation. Only the two-argument
 * constructor exists, so the view is built with an AttributeSet, as layout inflation does.
 */
package com.bytedance.minddance.android.question.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FrameLayout(context: Context, attrs: AttributeSet?) : android.widget.FrameLayout(context, attrs) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        if (PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 9642).isSupported) return
        super.setLayoutParams(params)
    }

    override fun offsetLeftAndRight(offset: Int) {
        if (PatchProxy.proxy(arrayOf(offset), this, changeQuickRedirect, false, 9643).isSupported) return
        super.offsetLeftAndRight(offset)
    }

    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The Boolean goes into the argument array as a byte: 1 for true, 0 for false.
        if (PatchProxy.proxy(arrayOf<Any?>((if (changed) 1 else 0).toByte(), left, top, right, bottom), this, changeQuickRedirect, false, 9644).isSupported) return
        super.onLayout(changed, left, top, right, bottom)
    }
}

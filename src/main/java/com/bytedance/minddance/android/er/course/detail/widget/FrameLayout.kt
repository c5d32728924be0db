/*
 * Adds nothing to the platform FrameLayout except a setLayoutParams override that first offers the
 * call to the patch redirect and otherwise passes it to the superclass; its two-argument
 * constructor fits inflation from XML.
 */
package com.bytedance.minddance.android.er.course.detail.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FrameLayout(context: Context, attrs: AttributeSet?) : android.widget.FrameLayout(context, attrs) {
    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        if (PatchProxy.proxy(arrayOf<Any?>(params), this, patchRedirect, false, 3712).isSupported) {
            return
        }
        super.setLayoutParams(params)
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}

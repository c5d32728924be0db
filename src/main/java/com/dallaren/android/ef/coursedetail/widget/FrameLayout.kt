/*
 * Subclasses the platform FrameLayout and changes only setLayoutParams. That call is first offered
 * to PatchProxy, and the parent's handling is skipped when the proxy reports isSupported;
 * otherwise the parent's handling runs unchanged.
 */
package com.dallaren.android.ef.coursedetail.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FrameLayout(
    context: Context,
    attrs: AttributeSet?
) : android.widget.FrameLayout(context, attrs) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        if (PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 10723).isSupported) {
            return
        }
        super.setLayoutParams(params)
    }

}

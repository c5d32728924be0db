/*
 * A ConstraintLayout holding a corner radius; setRadius stores the radius and calls
 * invalidateOutline so the view's outline is rebuilt on the next pass.
 */
package com.dallaren.android.ui.widget

import androidx.constraintlayout.widget.ConstraintLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RoundConstraintLayout protected constructor(
): ConstraintLayout(null) {
    /**
     * Stays 0 until setRadius is called.
     */
    private var radius = 0f

    fun setRadius(radius: Float) {
        if (PatchProxy.proxy(arrayOf(radius), this, patchRedirect, false, 14256).isSupported) {
            return
        }
        this.radius = radius
        invalidateOutline()
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}

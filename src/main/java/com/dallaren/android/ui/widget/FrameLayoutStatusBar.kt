/*
 * A FrameLayout that saves the left, top and right system window insets in mInsets and passes
 * zeros for them to the default handling, leaving only the bottom inset to the super call.
 */
package com.dallaren.android.ui.widget

import android.graphics.Rect
import android.os.Build
import android.widget.FrameLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

open class FrameLayoutStatusBar protected constructor(
): FrameLayout(null) {
    var mInsets: IntArray = IntArray(3)
        private set

    override fun fitSystemWindows(insets: Rect): Boolean {
        val fitSystem = PatchProxy.proxy(arrayOf(insets), this, patchRedirect, false, 14251)
        if (fitSystem.isSupported) {
            return fitSystem.result as Boolean
        }
        // Below KITKAT the insets pass through unchanged and mInsets keeps its zeros.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            mInsets[0] = insets.left
            mInsets[1] = insets.top
            mInsets[2] = insets.right
            insets.left = 0
            insets.top = 0
            insets.right = 0 //设置padding为0
        }
        return super.fitSystemWindows(insets)
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}

package com.dallaren.android.ui.widget.dialog

import android.view.View
import android.view.WindowInsets
import java.util.WeakHashMap
import com.dallaren.android.ui.ScreenUtils
import com.dallaren.android.ui.click.setBottomPadding

object CommonDialogInsetsListener : View.OnApplyWindowInsetsListener {
    private val basePaddingBottom = WeakHashMap<View, Int>()
    override fun onApplyWindowInsets(v: View, insets: WindowInsets?): WindowInsets? {
        if (insets != null) {
            val navigationBarHeight = ScreenUtils.getNavigationBarHeight()
            val navHeight = insets.systemWindowInsetBottom

            // Bottom padding becomes the view's original padding plus the inset, only when the inset equals the navigation bar height,
            // keeping content above that bar.
            if (navHeight == navigationBarHeight) {
                val base = basePaddingBottom.getOrPut(v) { v.paddingBottom }
                v.setBottomPadding(base + navHeight)
                v.requestLayout()
            }
        }
        return insets
    }
}

package com.dallaren.android.ui.widget.dialog

import android.view.View
import android.view.WindowInsets
import com.dallaren.android.ui.ScreenUtils
import com.dallaren.android.ui.click.setBottomPadding

object CommonDialogInsetsListener : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsets?): WindowInsets? {
        if (insets != null) {
            val navigationBarHeight = ScreenUtils.getNavigationBarHeight()
            val navHeight = insets.systemWindowInsetBottom

            // Bottom padding grows by the inset only when it equals the navigation bar height,
            // keeping content above that bar.
            if (navHeight == navigationBarHeight) {
                v.setBottomPadding(v.paddingBottom + navHeight)
                v.requestLayout()
            }
        }
        return insets
    }
}

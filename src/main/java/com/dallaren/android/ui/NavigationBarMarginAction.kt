/*
 * Adds the navigation bar height to the view's bottom margin, using the view's own context and no
 * SDK check.
 */
package com.dallaren.android.ui

import android.view.View
import android.view.ViewGroup
import com.bytedance.minddance.android.common.ui.ScreenUtils as NavigationBarHelper

internal class NavigationBarMarginAction(private val view: View) : () -> Unit {

    override fun invoke() = applyNavigationBarMargin()

    @Suppress("NestedBlockDepth")
    private fun applyNavigationBarMargin() {
        if (!NavigationBarHelper.hasNavigationBar(view.context)) {
            return
        }

        // Unqualified ScreenUtils here resolves to this package's object, not the aliased helper,
        // so the height comes from the platform dimen resource.
        val navigationBarHeight = ScreenUtils.getNavigationBarHeight()
        if (navigationBarHeight > 0) {
            val marginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            marginLayoutParams.bottomMargin += navigationBarHeight;

            view.requestLayout()
        }
    }
}

/*
 * Invoked as a no-argument function, pushes a view's bottom margin up by the navigation bar
 * height, skipping devices the helper reports without one or below KitKat.
 */
package com.dallaren.android.ui

import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import com.bytedance.minddance.android.common.ui.ScreenUtils as NavigationBarHelper

internal class BottomInsetMarginAction(private val context: Context, private val view: View) :
    () -> Unit {

    override fun invoke() = applyBottomMargin()

    @Suppress("NestedBlockDepth")
    private fun applyBottomMargin() {
        if (!NavigationBarHelper.hasNavigationBar(context)) {
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val navigationBarHeight = NavigationBarHelper.getNavigationBarHeight()
            if (navigationBarHeight > 0) {
                val marginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                // Adds instead of assigning: 16 px plus a 48 px bar gives 64 px; invoking again
                // adds 48 more.
                marginLayoutParams.bottomMargin += navigationBarHeight;

                view.requestLayout()
            }
        }
    }
}

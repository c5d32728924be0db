package com.bytedance.minddance.android.ui.widget.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.log.LogDelegator

/**
 * Lets the app bar take part in nested scrolling only when it has scrollable children,
 * regardless of the default Behavior's decision.
 */
class AppBarLayoutScrollBehavior @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    AppBarLayout.Behavior(context, attrs) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onStartNestedScroll(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View,
        target: View,
        nestedScrollAxes: Int,
        type: Int
    ): Boolean {
        val patch = PatchProxy.proxy(
            arrayOf(
                parent,
                child,
                directTargetChild,
                target,
                nestedScrollAxes,
                type
            ), this, changeQuickRedirect, false, 11530
        )
        // A supported patch result replaces the decision below.
        if (patch.isSupported) {
            return patch.result as Boolean
        }
        // The superclass's own answer is discarded. The call stays so the base behavior still gets
        // the start of the nested scroll.
        super.onStartNestedScroll(
            parent,
            child,
            directTargetChild,
            target,
            nestedScrollAxes,
            type
        )
        // Whether the bar has scrollable children (AppBarLayout's hasScrollableChildren, package
        // private in the served library), read twice: once for the log and once for the result.
        LogDelegator.i("AppBarLayoutScrollBehavior", "${this}.onStartNestedScroll 26: ${child.totalScrollRange != 0}")
        return child.totalScrollRange != 0
    }
}

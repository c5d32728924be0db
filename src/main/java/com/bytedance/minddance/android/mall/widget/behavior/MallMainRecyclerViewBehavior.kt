/*
 * Sizes and places the list below a background view. The list height is shrunk once, when the
 * action bar first reports its position. After that, each change in the background moves the
 * list's top to the background's bottom edge, but never above the header.
 */
package com.bytedance.minddance.android.mall.widget.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.bytedance.minddance.android.mall.R

class MallMainRecyclerViewBehavior @JvmOverloads constructor(context: Context, attrs: AttributeSet?)
    : CoordinatorLayout.Behavior<View>() {

    private val appContext = context
    private val marginPx = appContext.resources.getDimension(R.dimen.er_mall_activity_main_list_margin)
    /**
     * This difference is subtracted from every computed position and added back to the height, so
     * the list overlaps the background by this amount.
     */
    private val bottomPadding = (appContext.resources.getDimension(R.dimen.er_mall_activity_main_basket_padding)
            - appContext.resources.getDimension(R.dimen.er_mall_activity_main_sign_margin))
    /**
     * Action bar bottom plus the margin. It is 0 until the action bar is laid out, then it is
     * fixed.
     */
    private var headerOffset = 0f

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {

        // Once the action bar is laid out, shrink the list so it fits below the header
        if (marginPx >= headerOffset) {
            if (dependency.id == R.id.er_mall_ryt_activity_main_action_bar) {
                headerOffset = dependency.top + dependency.height + marginPx
                // For example, with the action bar at top 0, height 120 and margin 20,
                // headerOffset is 140. The list height then shrinks by 140 - bottomPadding.
                if(marginPx < headerOffset) {
                    child.layoutParams?.height = (child.height - headerOffset + bottomPadding).toInt()
                }
            }
        }
        // Only the background is a real dependency, so onDependentViewChanged fires on its moves.
        return dependency.id == R.id.er_mall_ryt_activity_main_background
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // Follow the bottom edge of the background, but never above the header
        val y = dependency.height + dependency.translationY

        // For example, with height 600 and translationY -450, y is 150. If headerOffset is 200,
        // the list top goes to 200 - bottomPadding.
        child.y = (if (y < headerOffset) headerOffset else y) - bottomPadding
        // Returning true tells the coordinator that the child's position changed.
        return true
    }
}

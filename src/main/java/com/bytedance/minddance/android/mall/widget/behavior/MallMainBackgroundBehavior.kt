/*
 * Moves a background RelativeLayout up and down with the vertical nested scroll of a RecyclerView.
 * It does this only while the list is at its top. The translation stays between 0 (expanded) and
 * -height + offsetLimit (collapsed), and each change is pushed to MallRepository. offsetLimit is
 * learned from the action bar during the coordinator's dependency checks. The two gesture flags
 * are cleared on every ACTION_DOWN.
 */
package com.bytedance.minddance.android.mall.widget.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.minddance.android.mall.R
import com.bytedance.minddance.android.mall.repo.MallRepository

class MallMainBackgroundBehavior @JvmOverloads constructor(context: Context, attrs: AttributeSet?)
    : CoordinatorLayout.Behavior<View>() {

    private val appContext = context
    /**
     * Bottom of the action bar plus the list margin, in pixels. It stays 0 until the action bar is
     * seen and is not recomputed once it exceeds marginPx.
     */
    private var offsetLimit = 0f
    private val marginPx = appContext.resources.getDimension(R.dimen.er_mall_activity_main_list_margin)

    /**
     * Set when the first fully visible item drops to 0 or less from a larger index. While it is
     * set, canTranslate blocks all movement until the next touch down.
     */
    private var pendingScroll = false
    /**
     * True once the background was clamped to its collapsed limit during the current gesture. This
     * lets the rest of that gesture keep moving it.
     */
    private var collapsed = false
    private var lastFirstVisible = -1

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View) =
            adjustForDependency(parent, child as RelativeLayout, dependency)
    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: View, ev: MotionEvent): Boolean =
            handleInterceptTouch(parent, child as RelativeLayout, ev)
    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) =
            handleNestedPreScroll(coordinatorLayout, child as RelativeLayout, target, dx, dy, consumed, type)
    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, directTargetChild: View, target: View, axes: Int, type: Int): Boolean =
            acceptNestedScroll(coordinatorLayout, child as RelativeLayout, directTargetChild, target, axes, type)

    fun adjustForDependency(parent: CoordinatorLayout, child: RelativeLayout, dependency: View): Boolean {
        // Remember the lowest point the background may collapse to: below the action bar plus the list margin
        if (marginPx >= offsetLimit) {
            if (dependency.id == R.id.er_mall_ryt_activity_main_action_bar) {
                offsetLimit = dependency.top + dependency.height + marginPx
            }
        }
        // Returns the base Behavior's answer. The action bar check runs only as a side effect of
        // the coordinator's dependency queries.
        return super.layoutDependsOn(parent, child, dependency)
    }

    fun handleInterceptTouch(parent: CoordinatorLayout, child: RelativeLayout, ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            pendingScroll = false
            collapsed = false
        }
        return super.onInterceptTouchEvent(parent, child, ev)
    }

    fun handleNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: RelativeLayout, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        if (target is RecyclerView) {
            val lm = target.layoutManager as LinearLayoutManager?
            val firstVisible = lm?.findFirstCompletelyVisibleItemPosition() ?: -1
            // For example, scrolling from index 3 to 0 sets pendingScroll, and that freezes the
            // background for the rest of the gesture.
            if (firstVisible <= 0 && firstVisible < lastFirstVisible) {
                pendingScroll = true
            }

            // Move the background with the list while it is at the top, clamped between collapsed and expanded
            if (canTranslate(child, dy.toFloat(), offsetLimit) && firstVisible <= 0) {
                // Example with height 600 and offsetLimit 150, so the range is -450..0. With
                // translationY -400 and dy 80, y becomes -480. It is clamped to -450 and collapsed
                // is set.
                var y = child.translationY - dy
                if (y < -child.height + offsetLimit) {
                    y = -child.height + offsetLimit
                    collapsed = true
                } else if (y > 0) {
                    y = 0f
                }
                child.translationY = y
                MallRepository.Companion.getInstance().updateBackgroundTranslation(child.translationY)
                // The whole vertical delta is consumed, so the list does not also scroll while the
                // background moves.
                consumed[1] = dy
            }
            lastFirstVisible = firstVisible
        }
    }

    // Blocks further upward scrolling once fully collapsed (unless collapsed during this gesture) and after the list reached its top
    private fun canTranslate(child: View, dy: Float, offsetLimit: Float): Boolean {
        return !((dy > 0) && (child.translationY == -child.height + offsetLimit) && !collapsed) && !pendingScroll
    }

    fun acceptNestedScroll(coordinatorLayout: CoordinatorLayout, child: RelativeLayout, directTargetChild: View, target: View, axes: Int, type:Int): Boolean {
        // Only vertical nested scrolls are accepted, so the pre-scroll handler never sees
        // horizontal-only gestures.
        return (axes and ViewCompat.SCROLL_AXIS_VERTICAL) != 0
    }
}

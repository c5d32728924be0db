/*
 * A LinearLayoutManager that adds callbacks after each finished layout and reports the part of a
 * scroll the list could not consume to registered IndexListeners. It also runs smooth scrolls at
 * its own speed with an optional target offset and start and end callbacks. smoothScrollToPosition
 * takes the callback stored by setScrollCallback and then clears it, so that callback must be set
 * just before the scroll and covers one scroll only. When enabled by their flags, it swallows
 * child focus requests and reports a vertical offset of 0 while the attached ExtendRecyclerView's
 * firstVisiblePosition is 0.
 */
package com.bytedance.minddance.android.ui.widget.view.extendrecyclerview

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.common.utility.collection.CollectionUtils
import java.lang.ref.WeakReference

open class ExtendLinearLayoutManager : LinearLayoutManager, ListenerRegistrar {
    /**
     * Created on the first registration; the copy-on-write list lets the scroll methods iterate
     * while listeners are being added.
     */
    private var overScrollListeners: java.util.concurrent.CopyOnWriteArrayList<IndexListener>? = null

    private var ignoreChildFocus: Boolean = false
    private var zeroOffsetAtTop: Boolean = false
    private var recyclerView: ExtendRecyclerView? = null
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)
    private val layoutListeners = mutableListOf<ActionCallback>()

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        // Each callback runs after every completed layout pass, in the order it was added.
        for (callback in layoutListeners) {
            callback.onAction()
        }
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        // The reference is weak, so the callback may already be collected; the scroll then runs
        // without one.
        val scrollCallback = callbackRef?.get()
        smoothScrollToPositionWithCallback(recyclerView, state, position, scrollCallback)
        // Clears the stored callback so the next scroll does not reuse it.
        setScrollCallback(null)
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        return super.scrollVerticallyBy(dy, recycler, state).also {
            if (!CollectionUtils.isEmpty(overScrollListeners)) {
                // super returns the distance actually scrolled, so the rest is overscroll: dy 50
                // with 20 scrolled reports 30 to onIndexStart.
                val overVerticalValue = dy - it
                if (overVerticalValue != 0) {
                    for (overScrollListener in overScrollListeners!!) {
                        overScrollListener.onIndexStart(overVerticalValue)
                    }
                }
            }
        }
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        return super.scrollHorizontallyBy(dx, recycler, state).also {
            if (!CollectionUtils.isEmpty(overScrollListeners)) {
                // Same unconsumed-distance rule as the vertical case, reported through onIndexEnd.
                val overVerticalValue = dx - it
                if (overVerticalValue != 0) {
                    for (overScrollListener in overScrollListeners!!) {
                        overScrollListener.onIndexEnd(overVerticalValue)
                    }
                }
            }
        }
    }

    override fun registerListener(overScrollListener: IndexListener) {
        // Duplicates are ignored; a list that has just been created is empty, so it needs no
        // contains check.
        if (overScrollListeners == null) {
            overScrollListeners = java.util.concurrent.CopyOnWriteArrayList()
        } else if (overScrollListeners!!.contains(overScrollListener)) {
            return
        }
        overScrollListeners!!.add(overScrollListener)
    }

    /* =============== 自定义 *smoothScrollToPosition* 方法，可传入 cb =============== */
    /* =============== Custom *smoothScrollToPosition* method, callback can be passed in =============== */
    private var callbackRef: WeakReference<ScrollCallback>? = null
    fun setScrollCallback(callback: ScrollCallback?) {
        // Passing null clears the old reference, leaving get() to return null.
        callbackRef?.clear()
        if (callback != null) {
            callbackRef = WeakReference(callback)
        }
    }

    open fun smoothScrollToPositionWithCallback(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int, callback: ScrollCallback?) {
        smoothScrollWithOffset(recyclerView, state, position, callback, 0, 0)
    }

    open fun smoothScrollWithOffset(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int, callback: ScrollCallback?, startOffset: Int, offset: Int) {
        // Clamps into range: position 10 with 5 items becomes 4, -3 becomes 0, and with no items
        // the result is 0.
        val validPosition = Math.max(Math.min(position, itemCount - 1), 0)
        val linearSmoothScroller = ExtendLinearSmoothScroller(recyclerView.context, validPosition, callback, startOffset, offset)
        startSmoothScroll(linearSmoothScroller)
    }

    private inner class ExtendLinearSmoothScroller(context: Context, targetPosition: Int, private var callback: ScrollCallback?, private val startOffset: Int, private val offset: Int) : LinearSmoothScroller(context) {
        /**
         * speedPerPixel is baseSpeed / densityDpi in ms per pixel: at 320 dpi that is 0.25 ms.
         */
        private val baseSpeed = 80f
        private val speedPerPixel: Float

        init {
            this.targetPosition = targetPosition
            // baseSpeed is declared above this block, so it already holds 80 when this runs.
            speedPerPixel = calculateSpeedPerPixel(context.resources.displayMetrics)
        }

        override fun onTargetFound(targetView: View, state: RecyclerView.State, action: Action) {
            // Subtracting offset makes the scroll stop that many pixels short of the snap
            // position, on both axes.
            val dx = calculateDxToMakeVisible(targetView, horizontalSnapPreference) - offset
            val dy = calculateDyToMakeVisible(targetView, verticalSnapPreference) - offset
            val distance = Math.sqrt((dx * dx + dy * dy).toDouble()).toInt()
            // calculateTimeForDeceleration derives its value from the overridden
            // calculateTimeForScrolling below.
            val time = calculateTimeForDeceleration(distance)
            // A distance of 0 yields time 0, so the action is left unchanged and nothing moves.
            if (time > 0) {
                // The "to make visible" values have the opposite sign to a scroll amount, hence
                // the negation; speed stays linear instead of decelerating.
                action.update(-dx, -dy, time, mLinearInterpolator)
            }
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            return baseSpeed / displayMetrics.densityDpi
        }

        // Long distances are shortened so the scroll time stays bounded
        override fun calculateTimeForScrolling(dx: Int): Int {
            // Worked example at speedPerPixel 0.25: dx 800 counts as 400 px, or 100 ms; dx 2000
            // counts as 500 px, or 125 ms; dx 5000 counts as 3000 px, or 750 ms.
            var index = dx
            index = if (3000 <= dx && 9999 >= dx) {
                3000
            } else if (1000 <= dx && 2999 >= dx) {
                dx / 4
            } else if (500 <= dx && 999 >= dx) {
                dx / 2
            } else if (0 <= dx && 499 >= dx) {
                dx
            } else {
                // dx above 9999, or negative dx, also counts as 3000 px.
                3000
            }
            return Math.ceil((Math.abs(index) * speedPerPixel).toDouble()).toInt()
        }

        override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
            // Delegates to the outer manager, so direction follows its orientation and layout
            // direction.
            return this@ExtendLinearLayoutManager.computeScrollVectorForPosition(targetPosition)
        }

        override fun onStart() {
            // The start callback fires before the scroller begins.
            if (callback != null) {
                callback!!.onScrollStart()
            }
            super.onStart()
        }

        override fun onStop() {
            super.onStop()
            if (callback != null) {
                callback!!.onScrollEnd()
                // Nulled so the end callback fires at most once for this scroller.
                callback = null
            }
        }
    }

    /* =============== Alter onRequestChildFocus Functions =============== */
    override fun onRequestChildFocus(parent: RecyclerView, state: RecyclerView.State, child: View, focused: View?): Boolean {
        // Returning true marks the request as handled, so RecyclerView does not scroll to the
        // focused child.
        return if (ignoreChildFocus) true else super.onRequestChildFocus(parent, state, child, focused)
    }

    override fun supportsPredictiveItemAnimations(): Boolean {
        // Disables the pre-layout pass used for predictive item animations.
        return false
    }

    override fun onAttachedToWindow(view: RecyclerView?) {
        // Only an ExtendRecyclerView is kept, and only if none is held; for other RecyclerViews
        // zeroOffsetAtTop has no effect.
        if (recyclerView == null && view is ExtendRecyclerView) {
            recyclerView = view
        }
        super.onAttachedToWindow(view)
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler?) {
        // Dropped on detach so the manager does not hold the view; the next attach sets it again.
        recyclerView = null
        super.onDetachedFromWindow(view, recycler)
    }

    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int {
        if (zeroOffsetAtTop) {
            val recyclerView = recyclerView
            // In this case 0 is returned no matter what super would compute.
            if (recyclerView != null && recyclerView.firstVisiblePosition == 0) {
                return 0
            }
        }
        return super.computeVerticalScrollOffset(state)
    }
}

/*
 * Takes a gesture for itself when it moves more sideways than up or down, and leaves mostly
 * vertical gestures to the parents. It also runs a stored callback once the window becomes
 * visible.
 */
package com.bytedance.minddance.android.ui.widget.view.extendrecyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.absoluteValue

class HorizontalScrollRecyclerView : ExtendRecyclerView {
    private var touchSlop: Float = ViewConfiguration.get(context).scaledTouchSlop.toFloat()

    private var downX: Float = 0F
    private var downY: Float = 0F
    private var visibilityCallback: (() -> Unit)? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val ret = super.onInterceptTouchEvent(e)

        // The down point is remembered, and each move is measured from it. With a slop of 8, dx 12
        // and dy 5 count as horizontal, so this view intercepts and asks its parents not to
        // intercept. Moves within the slop, or mostly vertical, are not intercepted.
        when(e.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = (e.x - downX).absoluteValue
                val dy = (e.y - downY).absoluteValue
                if(dx > touchSlop || dy > touchSlop) {
                    if(dx >= dy) {
                        requestDisallowInterceptTouchEvent(true)
                        return true
                    } else {
                        requestDisallowInterceptTouchEvent(false)
                        return false
                    }
                } else {
                    requestDisallowInterceptTouchEvent(false)
                    return false
                }
            }
            // On lift the parents may intercept again. Except on down, the result from super is
            // overridden.
            MotionEvent.ACTION_UP -> {
                requestDisallowInterceptTouchEvent(false);
                return false
            }
        }
        return ret
    }

    public override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // The callback is posted, so it runs after the current message has been handled, and only
        // for a VISIBLE change.
        post {
            if(visibility == View.VISIBLE) {
                visibilityCallback?.invoke()
            }
        }
    }
}

/*
 * A FrameLayout that follows the finger. Each move adds the raw screen delta since the previous
 * event to its margins and requests layout. It also caches child lookups by id.
 */
package com.bytedance.minddance.android.live.home.test.widget

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

open class TouchMoveView(context: Context) : FrameLayout(context) {
    private var lastRawX = 0
    private var lastRawY = 0

    private var viewCache: HashMap<Int, View?>? = null

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val rawX = event.rawX.toInt()
        val rawY = event.rawY.toInt()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
            }

            MotionEvent.ACTION_MOVE -> {
                // Raw coordinates keep the delta independent of the view's own movement.
                val dx = rawX - lastRawX
                val dy = rawY - lastRawY
                // Throws if the parent did not supply FrameLayout.LayoutParams.
                val params = layoutParams as LayoutParams
                // E.g. left 100 and a 15 px move give leftMargin 115.
                params.leftMargin = (left + dx)
                params.topMargin = (top + dy)
                requestLayout()
            }

            MotionEvent.ACTION_UP -> {
            }
        }
        // Updated on every event, so the first move is measured from the down point.
        lastRawX = rawX
        lastRawY = rawY
        return true
    }

    open fun findCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A null lookup is stored, but a stored null fails this check, so missing ids are searched
        // again each time.
        viewCache?.get(viewId)?.let { return it }
        return findViewById<View>(viewId).also {
            viewCache?.set(viewId, it)
        }
    }
}

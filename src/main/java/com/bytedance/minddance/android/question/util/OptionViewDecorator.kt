/*
 * Adds a press effect to a view. attachTo() installs the decorator as the view's touch listener. A
 * down event shrinks the view to 90% scale with a 261 ms elastic animation. An up or cancel event
 * springs it back to full size, and an up inside the view's bounds calls performClick(). A single
 * animator field holds the running animation, so each touch stage cancels the previous one before
 * starting its own.
 */
package com.bytedance.minddance.android.question.util

import android.view.MotionEvent
import android.view.View
import android.view.ViewPropertyAnimator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.ui.anim.ElasticInterpolator

class OptionViewDecorator : View.OnTouchListener {

    private var animator: ViewPropertyAnimator? = null

    fun attachTo(view: View) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 9547).isSupported) return
        view.setOnTouchListener(this)
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val result = PatchProxy.proxy(arrayOf(view, event), this, changeQuickRedirect, false, 9548)
        if (result.isSupported) {
            return result.result as Boolean
        }
        when (event.action and event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Cancelling first lets the new animation start from whatever scale the view has
                // reached, even if a quick tap lands mid-shrink.
                animator?.cancel()
                animator = view.animate().scaleX(0.9f).scaleY(0.9f)
                animator?.interpolator = ElasticInterpolator(4f)
                animator?.duration = 261
                animator?.start()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                animator?.cancel()
                animator = view.animate().scaleX(1f).scaleY(1f)
                animator?.interpolator = ElasticInterpolator(4f)
                animator?.duration = 261
                animator?.start()
                // A cancel never clicks. An up clicks only if the finger ends inside the view, so
                // dragging off an option aborts the click.
                if (event.actionMasked == MotionEvent.ACTION_UP && !isOutsideView(event, view)) {
                    view.performClick()
                }
            }
        }
        // Returning true claims the whole gesture, which is what delivers the later up event. The
        // view's own click then happens only through performClick().
        return true
    }
    private fun isOutsideView(event: MotionEvent, view: View): Boolean {
        val result = PatchProxy.proxy(arrayOf(event, view), this, changeQuickRedirect, false, 9549)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val x = event.x
        val y = event.y
        val width = view.width.toFloat()
        val height = view.height.toFloat()
        // Coordinates are relative to the view, so the edges count as inside: on a view 200 wide,
        // x = 200 is inside and x = 210 is outside.
        return x < 0 || x > width || y < 0 || y > height
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?
        init {
            changeQuickRedirect = null
        }
    }
}

/*
 * Shows a rounded bar that shrinks evenly toward the centre, from the full padded width to
 * nothing, over a given duration. startCountDown builds a ValueAnimator from 1 to 0 that
 * invalidates the view on every frame, and onDraw scales the bar width by the animator's current
 * value, so nothing is drawn before the first start. Pause, resume and stop act on that same
 * animator, and detaching from the window stops it. The optional onEnd callback runs only when a
 * countdown finishes by itself, because every cancel here strips the listeners first. Every method
 * returns at once when PatchProxy.proxy reports the call as supported.
 */
package com.bytedance.minddance.android.question.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.bytedance.minddance.android.question.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.ui.anim.EmptyAnimatorListener

class LineCountDownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Null until the first startCountDown; after that it keeps the most recent animator, even once
     * cancelled.
     */
    private var animator: ValueAnimator? = null
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (PatchProxy.proxy(arrayOf(widthMeasureSpec, heightMeasureSpec), this, changeQuickRedirect, false, 9647).isSupported) return
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        paint.strokeWidth = measuredHeight.toFloat()
    }

    init {
        // Without attrs no color is read, and the paint keeps its default color until
        // setStrokeColor.
        if (attrs != null) {
            val typeArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.LineCountDownView, 0, 0
            )
            paint.color = typeArray.getColor(
                R.styleable.LineCountDownView_countDownColor,
                -0x100
            )
            typeArray.recycle()
        }
    }

    /**
     * Requests no redraw; during a countdown the next animation frame draws with the new color.
     */
    fun setStrokeColor(color: Int) {
        if (PatchProxy.proxy(arrayOf(color), this, changeQuickRedirect, false, 9648).isSupported) return
        paint.color = color
    }

    fun startCountDown(duration: Long, onEnd: (() -> Unit)?) {
        if (PatchProxy.proxy(arrayOf(duration, onEnd), this, changeQuickRedirect, false, 9649).isSupported) return
        // ValueAnimator.cancel also fires onAnimationEnd, so listeners are removed first to
        // keep a restart from running the previous countdown's onEnd.
        animator?.removeAllListeners()
        animator?.cancel()
        // Running from 1 to 0 makes the animated value the fraction of the width still shown.
        animator = ValueAnimator.ofFloat(1.0f, 0.0f).apply {
            this.duration = duration
            addUpdateListener { invalidate() }
            onEnd?.let { addListener(AnimationEndListener(it)) }
            start()
        }
    }

    fun pauseCountDown() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 9651).isSupported) return
        // Freezes the bar at its current width, and resumeCountDown continues from there; both do
        // nothing before the first start.
        animator?.pause()
    }

    fun resumeCountDown() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 9652).isSupported) return
        animator?.resume()
    }

    fun stopCountDown() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 9653).isSupported) return
        // Removing listeners first keeps onEnd from running. The field stays set, so later draws
        // keep the bar at the width it had when cancelled.
        animator?.removeAllListeners()
        animator?.cancel()
    }

    public override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 9655).isSupported) return
        super.onDetachedFromWindow()
        // Stops frame updates and keeps onEnd from firing for a view that has left the window.
        stopCountDown()
    }

    public override fun onDraw(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf(canvas), this, changeQuickRedirect, false, 9656).isSupported) return
        super.onDraw(canvas)
        val animator = animator ?: return
        val fraction = animator.animatedValue as Float
        // Width of the padded area. The bar is centred on the full width: width 300, padding 10 on
        // each side and fraction 0.5 give visualWidth 140 and a bar from 80 to 220.
        val paddingH = (width - paddingLeft - paddingRight).toFloat()
        val visualWidth = paddingH * fraction
        val startX = (width - visualWidth) / 2f
        // Corner radii of half the inner height make the ends semicircles.
        canvas.drawRoundRect(
                startX,
                paddingTop.toFloat(),
                startX + visualWidth,
                (height - paddingBottom).toFloat(),
                (height - paddingTop - paddingBottom) / 2f,
                (height - paddingTop - paddingBottom) / 2f,
                paint
        )

    }

    /**
     * Runs onEnd after the base onAnimationEnd and is attached only when startCountDown gets a
     * callback.
     */
    private class AnimationEndListener(private val onEnd: () -> Unit) : EmptyAnimatorListener() {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onAnimationEnd(animation: Animator?) {
            if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 9660).isSupported) return
            super.onAnimationEnd(animation)
            onEnd.invoke()
        }
    }
}

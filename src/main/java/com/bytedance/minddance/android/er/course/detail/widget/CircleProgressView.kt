/*
 * Draws a ring-shaped progress indicator: an optional full background circle plus an arc that
 * starts at the top and whose length is progress as a share of maxProgress. Setting progress or
 * maxProgress recomputes a cached sweep angle and invalidates, the color setters only invalidate,
 * and onDraw just reads the cached angle and colors. Stroke width, colors, the background flag and
 * the maximum come from XML attributes when they are given.
 */
package com.bytedance.minddance.android.er.course.detail.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.bytedance.minddance.android.er.course.detail.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CircleProgressView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0

) : View(context, attrs, defStyleAttr) {
    /**
     * One paint is shared by the background circle and the arc, so its color is set again before
     * each draw.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Degrees kept in sync by updateSweepAngle, e.g. progress 50 with maxProgress 100 gives 180.
     */
    private var sweepAngle: Float = 0f
    /**
     * With the default of 360, progress maps straight to degrees; it must be nonzero for a finite
     * angle.
     */
    private var maxProgress: Int = 360
    /**
     * Only flips the sign of the sweep passed to drawArc; changing it shows up on the next redraw.
     */
    var clockwise: Boolean = true
    private var progressColor: Int = 0
    private var drawBg = false
    private var bgColor: Int = 0

    var progress: Int = 0
        set(value) {
            // When the patch redirect reports the call as handled, the setter returns without
            // storing the value.
            if (PatchProxy.proxy(arrayOf(value), this, patchRedirect, false, 3705).isSupported) return

            field = value
            // Not clamped: a value above maxProgress yields a sweep of 360 or more, which drawArc
            // renders as a full ring.
            updateSweepAngle()
        }

    init {
        paint.apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }
        // Attributes are read only when attrs is non-null, so a view built in code keeps the field
        // defaults and the paint's own stroke width.
        attrs?.also {
            val ta = context.obtainStyledAttributes(it, R.styleable.ERCourseDetailCircleProgressView)
            paint.strokeWidth = ta.getDimension(R.styleable.ERCourseDetailCircleProgressView_strokeWidth, 6f)
            progressColor = ta.getColor(R.styleable.ERCourseDetailCircleProgressView_progressColor, Color.BLUE)
            drawBg = ta.getBoolean(R.styleable.ERCourseDetailCircleProgressView_drawBg, false)
            bgColor = ta.getColor(R.styleable.ERCourseDetailCircleProgressView_bgColor, Color.GRAY)
            maxProgress = ta.getInt(R.styleable.ERCourseDetailCircleProgressView_maxProgress, 360)
            ta.recycle()
        }
    }

    fun setMaxProgress(maxProgress: Int) {
        if (PatchProxy.proxy(arrayOf(maxProgress), this, patchRedirect, false, 3704).isSupported) return

        this.maxProgress = maxProgress
        updateSweepAngle()
    }

    fun setProgressColor(color: Int) {
        if (PatchProxy.proxy(arrayOf(color), this, patchRedirect, false, 3706).isSupported) return

        progressColor = color
        invalidate()
    }

    fun setBgColor(color: Int) {
        if (PatchProxy.proxy(arrayOf(color), this, patchRedirect, false, 3707).isSupported) return

        bgColor = color
        invalidate()
    }

    private fun updateSweepAngle() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 3708).isSupported) {
            return
        }
        sweepAngle = progress * 360f / maxProgress
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf(canvas), this, patchRedirect, false, 3709).isSupported) return
        super.onDraw(canvas)

        if (drawBg) {
            paint.color = bgColor
            // The radius is half the width minus half the stroke so the stroke stays inside the
            // view: width 100 and stroke 6 give radius 47.
            canvas.drawCircle(width.toFloat() / 2, height.toFloat() / 2, width.toFloat() / 2 - paint.strokeWidth / 2, paint)
        }

        paint.color = progressColor
        val sweepAngle = if (clockwise) {
            -sweepAngle
        } else {
            sweepAngle
        }
        // Bounds are inset by half the stroke; -90 starts the arc at twelve o'clock, and useCenter
        // false draws only the stroke, not a wedge.
        canvas.drawArc(0f + paint.strokeWidth / 2, 0f + paint.strokeWidth / 2,
                width.toFloat() - paint.strokeWidth / 2, height.toFloat() - paint.strokeWidth / 2, -90f, sweepAngle, false, paint)
    }

    companion object {
        /**
         * Shared by all instances and passed to every PatchProxy.proxy call in the class.
         */
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * Draws a ring-shaped progress indicator: an optional full background circle, plus an arc from the
 * top whose angle is progress divided by maxProgress times 360. Starting values come from the
 * CircleProgressView styleable attributes, and the stroke width comes from a dimension resource.
 * setMaxProgress and setProgress recompute the cached angle through updateSweepAngle, which also
 * requests a redraw, while the color setters only invalidate. onDraw reads only the cached angle,
 * so progress changes show only after the angle is updated. Most methods first return at once when
 * PatchProxy.proxy reports the call as supported.
 */
package com.bytedance.minddance.android.question.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.bytedance.minddance.android.question.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CircleProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    /**
     * Only the ratio of progress to maxProgress matters; both start at 0 unless set from XML.
     */
    private var progress = 0
    private var maxProgress = 0
    /**
     * Arc angle in degrees, written only by updateSweepAngle; it stays 0 while maxProgress is 0.
     */
    private var sweepAngle = 0f
    private var progressColor = 0
    private var bgColor = 0
    private val paint: Paint
    /**
     * Set only from the showBackground attribute and has no setter, so it is fixed after
     * construction.
     */
    private var backgroundVisible = false
    /**
     * 进度条的方向
     */
    private var clockwise = false

    /**
     * Only stores the flag and requests no redraw, so the new direction appears on the next draw.
     */
    fun setClockwise(clockwise: Boolean) {
        this.clockwise = clockwise
    }

    fun setMaxProgress(maxProgress: Int) {
        if (PatchProxy.proxy(arrayOf(maxProgress), this, changeQuickRedirect, false, 9633).isSupported) return
        this.maxProgress = maxProgress
        updateSweepAngle()
    }

    fun setProgress(progress: Int) {
        if (PatchProxy.proxy(arrayOf(progress), this, changeQuickRedirect, false, 9634).isSupported) return
        this.progress = progress
        updateSweepAngle()
    }

    fun setProgressColor(color: Int) {
        if (PatchProxy.proxy(arrayOf(color), this, changeQuickRedirect, false, 9635).isSupported) return
        progressColor = color
        invalidate()
    }

    fun setBgColor(color: Int) {
        if (PatchProxy.proxy(arrayOf(color), this, changeQuickRedirect, false, 9636).isSupported) return
        bgColor = color
        invalidate()
    }

    /**
     * Example: progress 30 with maxProgress 120 gives 90 degrees. A maxProgress of 0 leaves the
     * angle as it is.
     */
    private fun updateSweepAngle() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 9637).isSupported) return
        if (maxProgress == 0) return
        // Starting with 360.0f makes the arithmetic floating point, so progress 1 of 3 gives 120
        // degrees instead of an integer 1 / 3 of 0.
        sweepAngle = 360.0f * progress / maxProgress
        invalidate()
    }

    public override fun onDraw(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf(canvas), this, changeQuickRedirect, false, 9638).isSupported) return
        super.onDraw(canvas)
        // The radius is half the width minus half the stroke, which keeps the stroke inside the
        // view; width 100 and stroke 8 give radius 46. Only the width is used, so the background
        // stays a circle in a non-square view.
        if (backgroundVisible) {
            paint.color = bgColor
            canvas.drawCircle(
                width / 2f,
                height / 2f,
                width / 2.toFloat() - paint.strokeWidth / 2,
                paint
            )
        }
        // The arc's oval is inset by half the stroke on each side, so a 100x100 view with stroke 8
        // uses 4..96, and a non-square view gives an oval arc. -90 starts at the top, and a true
        // clockwise flag negates the sweep, reversing the direction.
        paint.color = progressColor
        canvas.drawArc(
            0f + paint.strokeWidth / 2, 0f + paint.strokeWidth / 2,
            width.toFloat() - paint.strokeWidth / 2,
            height.toFloat() - paint.strokeWidth / 2,
            -90f,
            if (clockwise) -sweepAngle else sweepAngle,
            false, /* 是否过圆心 */
            paint
        )
    }

    init {
        // One stroke width serves both the circle and the arc and sets the insets used in onDraw.
        val mStrokeWidth = context.resources.getDimension(R.dimen.dimen_4_dp)
        paint = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = mStrokeWidth
            color = Color.WHITE
            flags = Paint.ANTI_ALIAS_FLAG
            isAntiAlias = true
        }
        // Unset attributes fall back to the current field values (0 for both progress values) or
        // to white for the colors.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView)
        this.backgroundVisible = typedArray.getBoolean(R.styleable.CircleProgressView_showBackground, false)
        this.maxProgress =
            typedArray.getInt(R.styleable.CircleProgressView_maxProgress, this.maxProgress)
        this.progress = typedArray.getInt(R.styleable.CircleProgressView_progress, this.progress)
        this.progressColor =
            typedArray.getColor(R.styleable.CircleProgressView_progressColor, Color.WHITE)
        this.bgColor =
            typedArray.getColor(R.styleable.CircleProgressView_backgroundColor, Color.WHITE)
        typedArray.recycle()
        // Derives the starting angle from the XML values; with the default maxProgress of 0 it
        // stays 0.
        updateSweepAngle()
    }
}

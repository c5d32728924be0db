/*
 * Draws a stroked ring that shrinks from a full circle as progress nears its maximum.
 * setMaxProgress and setProgress recompute sweepAngle and invalidate, and onDraw draws the arc
 * from the top.
 */
package com.dallaren.android.ui.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CircleProgressView protected constructor(
) : View(null) {

    private var progressPaint: Paint = Paint().apply { style = Paint.Style.STROKE }
    private var maxProgress = 0
    private var progress = 0
    /**
     * Stays 0, so nothing is drawn, until a nonzero maxProgress is set.
     */
    private var sweepAngle = 0f


    fun setMaxProgress(maxProgress: Int) {
        if (PatchProxy.proxy(arrayOf(maxProgress), this, patchRedirect, false, 14222).isSupported) {
            return
        }
        this.maxProgress = maxProgress
        updateSweepAngle()
    }

    fun setProgress(progress: Int) {
        if (PatchProxy.proxy(arrayOf(progress), this, patchRedirect, false, 14223).isSupported) {
            return
        }
        this.progress = progress
        updateSweepAngle()
    }

    fun setProgressColor(color: Int) {
        if (PatchProxy.proxy(arrayOf(color), this, patchRedirect, false, 14224).isSupported) {
            return
        }
        this.progressPaint.color = color
        invalidate()
    }

    private fun updateSweepAngle() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 14226).isSupported) {
            return
        }
        //从360到0
        if (this.maxProgress == 0) {
            // Avoids dividing by zero; the previous sweepAngle is kept and no redraw is requested.
            return
        }
        // With maxProgress 100 and progress 25 this gives 360 - 90 = 270 degrees; progress above
        // the maximum makes it negative.
        sweepAngle = 360f - (this.progress * 360f) / this.maxProgress
        invalidate()
    }

    public override fun onDraw(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf(canvas), this, patchRedirect, false, 14227).isSupported) {
            return
        }
        super.onDraw(canvas)
        // Insetting the arc bounds by half the stroke width keeps the whole stroke inside the
        // view.
        val paddingLeft = 0f + progressPaint.strokeWidth / 2f
        val paddingTop = 0f + progressPaint.strokeWidth / 2f
        val paddingRight = width - progressPaint.strokeWidth / 2f
        val paddingBottom = height - progressPaint.strokeWidth / 2f
        // Starting at -90 puts the start at the top; the negated sweep draws counterclockwise.
        canvas.drawArc(
            paddingLeft,
            paddingTop,
            paddingRight,
            paddingBottom,
            -90f,
            -sweepAngle,
            false,
            progressPaint
        )
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
